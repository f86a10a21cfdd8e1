// Stand-in for Sodium: anything with a position and size.
package net.caffeinemc.mods.sodium.client.gui;

public interface Dimensioned {
    int getX();

    int getY();

    int getWidth();

    int getHeight();

    default int getLimitX() {
        return getX() + getWidth();
    }

    default int getLimitY() {
        return getY() + getHeight();
    }
}
