// Stand-in for NeoForge's PlayerInteractEvent.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class PlayerInteractEvent extends PlayerEvent {
    PlayerInteractEvent(ServerPlayer player) {
        super(player);
    }

    public Level getLevel() {
        return getEntity().level();
    }

    public static class RightClickItem extends PlayerInteractEvent {
        private final ItemStack stack;

        /**
         * Stores the given stack, whereas NeoForge reads it from the player's hand.
         */
        public RightClickItem(ServerPlayer player, ItemStack stack) {
            super(player);
            this.stack = stack;
        }

        public ItemStack getItemStack() {
            return stack;
        }
    }
}
