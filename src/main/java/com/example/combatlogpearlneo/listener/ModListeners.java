/*
 * Connects the mod to NeoForge's game event bus. It registers both commands and puts attacker and
 * victim into combat whenever one server player damages another. It clears combat on death and
 * advances timers after every server tick. It opens the setup wizard for operators who join while
 * setup is unfinished. Logging out while in combat kills the player and announces it to everyone.
 * While in combat, using an ender pearl that has no active cooldown queues an extra cooldown of
 * the configured length.
 */
package com.example.combatlogpearlneo.listener;

import com.example.combatlogpearlneo.command.ConfigCommand;
import com.example.combatlogpearlneo.config.ConfigManager;
import com.example.combatlogpearlneo.cooldown.CooldownManager;
import com.example.combatlogpearlneo.setup.SetupWizard;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@EventBusSubscriber
public class ModListeners {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ConfigCommand.register(event);
        SetupWizard.register(event);
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // Only damage between two server players counts. getEntity is the causing entity, so a
        // projectile fired by a player also qualifies.
        if (event.getEntity() instanceof ServerPlayer victim && event.getSource().getEntity() instanceof ServerPlayer attacker) {
            // Both timers are reset to the full configured duration.
            CooldownManager.enterCombat(victim);
            CooldownManager.enterCombat(attacker);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CooldownManager.removeCombat(player);
            // The killer's timer is dropped as well, even if they are still fighting someone else.
            if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
                CooldownManager.removeCombat(attacker);
            }
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Runs after each server tick, so timers drop by 20 ticks per second.
        CooldownManager.tick(event.getServer());
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The wizard opens only while isConfigured is false, and only for operators.
            if (!ConfigManager.getConfig().isConfigured) {
                if (ServerLifecycleHooks.getCurrentServer().getPlayerList().isOp(player.nameAndId())) {
                    SetupWizard.startWizard(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (CooldownManager.isInCombat(player)) {
                // The timer is cleared before the kill, so the removeCombat in the resulting death
                // handling finds nothing left to remove.
                CooldownManager.removeCombat(player);

                // Kill the player for leaving during combat
                if (player.level() != null) {
                    // Uses a generic kill source with maximum float damage. The broadcast below is
                    // sent whether or not this hurt call takes effect.
                    player.hurt(player.damageSources().genericKill(), Float.MAX_VALUE);
                }

                // Broadcast the message
                Component msg = Component.literal(player.getName().getString() + " died by combat logging!")
                        .withStyle(ChatFormatting.RED, ChatFormatting.BOLD);
                ServerLifecycleHooks.getCurrentServer().getPlayerList().broadcastSystemMessage(msg, false);
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only the logical server applies the cooldown, so the client-side firing of this event is
        // ignored.
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof ServerPlayer player) {
            ItemStack item = event.getItemStack();
            if (item.is(Items.ENDER_PEARL)) {
                if (CooldownManager.isInCombat(player)) {
                    // Check vanilla cooldown first
                    if (!player.getCooldowns().isOnCooldown(item)) {
                        double pearlSec = ConfigManager.getConfig().pearlCooldownSeconds;
                        // For example, 5.0 s becomes 100 ticks.
                        int ticks = (int)(pearlSec * 20.0);

                        // Schedule the cooldown as a server task instead of applying it immediately
                        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                        if (server != null) {
                            // The cooldown is queued as a server task, so it is set after the
                            // current right-click has been handled rather than while the event is
                            // still running.
                            server.execute(() -> {
                                player.getCooldowns().addCooldown(item, ticks);
                            });
                        }
                    }
                }
            }
        }
    }
}
