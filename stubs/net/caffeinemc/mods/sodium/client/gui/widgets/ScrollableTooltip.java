// Stand-in for Sodium: the tooltip of the hovered option, drawn in the area beside the option column.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ScrollableTooltip {
    private ControlElement hoveredElement;
    private Dim2i area;

    public void onControlHover(ControlElement element, Dim2i area) {
        this.hoveredElement = element;
        this.area = area;
    }

    public void render(class_332 context) {
        if (hoveredElement == null) return;
        context.method_51439(class_310.method_1551().field_1772, hoveredElement.getOption().getTooltip(), area.x(), area.y(), 0xFFFFFFFF, true);
    }
}
