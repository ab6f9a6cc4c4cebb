// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

public class Entity {
    private static int lastId;
    private final UUID uuid = UUID.randomUUID();
    /**
     * Ids come from a plain static counter here, not the game's atomic counter.
     */
    private final int id = ++lastId;
    private final float width, height;
    public double xOld, yOld, zOld;
    private double x, y, z;

    public Entity(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void moveTo(double x, double y, double z) {
        this.x = xOld = x;
        this.y = yOld = y;
        this.z = zOld = z;
    }

    public UUID getUUID() {
        return uuid;
    }

    public int getId() {
        return id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getBbWidth() {
        return width;
    }

    public float getBbHeight() {
        return height;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y)
                + (z - other.z) * (z - other.z));
    }
}
