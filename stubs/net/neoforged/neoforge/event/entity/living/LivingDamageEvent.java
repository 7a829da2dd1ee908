// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public abstract class LivingDamageEvent extends LivingEvent {
    private final DamageSource source;

    LivingDamageEvent(Entity entity, DamageSource source) {
        super(entity);
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }

    /**
     * Carries no damage amounts, unlike NeoForge's, which reports them.
     */
    public static class Post extends LivingDamageEvent {
        public Post(Entity entity, DamageSource source) {
            super(entity, source);
        }
    }
}
