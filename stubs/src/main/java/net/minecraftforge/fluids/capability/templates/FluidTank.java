// Stand-in for Forge's FluidTank: one tank with a capacity, a validator and a change hook.
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;

    public FluidTank(int capacity) { this.capacity = capacity; }

    public FluidTank setCapacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    /**
     * Accepts any fluid; Forge's tank tests a validator that one of its constructors takes.
     */
    public boolean isFluidValid(FluidStack stack) { return true; }

    public FluidStack getFluid() { return fluid; }
    public int getFluidAmount() { return fluid.getAmount(); }

    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) { return fluid; }
    @Override public int getTankCapacity(int tank) { return capacity; }
    @Override public boolean isFluidValid(int tank, FluidStack stack) { return isFluidValid(stack); }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !isFluidValid(resource)) return 0;
        if (!fluid.isEmpty() && !fluid.isFluidEqual(resource)) return 0;
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (action.execute() && filled > 0) {
            // Fill and drain put a new stack in place, so a stack taken earlier from getFluid
            // keeps its old amount; Forge's tank grows or shrinks its own stack.
            fluid = new FluidStack(resource, fluid.getAmount() + filled);
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isEmpty() || !resource.isFluidEqual(fluid) ? FluidStack.EMPTY : drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        FluidStack stack = new FluidStack(fluid, drained);
        if (action.execute() && drained > 0) {
            fluid = new FluidStack(fluid, fluid.getAmount() - drained);
            onContentsChanged();
        }
        return stack;
    }

    protected void onContentsChanged() {
    }

    public FluidTank readFromNBT(CompoundTag tag) {
        fluid = FluidStack.loadFluidStackFromNBT(tag);
        return this;
    }

    public CompoundTag writeToNBT(CompoundTag tag) {
        fluid.writeToNBT(tag);
        return tag;
    }
}
