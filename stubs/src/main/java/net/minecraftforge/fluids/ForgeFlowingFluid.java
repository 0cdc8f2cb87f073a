// Stand-in for Forge's ForgeFlowingFluid: source and flowing fluids sharing one Properties.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties properties;

    protected ForgeFlowingFluid(Properties properties) { this.properties = properties; }

    @Override public Fluid m_5615_() { return properties.still.get(); }
    @Override public Fluid m_5613_() { return properties.flowing.get(); }

    /**
     * Source and Flowing differ only by class here; in Forge, Source reports itself as a source,
     * and Flowing carries a level property.
     */
    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;
        private int tickRate = 5;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still,
                          Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties tickRate(int tickRate) { this.tickRate = tickRate; return this; }
    }
}
