// Stand-in for Minecraft's GsonHelper: typed JSON members with the game's errors.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement member = json.get(key);
        if (member == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        if (!member.isJsonObject()) throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + member);
        return member.getAsJsonObject();
    }

    public static String m_13906_(JsonObject json, String key) {
        JsonElement member = json.get(key);
        // A non-primitive member gets the missing message here; the game names the member's actual
        // type instead.
        if (member == null || !member.isJsonPrimitive()) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        return member.getAsString();
    }

    public static int m_13824_(JsonObject json, String key, int fallback) {
        JsonElement member = json.get(key);
        if (member == null) return fallback;
        if (!member.isJsonPrimitive() || !member.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be a Int, was " + member);
        }
        return member.getAsInt();
    }
}
