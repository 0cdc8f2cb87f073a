// Stand-in for Minecraft's ItemRenderer: draws nothing, records each item it is asked to render.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    public record Draw(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {}

    private final List<Draw> draws = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        draws.add(new Draw(stack.m_41777_(), context, light, overlay, new Matrix4f(poseStack.m_85850_().m_252922_()), seed));
    }

    /**
     * Returns the live recording list, which grows with each draw; the game's ItemRenderer has no
     * such method.
     */
    public List<Draw> draws() { return draws; }
}
