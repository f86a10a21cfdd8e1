/*
 * The dock button on a detachable add-on's sidebar header. It follows its header's live,
 * scrolled position, centred in it, and ends 4 before the sidebar's scrollbar; out of the
 * sidebar's view it takes no clicks. Activating it (click, or Enter while focused) toggles the
 * add-on's dock.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.gui.Dimensioned;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public final class AddonDockButton extends FlatButtonWidget {
    private static final int SIZE = 16;
    private final ModOptions mod;
    private final Dimensioned header;
    private final PageListWidget list;

    public AddonDockButton(Dimensioned header, PageListWidget list, int scrollbarX, ModOptions mod, AddonPanelController controller) {
        super(new Dim2i(scrollbarX - 4 - SIZE, header.getY(), SIZE, SIZE), class_2561.method_43471("prismpanel.dock"), () -> controller.toggle(mod));
        this.mod = mod;
        this.header = header;
        this.list = list;
    }

    public ModOptions mod() {
        return mod;
    }

    @Override
    public int getY() {
        return header.getY() + (header.getHeight() - getHeight()) / 2;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY) && PinnedSidebarBrand.inView(list, mouseY);
    }
}
