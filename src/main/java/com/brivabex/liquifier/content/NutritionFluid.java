/*
 * Defines the nutrition fluid: a Forge fluid type with its physical settings and client look, a
 * source fluid, a flowing fluid, and shared properties linking the type, both fluids and the
 * bucket item. The two fluid suppliers read PROPERTIES, which itself holds only RegistryObject
 * handles, so nothing is resolved until the registers fire. register attaches both the fluid type
 * and fluid registers to the mod bus.
 */
package com.brivabex.liquifier.content;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NutritionFluid {

    private NutritionFluid() {
    }

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister
            .create(ForgeRegistries.Keys.FLUID_TYPES, "liquifier");
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister
            .create(ForgeRegistries.FLUIDS, "liquifier");

    /**
     * Density 1200 and viscosity 2400 sit above the FluidType defaults of 1000 each, so the fluid
     * counts as heavier and flows more slowly; entities can neither drown nor swim in it, and
     * flowing blocks never turn back into sources, so each source has to be placed.
     */
    public static final RegistryObject<FluidType> NUTRITION_FLUID_TYPE = FLUID_TYPES.register("nutrition",
            () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("fluid_type.liquifier.nutrition")
                    .density(1200)
                    .viscosity(2400)
                    .temperature(300)
                    .canDrown(false)
                    .canSwim(false)
                    .canConvertToSource(false)
                    .sound(
                            SoundActions.BUCKET_FILL,
                            SoundEvents.f_11781_)
                    .sound(
                            SoundActions.BUCKET_EMPTY,
                            SoundEvents.f_11778_)) {
                // An anonymous FluidType subclass is the way to hand Forge the client extensions
                // that supply textures and tint.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(new NutritionClientExtensions());
                }
            });

    // Qualified names: lambdas may not refer to a later static field by its simple name
    public static final RegistryObject<FlowingFluid> NUTRITION = FLUIDS.register("nutrition",
            () -> new ForgeFlowingFluid.Source(NutritionFluid.PROPERTIES));
    /**
     * This supplier, like the source one above, reads PROPERTIES only when the fluid register
     * fires, after class initialisation has assigned it, so it never sees null even though the
     * field is declared later.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_NUTRITION = FLUIDS.register("flowing_nutrition",
            () -> new ForgeFlowingFluid.Flowing(NutritionFluid.PROPERTIES));

    /**
     * Holds RegistryObject handles rather than resolved objects, so it can be built during class
     * initialisation before any registry exists; the tick rate of 20 spreads flow updates about
     * once a second at the normal 20 ticks per second.
     */
    public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(
            NUTRITION_FLUID_TYPE,
            NUTRITION, FLOWING_NUTRITION)
            .bucket(LiquifierItems.NUTRITION_BUCKET)
            .tickRate(20);

    public static void register(IEventBus modBus) {
        FLUID_TYPES.register(modBus);
        FLUIDS.register(modBus);
    }

    public static final class NutritionClientExtensions implements IClientFluidTypeExtensions {

        /**
         * Packed ARGB; the top byte FF keeps the tint fully opaque.
         */
        private static final int TINT = 0xFFE8DE9B;

        @Override
        public ResourceLocation getStillTexture() {
            // Points into the liquifier namespace's block texture folder for the still surface.
            return new ResourceLocation("liquifier", "block/nutrition_still");
        }

        @Override
        public ResourceLocation getFlowingTexture() {
            // Same folder, used for the flowing surface.
            return new ResourceLocation("liquifier", "block/nutrition_flow");
        }

        @Override
        public int getTintColor() {
            return TINT;
        }
    }
}
