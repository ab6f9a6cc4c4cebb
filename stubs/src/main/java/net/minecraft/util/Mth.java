// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() { }

    public static double lerp(float delta, double start, double end) {
        return start + delta * (end - start);
    }
}
