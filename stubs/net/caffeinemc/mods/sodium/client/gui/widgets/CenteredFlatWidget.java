// Stand-in for Sodium: a flat button with its label centred, used for the page list's entries.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class CenteredFlatWidget extends FlatButtonWidget {
    public CenteredFlatWidget(Dim2i dim, class_2561 label, Runnable action) {
        super(dim, label, action);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        drawString(context, label, getX() + (getWidth() - label.getString().length() * 6) / 2, getY());
    }
}
