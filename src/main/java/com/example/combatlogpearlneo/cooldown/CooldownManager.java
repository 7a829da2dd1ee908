/*
 * Tracks which players are in combat with a static map from player UUID to remaining ticks, which
 * all callers share. Damage handling calls enterCombat to start or restart a timer. The per-tick
 * handler calls tick to count down, refresh the action bar and expire entries. Death and logout
 * handling call removeCombat, and isInCombat answers whether an entry exists. The map is a plain
 * HashMap with no locking.
 */
package com.example.combatlogpearlneo.cooldown;

import com.example.combatlogpearlneo.config.ConfigManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CooldownManager {
    private static final Map<UUID, Integer> COMBAT_TIMERS = new HashMap<>();

    public static void enterCombat(ServerPlayer player) {
        double seconds = ConfigManager.getConfig().combatCooldownSeconds;
        // Seconds become ticks at 20 per second, truncated: 10.0 s gives 200 ticks, and 0.04 s
        // gives 0.
        int ticks = (int) (seconds * 20.0);

        UUID uuid = player.getUUID();
        // The chat notice goes out only when the player was not already tracked. Further hits just
        // reset the timer to the full duration.
        if (!COMBAT_TIMERS.containsKey(uuid)) {
            player.sendSystemMessage(Component.literal("You have entered combat!").withStyle(ChatFormatting.RED));
        }
        COMBAT_TIMERS.put(uuid, ticks);
    }

    public static boolean isInCombat(ServerPlayer player) {
        return COMBAT_TIMERS.containsKey(player.getUUID());
    }

    public static void removeCombat(ServerPlayer player) {
        COMBAT_TIMERS.remove(player.getUUID());
    }

    public static void tick(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Integer>> iterator = COMBAT_TIMERS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            UUID uuid = entry.getKey();
            // The count is decremented before the check, so a 200-tick timer is removed on the
            // 200th call, and a stored 0 expires on the first call.
            int remainingTicks = entry.getValue() - 1;

            // An offline player yields null. Their timer still counts down and expires without any
            // message.
            ServerPlayer player = server.getPlayerList().getPlayer(uuid);

            if (remainingTicks <= 0) {
                iterator.remove();
                if (player != null) {
                    player.sendSystemMessage(Component.literal("Out of Combat").withStyle(ChatFormatting.GREEN), true);
                    player.sendSystemMessage(Component.literal("You are no longer in combat.").withStyle(ChatFormatting.GREEN));
                }
            } else {
                entry.setValue(remainingTicks);

                // Update ActionBar
                if (player != null) {
                    double seconds = remainingTicks / 20.0;
                    // Shown with one decimal place: 190 ticks displays as 9.5s.
                    String formattedTime = String.format("%.1f", seconds);
                    // The true flag sends this line to the action bar instead of chat.
                    player.sendSystemMessage(Component.literal("In Combat: " + formattedTime + "s").withStyle(ChatFormatting.RED), true);
                }
            }
        }
    }

    /**
     * Drops every timer without notifying any player.
     */
    public static void clear() {
        COMBAT_TIMERS.clear();
    }
}
