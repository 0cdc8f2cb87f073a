// Stand-in for Forge's FluidStack: a fluid and an amount in mB.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) { this(stack.getFluid(), amount); }

    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }
    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    /**
     * Compares only the fluid, unlike Forge, whose check also needs equal NBT tags, which this
     * stub does not hold.
     */
    public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid(); }
    public FluidStack copy() { return new FluidStack(getFluid(), getAmount()); }

    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(getFluid()).toString());
        tag.m_128405_("Amount", getAmount());
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        if (!tag.m_128441_("FluidName")) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("FluidName")));
        return fluid == null ? EMPTY : new FluidStack(fluid, tag.m_128451_("Amount"));
    }
}
