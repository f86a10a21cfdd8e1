// Stand-in for Minecraft: ClickableWidget (class_339), a positioned widget that draws its message.
package net.minecraft;

/**
 * Bounds, focus and navigation checks follow Minecraft's ClickableWidget; clicking and drawing
 * differ.
 */
public abstract class class_339 implements class_364, class_4068 {
    private int x;
    private int y;
    private int width;
    private final int height;
    protected class_2561 field_22758;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    private boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_22758 = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public int method_55442() {
        return x + width;
    }

    public int method_55443() {
        return y + height;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No sound is played, unlike Minecraft's mouseClicked, which plays the press sound before
        // calling onClick.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public void method_25348(double mouseX, double mouseY) {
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
        return field_22763 && field_22764 && !focused ? class_8016.method_48193(this) : null;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    /**
     * Minecraft declares renderWidget abstract; here it draws the message at the top-left corner,
     * white with shadow.
     */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(class_310.method_1551().field_1772, field_22758, x, y, 0xFFFFFF, true);
    }
}
