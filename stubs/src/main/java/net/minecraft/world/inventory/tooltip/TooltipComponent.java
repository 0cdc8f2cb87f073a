// Stand-in for Minecraft's TooltipComponent: only the type of a tooltip's optional image part.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
