// Stand-in for Minecraft's Player: inventory (main hand = selected hotbar slot), food, abilities,
// open menu, statistics and messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_;
    /** What the stand-in shows of the player's screen: stats counted and messages received. */
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
    }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else super.m_21008_(hand, stack);
    }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    /**
     * Ignores actionBar and records the message as chat; the game shows action-bar text above the
     * hotbar.
     */
    public void m_5661_(Component message, boolean actionBar) { m_213846_(message); }

    public void m_213846_(Component message) { messages.add(message); }
}
