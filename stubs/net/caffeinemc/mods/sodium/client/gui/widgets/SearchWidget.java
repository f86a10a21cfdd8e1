// Stand-in for Sodium: the search field with its clear button; Escape in the focused field clears the query and the focus.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_342;

import org.lwjgl.glfw.GLFW;

public class SearchWidget extends AbstractParentWidget {
    private final class_342 searchBox;

    public SearchWidget(Dim2i dim, Consumer<String> onQuery) {
        super(dim);
        searchBox = addChild(new class_342(class_310.method_1551().field_1772, getX() + 5, getY(), getWidth() - 25, getHeight(), class_2561.method_43470("Search options...")));
        searchBox.method_1863(onQuery);
        addChild(new FlatButtonWidget(new Dim2i(getLimitX() - 20, getY(), 20, 20), class_2561.method_43470("x"), () -> searchBox.method_1852("")));
    }

    public boolean isSearching() {
        return searchBox.method_25370();
    }

    @Override
    public void method_25365(boolean focused) {
        method_25395(focused ? searchBox : null);
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        if (key != GLFW.GLFW_KEY_ESCAPE || !isSearching()) return super.method_25404(key, scancode, modifiers);
        searchBox.method_1852("");
        method_25395(null);
        return true;
    }
}
