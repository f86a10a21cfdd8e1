// Stand-in for Sodium: a widget's rectangle.
package net.caffeinemc.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {
    public int getLimitX() {
        return x + width;
    }

    public int getLimitY() {
        return y + height;
    }

    public boolean containsCursor(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < getLimitX() && mouseY >= y && mouseY < getLimitY();
    }
}
