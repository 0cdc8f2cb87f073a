// Stand-in for Minecraft's MapColor.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283947_ = new MapColor(11, 0x707070);

    public final int f_283805_;
    public final int f_283871_;

    private MapColor(int id, int color) {
        this.f_283805_ = id;
        this.f_283871_ = color;
    }
}
