// Stand-in for Minecraft's Attributes: only the attributes Infernal Plus reads.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0));
    public static final Holder<Attribute> SCALE = Holder.direct(new Attribute(1.0));

    private Attributes() {}
}
