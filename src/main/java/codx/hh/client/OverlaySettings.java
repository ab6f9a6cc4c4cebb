/*
 * Holds the overlay settings in one static map seeded with defaults, whose value types decide how
 * text is parsed: initialize reads the properties file over the defaults, set parses text into the
 * default's type, the typed getters cast for callers, and save writes the whole map back.
 */
package codx.hh.client;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/** The overlay's settings, kept in {@code config/hh.properties} under the game directory. */
public final class OverlaySettings {

    /**
     * The path is relative, so it resolves against the working directory.
     */
    private static final Path FILE = Path.of("config", "hh.properties");

    /** Each setting by its key in the file; the type of its default is the type of its value. */
    private static final Map<String, Object> VALUES = new LinkedHashMap<>();

    static {
        // initialize reads only the keys put here, and set needs one of them, since the stored
        // value's type picks the parser.
        VALUES.put("showHearts", true);
        VALUES.put("heartsPosition", HeartsPosition.ABOVE);
        VALUES.put("healthBarMode", HealthBarMode.HEARTS);
        VALUES.put("healthBarScale", 1.0f);
        VALUES.put("showDamageNumbers", true);
        VALUES.put("showHealingNumbers", true);
        VALUES.put("numberSpeed", 1.0f);
        VALUES.put("damageNumberScale", 1.0f);
        VALUES.put("entityOffset", 1.0f);
    }

    private OverlaySettings() { }

    /** Loads the file; a missing file, a missing key or a value that doesn't parse keeps the default. */
    public static void initialize() {
        Properties props = new Properties();
        // Any read failure, a missing file included, returns before anything is set, so every
        // default stays.
        try (Reader in = Files.newBufferedReader(FILE)) {
            props.load(in);
        } catch (IOException e) {
            return;
        }
        for (String key : VALUES.keySet()) {
            String value = props.getProperty(key);
            try {
                // Trimming drops spaces around the value; a bad value's exception skips only its
                // key, so entityOffset=1.5 loads while healthBarMode=LOTS keeps HEARTS.
                if (value != null) set(key, value.trim());
            } catch (IllegalArgumentException e) {
                // The default stays.
            }
        }
    }

    public static void save() {
        Properties props = new Properties();
        // toString gives true or false, the float such as 1.5, or the enum constant's name, which
        // set parses back on the next load.
        VALUES.forEach((key, value) -> props.setProperty(key, value.toString()));
        try {
            // The config folder is made first, since the writer does not create parents; a write
            // failure is rethrown unchecked.
            Files.createDirectories(FILE.getParent());
            try (Writer out = Files.newBufferedWriter(FILE)) {
                props.store(out, "Health HUD");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Object get(String key) {
        return VALUES.get(key);
    }

    /** Sets a setting from its text form; a value that doesn't parse throws. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(String key, String value) {
        Object old = VALUES.get(key);
        // Boolean.valueOf alone reads any other text as false, so only lowercase true or false is
        // let through.
        if (old instanceof Boolean && !value.equals("true") && !value.equals("false")) {
            throw new IllegalArgumentException("Not true or false: " + value);
        }
        // Bad text throws from Float.valueOf as NumberFormatException, an
        // IllegalArgumentException, and from Enum.valueOf, which needs the exact constant name, so
        // below fails where BELOW works.
        VALUES.put(key, old instanceof Boolean ? Boolean.valueOf(value)
                : old instanceof Float ? Float.valueOf(value)
                : Enum.valueOf(((Enum) old).getDeclaringClass(), value));
    }

    /**
     * The casts in these getters hold because set only stores values of the default's type.
     */
    public static boolean isShowHearts() {
        return (Boolean) VALUES.get("showHearts");
    }

    public static HeartsPosition getHeartsPosition() {
        return (HeartsPosition) VALUES.get("heartsPosition");
    }

    public static HealthBarMode getHealthBarMode() {
        return (HealthBarMode) VALUES.get("healthBarMode");
    }

    public static float getHealthBarScale() {
        return (Float) VALUES.get("healthBarScale");
    }

    public static boolean isShowDamageNumbers() {
        return (Boolean) VALUES.get("showDamageNumbers");
    }

    public static boolean isShowHealingNumbers() {
        return (Boolean) VALUES.get("showHealingNumbers");
    }

    public static float getNumberSpeed() {
        return (Float) VALUES.get("numberSpeed");
    }

    public static float getDamageNumberScale() {
        return (Float) VALUES.get("damageNumberScale");
    }

    public static float getEntityOffset() {
        return (Float) VALUES.get("entityOffset");
    }
}
