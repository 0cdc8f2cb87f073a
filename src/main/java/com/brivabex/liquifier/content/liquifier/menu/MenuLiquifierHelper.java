package com.brivabex.liquifier.content.liquifier.menu;

import com.brivabex.liquifier.content.block.BlockEntityLiquifier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

/**
 * Resolves the liquifier container from the menu open packet, falling back to
 * an empty 3-slot container when no liquifier is at the sent position.
 */
public final class MenuLiquifierHelper {

    private MenuLiquifierHelper() {
    }

    public static Container resolve(Inventory playerInventory, FriendlyByteBuf buf) {
        // Reads the block position from the buffer.
        BlockPos pos = buf.m_130135_();
        // The 3-slot fallback matches the menu's machine slot count, so its size check still
        // passes when no liquifier is found at that position.
        return playerInventory.f_35978_.m_9236_().m_7702_(pos) instanceof BlockEntityLiquifier be
                ? be
                : new SimpleContainer(BlockEntityLiquifier.SLOT_COUNT); // fallback when the block entity is missing
    }
}
