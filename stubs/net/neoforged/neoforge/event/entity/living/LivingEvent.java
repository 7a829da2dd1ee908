// Stand-in for NeoForge's LivingEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class LivingEvent extends Event {
    private final Entity entity;

    protected LivingEvent(Entity entity) {
        this.entity = entity;
    }

    /**
     * Returns Entity here, whereas NeoForge returns LivingEntity.
     */
    public Entity getEntity() {
        return entity;
    }
}
