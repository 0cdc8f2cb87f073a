// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11778_ = new SoundEvent(new ResourceLocation("item.bucket.empty"));
    public static final SoundEvent f_11781_ = new SoundEvent(new ResourceLocation("item.bucket.fill"));
    public static final SoundEvent f_11911_ = new SoundEvent(new ResourceLocation("entity.generic.drink"));
    public static final SoundEvent f_11912_ = new SoundEvent(new ResourceLocation("entity.generic.eat"));

    private SoundEvents() {}
}
