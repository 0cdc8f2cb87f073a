// Stand-in for Forge's ForgeRegistry: an ordered id-to-value table that refuses duplicate ids.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    public <T extends V> T register(ResourceLocation id, T value) {
        if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        values.put(id, value);
        ids.put(value, id);
        return value;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * Gives null for an unknown id in this stub, where Forge's block and item registries fall back
     * to their default, air.
     */
    @Override public V getValue(ResourceLocation id) { return values.get(id); }
    @Override public ResourceLocation getKey(V value) { return ids.get(value); }
    @Override public Collection<V> getValues() { return values.values(); }
}
