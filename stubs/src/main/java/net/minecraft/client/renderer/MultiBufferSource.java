// Stand-in for Minecraft's MultiBufferSource: where world rendering would put its vertices.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
