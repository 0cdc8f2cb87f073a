/*
 * Checks the common config file's round trip. With no file, loading writes every machine and
 * bucket entry with its default and comment lines. With a file that holds only the speed, the
 * missing entries are added and the edited speed takes effect. A value set in code is saved back
 * to the file. Each load reloads through ConfigTracker after loading the mod, and the file is
 * deleted after the class.
 */
package com.brivabex.liquifier.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivabex.liquifier.content.block.BlockEntityLiquifier;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 2: the config file is written with defaults and comments, read back and saved. */
class LiquifierConfigTest {
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("liquifier-common.toml");

    /** Loads the mod (once a JVM), then reloads the config. */
    private static List<String> load() throws Exception {
        ModLoader.load(Dist.DEDICATED_SERVER);
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, FMLPaths.CONFIGDIR.get());
        // Lines are trimmed, so indented entries inside the sections compare as plain text.
        return Files.readAllLines(FILE).stream().map(String::trim).toList();
    }

    /** Test classes share target/run: leave no edit behind. */
    @AfterAll
    static void cleanUp() throws Exception {
        Files.deleteIfExists(FILE);
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndComments() throws Exception {
        Files.deleteIfExists(FILE);
        List<String> lines = load();
        int machine = lines.indexOf("[machine]");
        int bucket = lines.indexOf("[bucket]");
        assertTrue(machine >= 0 && bucket > machine);
        assertEquals("#Nutritional Converter - machine parameters", lines.get(machine - 1));
        for (String entry : List.of("speedMultiplier = 3", "tankCapacity = 100000", "mbPerNutrition = 50",
                "foodSlotCapacity = 64", "autoPullFood = true")) {
            int at = lines.indexOf(entry);
            assertTrue(at > machine && at < bucket, entry);
        }
        int speed = lines.indexOf("speedMultiplier = 3");
        assertEquals(List.of("#Speed multiplier. 3 = triple speed (base 100 ticks / 3 = 34 ticks).",
                "#Range: 1 ~ 20"), lines.subList(speed - 2, speed));
        int cap = lines.indexOf("bucketCapacity = 10000");
        // bucketCapacity is the fourth line after [bucket], with its two comment lines just above
        // it.
        assertEquals(bucket + 4, cap);
        assertEquals(List.of("#How many mB one nutrition paste bucket can hold.", "#Range: 1000 ~ 1000000"),
                lines.subList(cap - 2, cap));
        // Default speed 3 gives 100 / 3 rounded up, 34 ticks.
        assertEquals(34, BlockEntityLiquifier.ticksRequired());
    }

    @Test
    void editedFileIsUsedAndEditsAreSaved() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Writes a file holding only the machine section and the speed entry.
        Files.writeString(FILE, "[machine]\nspeedMultiplier = 20\n");
        // The reload must add the missing bucketCapacity with its default.
        assertTrue(load().contains("bucketCapacity = 10000"));
        // Speed 20 gives 100 / 20 = 5 ticks.
        assertEquals(5, BlockEntityLiquifier.ticksRequired());
        LiquifierConfig.SPEED_MULTIPLIER.set(7);
        // save must write the value set in code straight back to the file.
        LiquifierConfig.save();
        assertTrue(Files.readString(FILE).contains("speedMultiplier = 7"));
    }
}
