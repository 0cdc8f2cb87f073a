// Stand-in for Minecraft's Bootstrap: registers the vanilla content the mod names.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluids;

public final class Bootstrap {
    private Bootstrap() {}

    public static void m_135870_() {
        // Reading one field of each holder runs its static registrations.
        java.util.List.of(Blocks.f_50016_, Items.f_42446_, Fluids.f_76191_, BlockEntityType.f_58918_);
    }
}
