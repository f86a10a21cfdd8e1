// Stand-in for Minecraft: Element (class_364), the input interface of everything on a screen.
package net.minecraft;

/**
 * Holds only the click, drag, key and navigation defaults out of Minecraft's many Element methods.
 */
public interface class_364 {
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    default boolean method_25404(int key, int scancode, int modifiers) {
        return false;
    }

    void method_25365(boolean focused);

    boolean method_25370();

    default class_8016 method_48205(class_8023 navigation) {
        return null;
    }
}
