// Stand-in for Minecraft's Level: block states and block entities by position, item entities,
// block-entity ticking through each block's ticker, and block updates sent to a client copy.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;

import org.jetbrains.annotations.Nullable;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    /** The client's level that block updates reach (the game sends them by packet). */
    @Nullable public Level clientCopy;
    private long gameTime;

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    /**
     * Always null, even for a server-side level, unlike the game, which gives the running server
     * there.
     */
    @Nullable public MinecraftServer m_7654_() { return null; }

    public long m_46467_() { return gameTime; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (state.m_60734_() instanceof EntityBlock block && m_7702_(pos) == null) {
            BlockEntity be = block.m_142194_(pos, state);
            if (be != null) {
                be.m_142339_(this);
                blockEntities.put(pos, be);
            }
        }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }

    @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Copies only block-entity data, at once and straight into a block entity already at that
     * position in the client copy; the block state itself is never sent. The game sends the block
     * change and the block entity's update packet to the clients watching that chunk.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        BlockEntity copy = clientCopy == null ? null : clientCopy.m_7702_(pos);
        if (be != null && copy != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) {
            copy.onDataPacket(null, packet);
        }
    }

    /** One game tick of the block entities, each through its block's ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_46463_() {
        gameTime++;
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.m_142354_(this, be.m_58900_(), be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
        }
    }
}
