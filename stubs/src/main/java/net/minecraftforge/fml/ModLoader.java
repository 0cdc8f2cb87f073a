// Stand-in for Forge's mod loading: finds each mod through META-INF/mods.toml on the class path,
// constructs its @Mod class, registers its @Mod.EventBusSubscriber classes (client ones only on the
// client), fires the registrations, loads the configs and posts the setup events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        Bootstrap.m_135870_();
        if (dist == Dist.CLIENT) new Minecraft();
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                List<String> classes = classNames(url);
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<Config> mods = new TomlParser().parse(reader).get("mods");
                    for (Config mod : mods) construct(mod.get("modId"), classes, dist);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) postToMods(new RegisterEvent(registry));
        // Only COMMON configs are loaded, so CLIENT and SERVER configs given to registerConfig are
        // never read here, whereas Forge loads client configs on the client and server configs
        // when a world starts.
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        // Each event reaches the mods one after another on this thread, in load order, where Forge
        // dispatches its setup events to mods in parallel.
        postToMods(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            postToMods(new FMLClientSetupEvent());
            postToMods(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static void construct(String modId, List<String> classes, Dist dist) throws Exception {
        ModContainer container = new ModContainer(modId);
        ModList.get().mods.put(modId, container);
        ModLoadingContext.get().active = container;
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classes) {
            // Every class beside the mods.toml is loaded to read its annotations, so one class
            // that cannot load fails the whole load, where Forge reads annotations from scanned
            // class data without loading the classes.
            Class<?> type = Class.forName(name, false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && Arrays.asList(sub.value()).contains(dist)) subscribers.add(type);
        }
        for (Class<?> type : subscribers) {
            boolean modBus = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(type);
        }
    }

    private static void postToMods(net.minecraftforge.eventbus.api.Event event) {
        ModList.get().forEachModContainer((id, container) -> {
            ModLoadingContext.get().active = container;
            container.getEventBus().post(event);
        });
    }

    /** Every class beside the mods.toml: in the same folder tree or the same jar. */
    private static List<String> classNames(URL toml) throws Exception {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream()
                    .map(e -> e.getName()).filter(n -> n.endsWith(".class") && !n.contains("module-info"))
                    .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
            return names;
        }
        Path root = Paths.get(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                String rel = root.relativize(p).toString();
                names.add(rel.substring(0, rel.length() - 6).replace(java.io.File.separatorChar, '.'));
            });
        }
        return names;
    }
}
