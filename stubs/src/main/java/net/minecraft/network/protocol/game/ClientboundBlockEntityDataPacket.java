// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's update tag.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    @Nullable private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(CompoundTag tag) {
        this.tag = tag.m_128456_() ? null : tag;
    }

    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity be) {
        // Keeps only the tag; Minecraft's packet also carries the position and type.
        return new ClientboundBlockEntityDataPacket(be.m_5995_());
    }

    @Nullable public CompoundTag m_131708_() { return tag; }
}
