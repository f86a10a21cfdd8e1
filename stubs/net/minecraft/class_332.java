// Stand-in for Minecraft: DrawContext (class_332); draws nothing, it keeps the text it is asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> text = new ArrayList<>();

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        this.text.add(text.getString());
        return x;
    }
}
