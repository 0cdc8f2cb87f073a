/*
 * Drives the mod's config screen end to end. It opens the screen through the registered factory
 * over a plain parent screen and checks the headers and entry labels in the rendered text. It
 * selects rows by clicking and edits through the shared editor area. Each edit must reach the file
 * at once, and both the Done button and key 256 must return to the parent. The file's bytes are
 * read before editing and written back after the test.
 */
package com.brivabex.liquifier.client;

import static org.junit.jupiter.api.Assertions.*;

import com.brivabex.liquifier.client.config.ScreenConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * At the client's 427×240 GUI the list's rows start at y 44, 13 px each: 0 header machine, 1 speed,
 * 2 tank, 3 mB per hunger, 4 food slot, 5 auto pull, 6 header bucket, 7 bucket capacity. The
 * editor's slider or switch spans x 226..380 at y 79..97; its value runs 0..1 over x 230..376.
 */
class ScreenConfigTest {
    private static final Path FILE = Path.of("config/liquifier-common.toml");
    /**
     * Stays null if the test fails before the file is read, and then nothing is written back.
     */
    private byte[] saved;

    @AfterEach
    void restoreFile() throws Exception {
        if (saved != null) Files.write(FILE, saved);
    }

    @Test
    void editsSaveAtOnceAndDoneOrEscReturnToTheParent() throws Exception {
        ModLoader.load(Dist.CLIENT);
        saved = Files.readAllBytes(FILE);
        Minecraft mc = Minecraft.m_91087_();
        Screen parent = new Screen(Component.m_237113_("Mods")) {};
        mc.m_91152_(parent);
        Screen screen = ConfigScreenHandler.getScreenFactoryFor("liquifier").orElseThrow().apply(mc, parent);
        mc.m_91152_(screen);
        assertInstanceOf(ScreenConfig.class, screen);
        List<String> texts = render(screen);
        assertTrue(texts.containsAll(List.of("Machine", "Nutrition Bucket")));
        for (String entry : List.of("Speed Multiplier", "Tank Capacity", "mB per Hunger", "Food Slot Capacity",
                "Auto Pull Food", "Bucket Capacity")) {
            assertTrue(texts.stream().anyMatch(t -> t.contains(entry)), entry);
        }
        AbstractWidget slider = (AbstractWidget) screen.m_6702_().get(0);
        AbstractWidget toggle = (AbstractWidget) screen.m_6702_().get(1);
        assertInstanceOf(AbstractSliderButton.class, slider);
        // Widget 0 is the slider and widget 1 the switch; before any row is clicked, only the
        // slider is visible.
        assertTrue(slider.f_93624_ && !toggle.f_93624_);

        // Row 5 is auto pull, a boolean, so the editor swaps to the switch.
        click(screen, 100, 5);
        assertTrue(toggle.f_93624_ && !slider.f_93624_);
        assertTrue(render(screen).contains("Enabled\uFF1AOn"));
        // Row 6 is the bucket header; clicking it must leave the switch shown.
        click(screen, 100, 6);
        assertTrue(toggle.f_93624_, "a header row is not selectable");
        // (300, 85) lies inside the editor's 226..380 by 79..97 box. The click flips the switch
        // from On to Off, and the file must already hold the new value.
        screen.m_6375_(300, 85, 0);
        assertTrue(Files.readString(FILE).matches("(?s).*autoPullFood = false.*"));
        assertTrue(render(screen).containsAll(List.of("Enabled\uFF1AOff", "* changed, saved")));

        // All 8 rows fit, so the wheel cannot move the list: row 3 stays mB per hunger.
        assertTrue(screen.m_6050_(100, 60, -1.0));
        // Row 3 must show 50, the default mB per hunger.
        click(screen, 100, 3);
        assertTrue(slider.f_93624_);
        assertTrue(render(screen).contains("50"));

        click(screen, 100, 1);
        assertTrue(render(screen).contains("3"));
        // The slider's value runs from 0 to 1 over x 230..376, so x 303 gives (303 - 230) / 146 =
        // 0.5. Over the 1..20 range, that is 1 + 0.5 × 19 = 10.5, which the screen stores as 11.
        screen.m_6375_(303, 85, 0);
        assertTrue(Files.readString(FILE).matches("(?s).*speedMultiplier = 11.*"));
        assertTrue(render(screen).contains("11"));

        // The click at (213, 185) hits the Done button, after which the parent must be the current
        // screen again.
        screen.m_6375_(213, 185, 0);
        assertSame(parent, mc.f_91080_);
        mc.m_91152_(ConfigScreenHandler.getScreenFactoryFor("liquifier").orElseThrow().apply(mc, parent));
        // Key code 256 is GLFW's Escape; it must be reported as handled and must also bring back
        // the parent.
        assertTrue(mc.f_91080_.m_7933_(256, 0, 0));
        assertSame(parent, mc.f_91080_);
    }

    private static void click(Screen screen, int x, int row) {
        // Clicks the vertical middle of a row: row n starts at 44 + 13n, so row 5 is hit at y 44 +
        // 65 + 6 = 115.
        assertTrue(screen.m_6375_(x, 44 + row * 13 + 6, 0));
    }

    private static List<String> render(Screen screen) {
        // Renders at the screen's own size with the mouse at (0, 0) and returns every string
        // drawn.
        GuiGraphics graphics = new GuiGraphics(screen.f_96543_, screen.f_96544_);
        screen.m_88315_(graphics, 0, 0, 0.0F);
        return graphics.texts();
    }
}
