// Stand-in for Minecraft's FlowingFluid: a source and a flowing form that count as the same fluid.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid m_5615_();
    public abstract Fluid m_5613_();

    @Override
    public boolean m_6212_(Fluid other) { return other == m_5615_() || other == m_5613_(); }
}
