// Stand-in for NeoForge's FMLEnvironment: the side the game runs on; the launcher sets it.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {}
}
