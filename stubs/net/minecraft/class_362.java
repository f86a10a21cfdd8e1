// Stand-in for Minecraft: AbstractParentElement (class_362), which keeps the focused child.
package net.minecraft;

public abstract class class_362 implements class_4069 {
    private class_364 focused;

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
}
