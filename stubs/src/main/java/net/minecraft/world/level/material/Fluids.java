// Stand-in for Minecraft's Fluids: the empty fluid, registered by the stand-in.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Fluids {
    public static final Fluid f_76191_ = ((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS)
            .register(new ResourceLocation("empty"), new Fluid() {});

    private Fluids() {}
}
