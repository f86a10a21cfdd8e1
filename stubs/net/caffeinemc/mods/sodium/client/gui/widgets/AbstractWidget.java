// Stand-in for Sodium: the base of Sodium's widgets: a rectangle that takes focus and draws text.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.gui.Dimensioned;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

public abstract class AbstractWidget implements class_4068, class_364, Dimensioned {
    protected Dim2i dim;
    private boolean focused;

    protected AbstractWidget(Dim2i dim) {
        this.dim = dim;
    }

    @Override
    public int getX() {
        return dim.x();
    }

    @Override
    public int getY() {
        return dim.y();
    }

    @Override
    public int getWidth() {
        return dim.width();
    }

    @Override
    public int getHeight() {
        return dim.height();
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= getX() && mouseY >= getY() && mouseX < getLimitX() && mouseY < getLimitY();
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    @Override
    public class_8016 method_48205(class_8023 navigation) {
        return focused ? null : class_8016.method_48193(this);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    protected void drawString(class_332 context, class_2561 text, int x, int y) {
        context.method_51439(class_310.method_1551().field_1772, text, x, y, 0xFFFFFFFF, true);
    }
}
