// Stand-in for Minecraft's Component: plain text in one colour.
package net.minecraft.network.chat;

public final class Component {
    private final String text;
    private final int color;

    private Component(String text, int color) {
        this.text = text;
        this.color = color;
    }

    /**
     * Defaults to opaque white here; Minecraft's literal text carries no colour.
     */
    public static Component literal(String text) {
        return new Component(text, 0xFFFFFFFF);
    }

    public Component withColor(int color) {
        return new Component(text, color);
    }

    public String getString() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
