// Stand-in for Minecraft: TextFieldWidget (class_342), an editable line of text that reports each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1863(Consumer<String> listener) {
        changedListener = listener;
    }

    public void method_1852(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    public String method_1882() {
        return text;
    }
}
