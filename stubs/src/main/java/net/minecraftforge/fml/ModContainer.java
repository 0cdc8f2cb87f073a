// Stand-in for Forge's ModContainer: a loaded mod, its bus and its extension points.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Unlike Forge, where ModContainer is abstract and built from mod metadata, this stub is concrete
 * and keeps only an id, a bus and extension suppliers.
 */
public class ModContainer {
    private final String modId;
    private final IEventBus bus = IEventBus.create();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    public IEventBus getEventBus() { return bus; }

    void registerExtensionPoint(Class<?> point, Supplier<?> extension) { extensionPoints.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(s -> (T) s.get());
    }
}
