/*
 * Client-only renderer that draws the liquifier's item shrunk, lying flat and spinning about the
 * vertical axis at the block centre. The angle comes from the level's game time plus the partial
 * tick. Liquifiers in the same level therefore turn in step, and the motion stays smooth between
 * ticks.
 */
package com.brivabex.liquifier.client;

import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * 液化器中的物品渲染：物品平放在方块中心，绕竖直轴匀速旋转；没有物品时不渲染。
 */
@OnlyIn(Dist.CLIENT)
public class RenderLiquifier implements BlockEntityRenderer<BlockEntityLiquifier> {

    // 方块实体渲染原点在方块的最小角，物品放在 (0.5, 高度, 0.5)
    private static final double CENTER = 0.5;
    private static final double HEIGHT = 0.4575;
    // 每 tick 转过的角度，30 tick 转一圈
    private static final float DEGREES_PER_TICK = 12.0F;

    /**
     * The context is not used. The renderer keeps no state, so one instance can draw every
     * liquifier.
     */
    public RenderLiquifier(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(BlockEntityLiquifier be, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        ItemStack item = be.getRenderStack();
        // Returning before the push keeps the pose stack balanced when there is nothing to draw.
        if (item.m_41619_()) {
            return;
        }
        // With no level, time stays 0, and the item sits at the partial-tick angle only.
        long gameTime = be.m_58904_() == null ? 0L : be.m_58904_().m_46467_();

        poseStack.m_85836_();
        // The pose steps apply to the item in reverse order, so it is first tilted flat, then
        // shrunk, then spun about the block centre.
        poseStack.m_85837_(CENTER, HEIGHT, CENTER);
        // 按游戏时间加插值绕竖直轴旋转
        float angle = (gameTime % 30) * DEGREES_PER_TICK + partialTick * DEGREES_PER_TICK;
        // Example: at game time 47, 47 % 30 = 17 and 17 × 12 = 204°, and partial tick 0.5 adds 6°
        // for 210°. The angle at time 29 plus a partial tick near 1 approaches 360°, which meets
        // 0° at the wrap.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        // 缩小并绕 X 轴放平
        poseStack.m_85841_(0.45F, 0.45F, 0.45F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        // The seed comes from the block position's hash, so a model that varies by seed looks the
        // same on each frame for a given block.
        Minecraft.m_91087_().m_91291_().m_269128_(
                item, ItemDisplayContext.FIXED, packedLight, packedOverlay,
                poseStack, bufferSource, be.m_58904_(), be.m_58899_().hashCode());
        // Pops the pose pushed above, so later renderers start from the untouched pose.
        poseStack.m_85849_();
    }
}
