/*
 * Puts every Sodium page entry in the shared navigation design; out of the sidebar's view it
 * takes no clicks.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;

import x.haider.prismpanel.ui.PinnedSidebarBrand;
import x.haider.prismpanel.ui.SidebarNavigationEntry;

@Environment(EnvType.CLIENT)
@Mixin(value = PageListWidget.PageEntryWidget.class, remap = false)
public abstract class SodiumNavigationEntryMixin extends PageListWidget.EntryWidget implements SidebarNavigationEntry {
    protected SodiumNavigationEntryMixin() {
        super(null, null, null, null);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return super.method_25405(mouseX, mouseY) && PinnedSidebarBrand.inView(list, mouseY);
    }
}
