// Stand-in for Forge's SoundAction: a named fluid sound use.
package net.minecraftforge.common;

public final class SoundAction {
    private final String name;

    SoundAction(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
