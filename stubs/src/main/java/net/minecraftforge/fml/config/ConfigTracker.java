// Stand-in for Forge's ConfigTracker: keeps the registered configs and loads them from the config folder.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new ArrayList<>();

    private ConfigTracker() {}

    public void trackConfig(ModConfig config) {
        configs.add(config);
    }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        try {
            Files.createDirectories(configDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Tables parsed from a file keep its order too, so a rewrite keeps the file's order.
        Config.setInsertionOrderPreserved(true);
        for (ModConfig c : configs) {
            if (c.getType() != type) continue;
            CommentedFileConfig file = CommentedFileConfig.builder(configDir.resolve(c.getFileName()), TomlFormat.instance())
                    .sync().build();
            try {
                file.load();
            } catch (ParsingException e) {
                throw new IllegalStateException("Failed to load config " + c.getFileName() + " of " + c.getModId(), e);
            }
            // Forge then posts a ModConfigEvent.Loading to the mod's bus; this stub posts no
            // config event.
            c.getSpec().setConfig(file);
        }
    }
}
