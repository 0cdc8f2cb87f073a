// Stand-in for Forge's SoundActions.
package net.minecraftforge.common;

/**
 * Forge's class also has FLUID_VAPORIZE, which this stub leaves out.
 */
public final class SoundActions {
    public static final SoundAction BUCKET_FILL = new SoundAction("bucket_fill");
    public static final SoundAction BUCKET_EMPTY = new SoundAction("bucket_empty");

    private SoundActions() {}
}
