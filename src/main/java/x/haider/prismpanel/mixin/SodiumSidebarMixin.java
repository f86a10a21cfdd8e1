/*
 * Lays Sodium's page entries out in the shared navigation design and gives every detachable
 * add-on's header a dock button.
 */
package x.haider.prismpanel.mixin;

import java.util.List;

import net.caffeinemc.mods.sodium.client.gui.Dimensioned;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractScrollable;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import x.haider.prismpanel.ui.AddonBrandHeader;
import x.haider.prismpanel.ui.AddonDockButton;
import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.SidebarNavigationEntry;

/**
 * Both hooks run inside Sodium's rebuild of the page list. Entries are placed as they are created,
 * and dock buttons are added once every header exists.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = PageListWidget.class, remap = false)
public abstract class SodiumSidebarMixin extends AbstractScrollable {
    @Shadow @Final private VideoSettingsScreen parent;

    protected SodiumSidebarMixin(Dim2i dim) {
        super(dim);
    }

    @ModifyArg(method = "rebuild", index = 1, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/PageListWidget$PageEntryWidget;<init>(Lnet/caffeinemc/mods/sodium/client/gui/widgets/PageListWidget;Lnet/caffeinemc/mods/sodium/client/util/Dim2i;Lnet/caffeinemc/mods/sodium/client/config/structure/Page;)V"))
    private Dim2i prismpanel$navigationEntry(Dim2i entry) {
        // The flag is true when the child added just before this entry is a mod header, so the
        // first page under each header can be placed differently.
        return SidebarNavigationEntry.place(entry, method_25396().getLast() instanceof PageListWidget.HeaderEntryWidget);
    }

    @Inject(method = "rebuild", at = @At("TAIL"))
    private void prismpanel$addDockButtons(CallbackInfo ci) {
        // This cast relies on SodiumPanelScreenMixin making VideoSettingsScreen an AddonPanelHost.
        AddonPanelController controller = ((AddonPanelHost) parent).prismpanel$addonPanel();
        // The loop walks a copy because addChild grows the children list. Walking the live list
        // would throw ConcurrentModificationException or reach the new buttons.
        for (class_364 child : List.copyOf(method_25396())) {
            if (child instanceof AddonBrandHeader header && AddonPanelController.canDetach(header.prismpanel$mod())) {
                // Each dock button lines up with the scrollbar's x and gets the header's mod, this
                // list and the screen's controller.
                addChild(new AddonDockButton((Dimensioned) header, (PageListWidget) (Object) this, scrollbar.getX(), header.prismpanel$mod(), controller));
            }
        }
    }
}
