// Stand-in for Minecraft's ResourceKey: a key by its location, such as a dimension's.
package net.minecraft.resources;

/**
 * No registry part, unlike Minecraft's, so only locations are compared.
 */
public record ResourceKey<T>(ResourceLocation location) {}
