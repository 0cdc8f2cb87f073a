// Stand-in for Minecraft's Language: en_us text from assets/<namespace>/lang/en_us.json on the
// class path, for "minecraft" and every loaded mod.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModList;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static Language m_128107_() {
        // Reloads while the table is empty; Minecraft's default instance reads only its own en_us
        // file once, and the client then swaps in its chosen language.
        if (instance == null || instance.table.isEmpty()) instance = load();
        return instance;
    }

    private static Language load() {
        Language language = new Language();
        language.read("minecraft");
        ModList.get().forEachModContainer((id, mod) -> language.read(id));
        return language;
    }

    private void read(String namespace) {
        try {
            Enumeration<URL> files = Language.class.getClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String m_6834_(String key) {
        return table.getOrDefault(key, key);
    }
}
