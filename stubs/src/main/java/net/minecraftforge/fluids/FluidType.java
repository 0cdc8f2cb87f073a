// Stand-in for Forge's FluidType: a fluid's description id, physical properties and sounds.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
    private final Properties properties;

    /**
     * Keeps the properties but gives no getters such as density, viscosity or sound; Forge's
     * FluidType exposes each of them.
     */
    public FluidType(Properties properties) { this.properties = properties; }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private String descriptionId = "fluid_type";
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private boolean canDrown;
        private boolean canSwim = true;
        private boolean canConvertToSource;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties density(int value) { density = value; return this; }
        public Properties viscosity(int value) { viscosity = value; return this; }
        public Properties temperature(int value) { temperature = value; return this; }
        public Properties canDrown(boolean value) { canDrown = value; return this; }
        public Properties canSwim(boolean value) { canSwim = value; return this; }
        public Properties canConvertToSource(boolean value) { canConvertToSource = value; return this; }
        public Properties sound(SoundAction action, SoundEvent event) { sounds.put(action, event); return this; }
    }
}
