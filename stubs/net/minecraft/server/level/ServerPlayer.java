// Stand-in for Minecraft's ServerPlayer: a player on the stand-in server. What the player sees is
// kept in seen and printed with the player's name.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Entity {
    public final List<String> seen = new ArrayList<>();
    private final MinecraftServer server;
    private final String name;
    // Offline-mode id: the same name always gets the same UUID.
    private final UUID uuid;
    private final ItemCooldowns cooldowns = new ItemCooldowns(this);
    private float health = 20;

    public ServerPlayer(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public UUID nameAndId() {
        return uuid;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public DamageSources damageSources() {
        return new DamageSources();
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        show((overlay ? "[action bar] " : "") + message);
    }

    public void show(String line) {
        seen.add(line);
        System.out.println(name + ": " + line);
    }

    /**
     * Unlike Minecraft, there is no armour and no post-hit invulnerability: each call takes the
     * full amount off health.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (health <= 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        server.bus.post(new LivingDamageEvent.Post(this, source));
        if (health == 0) {
            server.bus.post(new LivingDeathEvent(this, source));
            show("[died]");
        }
        return true;
    }

    /** Right-click with an item: refused while it is on cooldown; a thrown pearl then cools down 20 ticks. */
    public void use(Item item) {
        ItemStack stack = new ItemStack(item);
        if (cooldowns.isOnCooldown(stack)) {
            show("[refused] " + item.name() + " is on cooldown");
            return;
        }
        // The event's outcome is not checked. Cancelling it, which stops the item use in NeoForge,
        // has no effect here.
        server.bus.post(new PlayerInteractEvent.RightClickItem(this, stack));
        if (stack.is(Items.ENDER_PEARL)) {
            cooldowns.addCooldown(stack, 20);
        }
    }
}
