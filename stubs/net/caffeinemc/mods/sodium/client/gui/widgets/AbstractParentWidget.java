// Stand-in for Sodium: a widget made of child widgets, which get its input.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4069;

public abstract class AbstractParentWidget extends AbstractWidget implements class_4069 {
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected AbstractParentWidget(Dim2i dim) {
        super(dim);
    }

    protected <T extends class_364> T addChild(T child) {
        children.add(child);
        return child;
    }

    protected void clearChildren() {
        children.clear();
    }

    @Override
    public List<class_364> method_25396() {
        return children;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    @Override
    public void method_25395(class_364 child) {
        if (focused != null) focused.method_25365(false);
        if (child != null) child.method_25365(true);
        focused = child;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return class_4069.super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        return class_4069.super.method_25404(key, scancode, modifiers);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) if (child instanceof class_4068 drawable) drawable.method_25394(context, mouseX, mouseY, delta);
    }
}
