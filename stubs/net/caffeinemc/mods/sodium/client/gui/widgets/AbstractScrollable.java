// Stand-in for Sodium: a parent widget that scrolls vertically, with its scrollbar on the right.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;

public abstract class AbstractScrollable extends AbstractParentWidget {
    protected final ScrollbarWidget scrollbar;

    protected AbstractScrollable(Dim2i dim) {
        super(dim);
        scrollbar = new ScrollbarWidget(new Dim2i(getLimitX() - 7, getY(), 7, getHeight()));
    }
}
