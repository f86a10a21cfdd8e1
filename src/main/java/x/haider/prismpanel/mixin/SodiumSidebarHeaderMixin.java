/*
 * Sodium's mod headers in the page list: each names its mod for the dock, none takes keyboard
 * focus or clicks, and Sodium's own header stays pinned at the top while the entries scroll.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_8016;
import net.minecraft.class_8023;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import x.haider.prismpanel.ui.AddonBrandHeader;

@Environment(EnvType.CLIENT)
@Mixin(value = PageListWidget.HeaderEntryWidget.class, remap = false)
public abstract class SodiumSidebarHeaderMixin extends PageListWidget.EntryWidget implements AddonBrandHeader {
    @Shadow @Final private ModOptions mod;

    protected SodiumSidebarHeaderMixin() {
        super(null, null, null, null);
    }

    @Override
    public ModOptions prismpanel$mod() {
        return mod;
    }

    @Override
    public class_8016 method_48205(class_8023 navigation) {
        return null;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    public int getY() {
        return "sodium".equals(mod.configId()) ? dim.y() : super.getY();
    }
}
