/*
 * Tests the liquifier screen opened by a right-click. The screen must carry the block's name, and
 * shift-clicks must move items by kind between the player inventory and the machine's three slots.
 * The arrow and gauge must follow progress and tank fill. Pixel checks read the rendered image at
 * fixed offsets from the 176×166 panel centred on the screen, and the gauge tooltip must appear
 * only while the mouse is over the gauge.
 */
package com.brivabex.liquifier.client;

import static org.junit.jupiter.api.Assertions.*;

import com.brivabex.liquifier.content.LiquifierItems;
import com.brivabex.liquifier.content.NutritionFluid;
import com.brivabex.liquifier.content.block.BlockEntityLiquifier;
import com.brivabex.liquifier.content.menu.MenuLiquifier;

import java.io.File;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class ScreenLiquifierTest {

    @Test
    void rightClickOpensTheScreenTitledWithTheBlockName() {
        ClientWorld world = ClientWorld.withLiquifier();
        world.use();
        Screen screen = Minecraft.m_91087_().f_91080_;
        assertInstanceOf(ScreenLiquifier.class, screen);
        assertTrue(render(screen, 0, 0).texts().contains("Nutritional Liquifier"));
    }

    @Test
    void shiftClickSortsByKindAndTheOutputTakesNothing() {
        ClientWorld world = ClientWorld.withLiquifier();
        world.use();
        // After use, the player's open container is the liquifier menu.
        MenuLiquifier menu = (MenuLiquifier) world.player().f_36096_;
        Inventory inv = world.player().m_150109_();
        // Inventory index 9 + n is menu slot 3 + n; the hotbar (0..8) is menu slots 30..38.
        inv.m_6836_(9, new ItemStack(Items.f_42406_, 5));
        inv.m_6836_(10, new ItemStack(Items.f_42446_));
        inv.m_6836_(11, new ItemStack(LiquifierItems.NUTRITIONAL_LIQUIFIER.get()));
        // Shift-clicking menu slots 3, 4 and 5 sends the bread to food slot 0 and the empty bucket
        // to slot 1. The liquifier item fits neither, so it goes to the hotbar, ending in menu
        // slot 30.
        menu.m_7648_(world.player(), 3);
        menu.m_7648_(world.player(), 4);
        menu.m_7648_(world.player(), 5);
        assertEquals(5, count(menu, 0, Items.f_42406_));
        assertEquals(1, count(menu, 1, Items.f_42446_));
        assertTrue(menu.f_38839_.get(30).m_7993_().m_150930_(LiquifierItems.NUTRITIONAL_LIQUIFIER.get()));
        // From the hotbar, the liquifier item goes back to the first main-inventory slot, menu
        // slot 3.
        menu.m_7648_(world.player(), 30);
        assertTrue(menu.f_38839_.get(3).m_7993_().m_150930_(LiquifierItems.NUTRITIONAL_LIQUIFIER.get()));
        // Shift-clicking the food slot empties it, and the five bread end up in menu slot 38, the
        // last hotbar slot.
        menu.m_7648_(world.player(), 0);
        assertFalse(menu.f_38839_.get(0).m_6657_());
        assertEquals(5, count(menu, 38, Items.f_42406_));
        // Slot 2 is the output and must accept neither an empty bucket nor food.
        assertFalse(menu.f_38839_.get(2).m_5857_(new ItemStack(Items.f_42446_)));
        assertFalse(menu.f_38839_.get(2).m_5857_(new ItemStack(Items.f_42406_)));
    }

    @Test
    void screenDrawsArrowByProgressGaugeByFillAndTheGaugeTooltip() throws Exception {
        ClientWorld world = ClientWorld.withLiquifier();
        world.use();
        Screen screen = Minecraft.m_91087_().f_91080_;
        // The panel is centred: at a 427×240 GUI this gives left (427 - 176) / 2 = 125 and top
        // (240 - 166) / 2 = 37.
        int left = (screen.f_96543_ - 176) / 2, top = (screen.f_96544_ - 166) / 2;
        GuiGraphics before = render(screen, 0, 0);
        assertEquals(0, arrowPixels(before, left, top));
        assertEquals(0, gaugePixels(before, left, top));

        BlockEntityLiquifier be = (BlockEntityLiquifier) world.level().m_7702_(world.pos());
        // Half of the 100000 mB tank is filled directly, so the gauge should show half.
        be.getTank().fill(new FluidStack(NutritionFluid.NUTRITION.get(), 50000), IFluidHandler.FluidAction.EXECUTE);
        be.m_6836_(0, new ItemStack(Items.f_42406_, 2));
        // 17 ticks is half of the default 34-tick cycle.
        world.tick(17);
        world.player().f_36096_.m_38946_();
        // 17 of 34 ticks: 12 of the arrow's 24 px; 50000 of 100000 mB: 23 of the gauge's 46 px.
        GuiGraphics after = render(screen, left + 150, top + 30);
        assertEquals(12, arrowPixels(after, left, top));
        assertEquals(23, gaugePixels(after, left, top));
        List<String> texts = after.texts();
        assertEquals(List.of("Nutrition", "50000 / 100000 mB"), texts.subList(texts.size() - 2, texts.size()));
        // At left + 140, the mouse is left of the gauge column that starts at left + 148, so no
        // tooltip is drawn.
        assertFalse(render(screen, left + 140, top + 30).texts().contains("50000 / 100000 mB"));

        // Grabs a screenshot with the mouse over the gauge; only a non-empty file is checked.
        File png = Screenshot.grab(new File("."), "liquifier", left + 150, top + 30);
        assertTrue(png.length() > 0);
    }

    private static GuiGraphics render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(screen.f_96543_, screen.f_96544_);
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }

    private static int count(MenuLiquifier menu, int slot, net.minecraft.world.item.Item item) {
        ItemStack stack = menu.f_38839_.get(slot).m_7993_();
        // Gives 0 when the slot holds another item or nothing.
        return stack.m_150930_(item) ? stack.m_41613_() : 0;
    }

    /** The test texture's filled arrow is white; its middle row spans the arrow's 24 px. */
    private static int arrowPixels(GuiGraphics graphics, int left, int top) {
        int n = 0;
        for (int x = 0; x < 24; x++) {
            // Row top + 42 is the arrow's middle row, sampled over its 24 px from left + 79; only
            // opaque white counts, so 12 means half drawn.
            if (graphics.image().getRGB(left + 79 + x, top + 34 + 8) == 0xFFFFFFFF) n++;
        }
        return n;
    }

    private static int gaugePixels(GuiGraphics graphics, int left, int top) {
        int n = 0;
        for (int y = 0; y < 46; y++) {
            // Samples the column 5 px into the gauge over its 46 px height, from top + 20; a pixel
            // counts when it has either of the two fill colours.
            int rgb = graphics.image().getRGB(left + 148 + 5, top + 20 + y);
            if (rgb == 0xFFE8DE9B || rgb == 0xFFFFF6C4) n++;
        }
        return n;
    }
}
