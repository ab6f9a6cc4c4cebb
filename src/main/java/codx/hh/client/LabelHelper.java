/*
 * Turns current and maximum health into label text: a heart string and a current/max number.
 * buildHeartComponents gives heart rows of at most ten in the heart colour plus a white number
 * line, as the mode chooses; buildFlatHeartString joins the same parts into one string with no
 * separator.
 */
package codx.hh.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

/** Builds the health labels: hearts, one per 2 HP rounded up, and the health number. */
public final class LabelHelper {

    public static final int HEART_COLOR = 0xFFFF3333;
    private static final int HEARTS_PER_ROW = 10;

    private LabelHelper() { }

    /** One decimal at most, with a dot whatever the locale: 5.5 gives "5.5", 6 gives "6". */
    public static String fmt(float value) {
        // Rounding comes first, so 5.04 gives 5.0 and then 5, while 5.06 gives 5.1.
        String text = String.format(Locale.ROOT, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    public static List<Component> buildHeartComponents(float hp, float maxHp, HealthBarMode mode) {
        List<Component> rows = new ArrayList<>();
        if (mode != HealthBarMode.NUMBER) {
            String hearts = hearts(hp, maxHp);
            // Eleven hearts make a row of ten and a row of one; no hearts add no row.
            for (int i = 0; i < hearts.length(); i += HEARTS_PER_ROW) {
                String row = hearts.substring(i, Math.min(i + HEARTS_PER_ROW, hearts.length()));
                rows.add(Component.literal(row).withColor(HEART_COLOR));
            }
        }
        if (mode != HealthBarMode.HEARTS) {
            rows.add(Component.literal(number(hp, maxHp)).withColor(0xFFFFFFFF));
        }
        return rows;
    }

    public static String buildFlatHeartString(float hp, float maxHp, HealthBarMode mode) {
        return switch (mode) {
            case HEARTS -> hearts(hp, maxHp);
            case NUMBER -> number(hp, maxHp);
            case BOTH -> hearts(hp, maxHp) + number(hp, maxHp);
        };
    }

    private static String hearts(float hp, float maxHp) {
        // Both counts round up: hp 14.5 gives 8 filled, max 20 gives 10 in all, so eight ❤ then
        // two ♡; a max of 21 makes 11 hearts.
        int full = (int) Math.ceil(hp / 2f);
        int total = (int) Math.ceil(maxHp / 2f);
        StringBuilder hearts = new StringBuilder();
        for (int i = 0; i < total; i++) {
            hearts.append(i < full ? '❤' : '♡');
        }
        return hearts.toString();
    }

    private static String number(float hp, float maxHp) {
        return fmt(hp) + "/" + fmt(maxHp);
    }
}
