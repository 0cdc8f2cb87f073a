/*
 * Runs the mod's two operator commands on a dedicated server and checks their chat output.
 * /liquifierdiag must print seventeen lines whose checked entries hold computed bucket, use,
 * hunger, food and machine values. /liquifiercheck must build a three-block stack at x 2: a base,
 * the liquifier and a chest. It must report one step every 10 ticks up to 120, end with a result
 * line showing a positive product, and set all three positions back. A level-0 player gets neither
 * command, and the console is refused /liquifiercheck.
 */
package com.brivabex.liquifier.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivabex.liquifier.content.LiquifierBlocks;
import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * The rig's three positions, stacked from y 0 to y 2 at x 2, z 0; each player stands beside
     * them at (0.5, 0, 0.5).
     */
    private static final BlockPos BASE = new BlockPos(2, 0, 0), MACHINE = new BlockPos(2, 1, 0), CHEST = new BlockPos(2, 2, 0);
    private MinecraftServer server;

    private ServerPlayer player(int op) throws Exception {
        if (server == null) {
            // Only the first call in a test deletes the config file and loads the mod, so the
            // commands see defaults such as the 34 ticks and 100000 mB that the diag lines expect.
            Files.deleteIfExists(FMLPaths.CONFIGDIR.get().resolve("liquifier-common.toml"));
            ModLoader.load(Dist.DEDICATED_SERVER);
            server = new MinecraftServer();
        }
        // Every call adds a new player with a random id to the same server; its op level is stored
        // under that id.
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(UUID.randomUUID(), "P" + op));
        player.m_6034_(0.5, 0, 0.5);
        server.ops.put(player.m_36316_().getId(), op);
        server.m_129783_().m_8834_(player);
        return player;
    }

    private static List<String> texts(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    /** Job 15: /liquifierdiag prints the bucket, food and machine checks with computed results. */
    @Test
    void diagPrintsComputedChecks() throws Exception {
        ServerPlayer op = player(4);
        // A successful run returns 1; the leading slash is accepted.
        assertEquals(1, server.m_129892_().m_230957_(op.m_20203_(), "/liquifierdiag"));
        List<String> lines = texts(op);
        // Index 10 is compared in full, including the negative remainder and the 0/13 bar it must
        // print.
        assertEquals("[DIAG] 第 10 次饮用 → 剩余 -1 mB（耐久条 0/13）| 物品 bucket", lines.get(10));
        assertTrue(lines.get(11).startsWith("[DIAG] use() 结果=CONSUME"), lines.get(11));
        assertTrue(lines.get(12).startsWith("[DIAG] 从饥饿 10/0 喝一口 → 饥饿 20 "), lines.get(12));
        // The nutrition bucket must not count as food, while bread must.
        assertTrue(lines.get(15).startsWith("[DIAG] 桶算食物=false（必须 false） 面包算食物=true"), lines.get(15));
        assertEquals("[DIAG] maxFluid()=100000 mB, ticksRequired()=34 tick", lines.get(16));
        // Seventeen lines in all, so the indexes above run up to 16.
        assertEquals(17, lines.size());
    }

    /** Job 16: /liquifiercheck builds the rig, samples every 10 ticks for 120, reports production and pulling, restores. */
    @Test
    void checkBuildsSamplesAndRestores() throws Exception {
        ServerPlayer op = player(4);
        // Run without the leading slash; the rig must already be in place before any tick.
        assertEquals(1, server.m_129892_().m_230957_(op.m_20203_(), "liquifiercheck"));
        var level = server.m_129783_();
        assertTrue(level.m_8055_(BASE).m_60713_(Blocks.f_50069_));
        assertTrue(level.m_8055_(MACHINE).m_60713_(LiquifierBlocks.NUTRITIONAL_LIQUIFIER.get()));
        assertTrue(level.m_8055_(CHEST).m_60713_(Blocks.f_50087_));
        // Nine ticks give no step line and the tenth gives step 1 of 12: one sample every 10 ticks
        // over 120 ticks.
        for (int i = 0; i < 9; i++) server.m_5705_(() -> true);
        assertFalse(texts(op).stream().anyMatch(l -> l.startsWith("[LIQUIFIER] step 1/")));
        server.m_5705_(() -> true);
        assertTrue(texts(op).get(texts(op).size() - 1).startsWith("[LIQUIFIER] step 1/12 "));
        // Ticks 11 to 120 finish the run: the last line is the restore message, and the line
        // before it is the result with the product in mB.
        for (int i = 10; i < 120; i++) server.m_5705_(() -> true);
        List<String> lines = texts(op);
        assertEquals("[LIQUIFIER] 试验台已还原", lines.get(lines.size() - 1));
        Matcher result = Pattern.compile("\\[LIQUIFIER] 结果：✔ 无电生产 \\| ✔ 自动收取上方食物 \\| 产物 (\\d+) mB")
                .matcher(lines.get(lines.size() - 2));
        assertTrue(result.matches(), lines.get(lines.size() - 2));
        // Group 1 is the product amount, which must be above zero.
        assertTrue(Integer.parseInt(result.group(1)) > 0);
        for (BlockPos pos : List.of(BASE, MACHINE, CHEST)) assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50016_));
    }

    /** Jobs 15, 16: a non-operator gets neither command; the console gets /liquifiercheck's failure message. */
    @Test
    void refusals() throws Exception {
        ServerPlayer guest = player(0);
        // A level-0 player gets 0 from both commands and two unknown-command lines.
        assertEquals(0, server.m_129892_().m_230957_(guest.m_20203_(), "/liquifierdiag"));
        assertEquals(0, server.m_129892_().m_230957_(guest.m_20203_(), "/liquifiercheck"));
        List<String> lines = texts(guest);
        assertEquals(2, lines.size());
        assertTrue(lines.stream().allMatch(l -> l.startsWith("Unknown or incomplete command")), "" + lines);
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer so the console reply can be read, and is put
        // back right after the call.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        int ran = server.m_129892_().m_230957_(server.m_129893_(), "/liquifiercheck");
        System.setOut(out);
        assertEquals(0, ran);
        assertTrue(console.toString("UTF-8").contains("/liquifiercheck 只能由玩家执行"), console.toString("UTF-8"));
        // The refused run must not have built the rig.
        assertTrue(server.m_129783_().m_8055_(MACHINE).m_60713_(Blocks.f_50016_));
    }
}
