// Stand-in for Minecraft's Entity: a level and a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private Level level;
    private double x;
    private double y;
    private double z;

    protected Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Empty, unlike the game's tick, which runs the base entity tick.
     */
    public void m_8119_() {
    }
}
