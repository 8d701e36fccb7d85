// Stand-in for NeoForge's AttachmentType: a default for first read, and whether it outlives a death.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    public final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public T createDefault() { return defaultValue.get(); }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean copyOnDeath;

        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

        /** The stand-in saves no world, so the codec is only taken. */
        public Builder<T> serialize(Codec<T> codec) { return this; }

        public Builder<T> copyOnDeath() {
            copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
