// Stand-in for Minecraft's PathNavigation: the stand-in finds no paths, so a mob never has one.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public boolean isDone() { return true; }
}
