// Stand-in for Minecraft's dedicated server Main: a flat world, one operator, commands from stdin;
// after the end of input it runs on until a second passes with nothing printed, then stops.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    private static final String END = "\0end";
    /** Ticks without output after the end of input before the server stops. */
    private static final int QUIET_TICKS = 20;

    private Main() {}

    public static void main(String[] args) throws InterruptedException {
        AtomicInteger quiet = new AtomicInteger();
        System.setOut(new PrintStream(new FilterOutputStream(System.out) {
            @Override
            public void write(int b) throws IOException {
                quiet.set(0);
                out.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.m_129783_();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) level.m_7731_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_(), 3);
        }
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Player"));
        player.m_6034_(0.5, 0, 0.5);
        server.ops.put(player.m_36316_().getId(), 4);
        level.m_8834_(player);
        System.out.println("Done! Type commands, e.g. /liquifierdiag or /liquifiercheck");

        LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            input.add(END);
        }, "Server console handler");
        reader.setDaemon(true);
        reader.start();

        boolean ended = false;
        long next = System.nanoTime();
        while (!ended || quiet.incrementAndGet() < QUIET_TICKS) {
            for (String line; !ended && (line = input.poll()) != null; ) {
                if (line.equals(END)) ended = true;
                else if (!line.isBlank()) server.m_129892_().m_230957_(player.m_20203_(), line.trim());
            }
            server.m_5705_(() -> true);
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
        }
        System.out.println("Stopping server");
        // Only the stopped event is posted; Forge's server also posts ServerStoppingEvent before
        // it.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
