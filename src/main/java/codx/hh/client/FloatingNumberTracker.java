/*
 * Keeps all live floating numbers in one shared static list: spawn adds one for an entity, tick
 * ages every number and then removes the expired ones, and getNumbers returns that same list, not
 * a copy.
 */
package codx.hh.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public final class FloatingNumberTracker {

    private static final List<FloatingNumber> NUMBERS = new ArrayList<>();

    private FloatingNumberTracker() { }

    public static void spawn(LivingEntity entity, String text, int color) {
        NUMBERS.add(new FloatingNumber(entity.getId(), text, color));
    }

    public static void tick() {
        NUMBERS.forEach(FloatingNumber::tick);
        NUMBERS.removeIf(FloatingNumber::isExpired);
    }

    public static List<FloatingNumber> getNumbers() {
        return NUMBERS;
    }
}
