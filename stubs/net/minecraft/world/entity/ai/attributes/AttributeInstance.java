// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private double baseValue;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public double getBaseValue() { return baseValue; }
    /**
     * A taken id is overwritten here; Minecraft throws instead.
     */
    public void addPermanentModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
    public void removeModifiers() { modifiers.clear(); }

    /** Base plus ADD_VALUE, scaled by the sum of ADD_MULTIPLIED_BASE, then by each ADD_MULTIPLIED_TOTAL. */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        }
        double result = value;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) result += value * m.amount();
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) result *= 1.0 + m.amount();
        }
        // The result is unclamped here; Minecraft clamps it to the attribute's range.
        return result;
    }
}
