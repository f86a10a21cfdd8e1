// Stand-in for Sodium: the row that shows and edits one option.
package net.caffeinemc.mods.sodium.client.gui.options.control;

import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * This element takes no clicks or keys, so an option can't be changed through it, unlike Sodium's
 * option rows.
 */
public class ControlElement extends AbstractWidget {
    private final Option<?, ?> option;

    public ControlElement(Option<?, ?> option, Dim2i dim) {
        super(dim);
        this.option = option;
    }

    @SuppressWarnings("rawtypes")
    public Option getOption() {
        return option;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        drawString(context, class_2561.method_43470(option.getName().getString() + ": " + option.getValueText().getString()), getX(), getY());
    }
}
