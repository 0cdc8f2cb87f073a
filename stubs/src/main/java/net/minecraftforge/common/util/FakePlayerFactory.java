// Stand-in for Forge's FakePlayerFactory: one fake player per level and profile id.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;

public final class FakePlayerFactory {
    private static final Map<ServerLevel, Map<UUID, FakePlayer>> PLAYERS = new HashMap<>();

    private FakePlayerFactory() {}

    public static FakePlayer get(ServerLevel level, GameProfile profile) {
        return PLAYERS.computeIfAbsent(level, l -> new HashMap<>())
                .computeIfAbsent(profile.getId(), id -> new FakePlayer(level, profile));
    }
}
