// Stand-in for Minecraft's MobEffectInstance: an effect, its level and its ticks left (-1 is infinite).
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    /**
     * The ambient, visible and icon flags are ignored here, unlike Minecraft, which stores them.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this(effect, duration, amplifier);
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public boolean isInfiniteDuration() { return duration == -1; }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        if (isInfiniteDuration()) return true;
        return --duration > 0;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.MOB_EFFECT.getKey(effect.value()) + " " + (amplifier + 1) + " "
            + (isInfiniteDuration() ? "inf" : duration + "t");
    }
}
