// Stand-in for Forge's ModLoadingContext: the mod being loaded, for configs and extension points.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    /**
     * One shared context whose active container the loader sets, where Forge keeps one context per
     * thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return active; }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point,
                                                                              Supplier<T> extension) {
        active.registerExtensionPoint(point, extension);
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, active, fileName));
    }
}
