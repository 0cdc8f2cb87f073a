// Stand-in for Minecraft's RegistryAccess: only a type for recipe signatures.
package net.minecraft.core;

public interface RegistryAccess {
}
