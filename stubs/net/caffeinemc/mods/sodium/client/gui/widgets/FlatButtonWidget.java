// Stand-in for Sodium: a flat button, run by a click, or by Enter or Space while focused.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

public class FlatButtonWidget extends AbstractWidget {
    protected final class_2561 label;
    private final Runnable action;
    private boolean visible = true;
    private boolean enabled = true;

    public FlatButtonWidget(Dim2i dim, class_2561 label, Runnable action) {
        super(dim);
        this.label = label;
        this.action = action;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!visible || !enabled || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // No click sound plays here, unlike Sodium's button, which plays the standard button
        // click.
        action.run();
        return true;
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        if (!method_25370() || key != GLFW.GLFW_KEY_ENTER && key != GLFW.GLFW_KEY_SPACE && key != GLFW.GLFW_KEY_KP_ENTER) return false;
        action.run();
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (visible) drawString(context, label, getX(), getY());
    }
}
