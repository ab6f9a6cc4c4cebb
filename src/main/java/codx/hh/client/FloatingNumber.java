/*
 * One number drawn over an entity for a limited span: it keeps the entity's id, its text and
 * colour, and a small random horizontal offset chosen once at construction, while tick counts its
 * age up until isExpired turns true.
 */
package codx.hh.client;

import java.util.concurrent.ThreadLocalRandom;

public final class FloatingNumber {

    /**
     * Ticks a number lives; since isExpired tests age >= LIFETIME, the 30th call to tick expires
     * it.
     */
    public static final float LIFETIME = 30f;

    private final int entityId;
    private final String text;
    private final int color;
    private final double offsetX;
    private final double offsetZ;
    private int age;

    public FloatingNumber(int entityId, String text, int color) {
        this.entityId = entityId;
        this.text = text;
        this.color = color;
        // A random spread of at most 0.25 blocks keeps numbers on one mob from overlapping.
        this.offsetX = ThreadLocalRandom.current().nextDouble(-0.25, 0.25);
        this.offsetZ = ThreadLocalRandom.current().nextDouble(-0.25, 0.25);
    }

    public int getEntityId() {
        return entityId;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetZ() {
        return offsetZ;
    }

    public int getAge() {
        return age;
    }

    public boolean isExpired() {
        return age >= LIFETIME;
    }

    void tick() {
        age++;
    }
}
