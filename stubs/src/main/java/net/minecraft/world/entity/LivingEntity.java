// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;

    public LivingEntity(float width, float height, float maxHealth) {
        super(width, height);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0f, Math.min(health, maxHealth));
    }

    /**
     * Checks health only; Minecraft also requires the entity not be removed.
     */
    public boolean isAlive() {
        return health > 0f;
    }
}
