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

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(class_310.method_1551().field_1772, text.isEmpty() ? field_22758 : class_2561.method_43470(text), method_46426(), method_46427(), 0xFFFFFF, true);
    }
}
