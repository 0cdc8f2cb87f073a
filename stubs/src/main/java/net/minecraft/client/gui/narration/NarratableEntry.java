// Stand-in for Minecraft's NarratableEntry: marks a widget the narrator could read.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
