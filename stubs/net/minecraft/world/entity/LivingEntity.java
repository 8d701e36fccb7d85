// Stand-in for Minecraft's LivingEntity: health from MAX_HEALTH, effects, and NeoForge's damage and death events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        // Only MAX_HEALTH and SCALE exist here, while Minecraft fills every attribute the type has
        // defaults for.
        attributes.put(Attributes.MAX_HEALTH.value(), new AttributeInstance(type.getBaseHealth()));
        attributes.put(Attributes.SCALE.value(), new AttributeInstance(Attributes.SCALE.value().getDefaultValue()));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute.value()); }
    public Collection<AttributeInstance> getAttributes() { return attributes.values(); }

    public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
    public float getHealth() { return Math.min(health, getMaxHealth()); }
    public void setHealth(float health) { this.health = Math.max(0f, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return getHealth() <= 0f; }

    public void heal(float amount) {
        if (!isDeadOrDying()) setHealth(getHealth() + amount);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Always replaces any same effect and returns true, while Minecraft merges with an
        // existing effect and can refuse it.
        effects.put(effect.getEffect().value(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect.value()); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect.value()); }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect.value()) != null; }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }

    public boolean removeAllEffects() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /** Incoming damage event, health, damage post event, then the death event at 0 health. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) return false;
        LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
        if (incoming.isCanceled()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // Damage goes straight to health, with no armor, absorption, invulnerability ticks or
        // LivingDamageEvent.Pre as in Minecraft and NeoForge.
        setHealth(getHealth() - incoming.getAmount());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
        if (isDeadOrDying() && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) die(source);
        return true;
    }

    /**
     * Removes at once, without the drops or death ticks Minecraft runs first.
     */
    protected void die(DamageSource source) { discard(); }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
