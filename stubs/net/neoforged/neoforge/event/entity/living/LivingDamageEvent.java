// Stand-in for NeoForge's living damage events.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    /** Posted on the game bus once the damage has been taken off the entity's health. */
    public static class Post extends LivingDamageEvent {
        private final LivingEntity entity;
        private final DamageSource source;
        private final float healthDamage;

        public Post(LivingEntity entity, DamageSource source, float healthDamage) {
            this.entity = entity;
            this.source = source;
            this.healthDamage = healthDamage;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public DamageSource getSource() {
            return source;
        }

        public float getHealthDamage() {
            return healthDamage;
        }
    }
}
