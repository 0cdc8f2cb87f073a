/*
 * Tests the liquifier's block entity renderer, fetched from the renderer map for the liquifier
 * type. With an empty food slot, a render must draw nothing. After three bread are set in slot 0
 * and one tick runs, a render must record a single draw: one bread, the FIXED context, the light
 * passed in, centred over the block just below half height, scaled to 0.45 and laid flat.
 */
package com.brivabex.liquifier.client;

import static org.junit.jupiter.api.Assertions.*;

import com.brivabex.liquifier.content.LiquifierBlockEntities;
import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class RenderLiquifierTest {

    @Test
    @SuppressWarnings("unchecked")
    void drawsTheFoodFlatAboveTheCentreAndNothingWhenEmpty() {
        ClientWorld world = ClientWorld.withLiquifier();
        BlockEntityLiquifier be = (BlockEntityLiquifier) world.level().m_7702_(world.pos());
        BlockEntityRenderer<BlockEntityLiquifier> renderer = (BlockEntityRenderer<BlockEntityLiquifier>) BlockEntityRenderers
                .m_173598_(new BlockEntityRendererProvider.Context()).get(LiquifierBlockEntities.NUTRITIONAL_LIQUIFIER.get());
        // The item renderer collects its draws in this list, which the assertions read after each
        // render call.
        List<ItemRenderer.Draw> draws = Minecraft.m_91087_().m_91291_().draws();
        MultiBufferSource buffers = new MultiBufferSource() {};

        // Light 0xF000F0 is passed in here and is later expected unchanged on the draw.
        renderer.m_6922_(be, 0.0F, new PoseStack(), buffers, 0xF000F0, 0);
        assertTrue(draws.isEmpty());

        be.m_6836_(0, new ItemStack(Items.f_42406_, 3));
        // One tick runs before the second render, so the block entity's update after the slot
        // change has happened.
        world.tick(1);
        renderer.m_6922_(be, 0.0F, new PoseStack(), buffers, 0xF000F0, 0);
        assertEquals(1, draws.size());
        ItemRenderer.Draw draw = draws.get(0);
        assertTrue(draw.stack().m_150930_(Items.f_42406_));
        // Only one item is drawn, even though the slot holds three.
        assertEquals(1, draw.stack().m_41613_());
        assertEquals(ItemDisplayContext.FIXED, draw.context());
        assertEquals(0xF000F0, draw.light());
        Vector3f centre = draw.pose().transformPosition(new Vector3f());
        assertEquals(0.5F, centre.x, 1e-5);
        // The expected height of 0.4575 sits just under half a block.
        assertEquals(0.4575F, centre.y, 1e-5);
        assertEquals(0.5F, centre.z, 1e-5);
        Vector3f scale = draw.pose().getScale(new Vector3f());
        // Only the x and y scale are asserted; z is left unchecked.
        assertEquals(0.45F, scale.x, 1e-5);
        assertEquals(0.45F, scale.y, 1e-5);
        // Flat: the item's face normal (its z axis) points up or down.
        Vector3f normal = draw.pose().transformDirection(new Vector3f(0, 0, 1)).normalize();
        assertEquals(1.0F, Math.abs(normal.y), 1e-5);
    }
}
