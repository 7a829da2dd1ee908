// Stand-in for Minecraft's ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public class ItemCooldowns {
    private final ServerPlayer owner;
    private final Map<Item, Integer> remainingTicks = new HashMap<>();

    public ItemCooldowns(ServerPlayer owner) {
        this.owner = owner;
    }

    public boolean isOnCooldown(ItemStack stack) {
        return remainingTicks.containsKey(stack.item());
    }

    public void addCooldown(ItemStack stack, int ticks) {
        remainingTicks.put(stack.item(), ticks);
        // Shows a line where Minecraft would send the client a cooldown packet.
        owner.show("[cooldown] " + stack.item().name() + " for " + ticks + " ticks");
    }

    public void tick() {
        remainingTicks.replaceAll((item, ticks) -> ticks - 1);
        remainingTicks.values().removeIf(ticks -> ticks <= 0);
    }
}
