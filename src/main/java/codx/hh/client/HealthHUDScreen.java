/*
 * Lays out a 200-wide button for each key and label pair in SETTINGS, labelled with the current
 * value; a press computes the next value, stores it through OverlaySettings.set as text and
 * relabels the button, and closing the screen writes the settings file.
 */
package codx.hh.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The config screen {@code /healthhud} opens: one button per setting, saved on close. */
public class HealthHUDScreen extends Screen {

    /** Each setting's key, then its label. */
    private static final String[] SETTINGS = {
            "showHearts", "Hearts", "heartsPosition", "Hearts position", "healthBarMode", "Health bar mode",
            "healthBarScale", "Health bar scale", "showDamageNumbers", "Damage numbers",
            "showHealingNumbers", "Healing numbers", "numberSpeed", "Number speed",
            "damageNumberScale", "Damage number scale", "entityOffset", "Entity offset"};

    public HealthHUDScreen() {
        super(Component.literal("Health HUD"));
    }

    @Override
    protected void init() {
        // Centred at half the width; rows are 22 apart from y 20, so the nine settings end at 196
        // and Done lands at 218.
        int x = width / 2 - 100;
        int y = 20;
        for (int i = 0; i < SETTINGS.length; i += 2, y += 22) {
            String key = SETTINGS[i];
            String name = SETTINGS[i + 1];
            addRenderableWidget(new Button(x, y, 200, 20, label(name, key), button -> {
                // The value goes back through its text form so set parses it just as it parses a
                // loaded file; Float 1.25 becomes 1.25 as text and parses back unchanged.
                OverlaySettings.set(key, String.valueOf(next(OverlaySettings.get(key))));
                button.setMessage(label(name, key));
            }));
        }
        addRenderableWidget(new Button(x, y, 200, 20, Component.literal("Done"), button -> onClose()));
    }

    @Override
    public void onClose() {
        OverlaySettings.save();
        super.onClose();
    }

    private static Component label(String name, String key) {
        Object value = OverlaySettings.get(key);
        Object shown = value instanceof Boolean on ? (on ? "ON" : "OFF") : value;
        return Component.literal(name + ": " + shown);
    }

    /** On/off toggles, an enum goes to its next value, a number steps by 0.25 from 0.5 to 2.0. */
    private static Object next(Object value) {
        if (value instanceof Boolean on) return !on;
        if (value instanceof Enum<?> current) {
            Object[] all = current.getDeclaringClass().getEnumConstants();
            return all[(current.ordinal() + 1) % all.length];
        }
        // Any value that is neither Boolean nor Enum must be a Float; 1.75 steps to 2.0, and 2.0
        // steps past the top to 0.5.
        float stepped = (Float) value + 0.25f;
        return stepped > 2.0f ? 0.5f : stepped;
    }
}
