// Stand-in for Forge's IEnergyStorage: only the type of the energy capability.
package net.minecraftforge.energy;

public interface IEnergyStorage {
}
