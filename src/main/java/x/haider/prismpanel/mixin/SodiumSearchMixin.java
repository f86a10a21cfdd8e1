/*
 * Sodium's search widget without its clear button (Escape clears): the text field starts 19 in,
 * after the leading icon, and ends 7 before the widget's right edge.
 */
package x.haider.prismpanel.mixin;

import java.util.function.Consumer;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractParentWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(value = SearchWidget.class, remap = false)
public abstract class SodiumSearchMixin extends AbstractParentWidget {
    @Shadow @Final private class_342 searchBox;

    protected SodiumSearchMixin(Dim2i dim) {
        super(dim);
    }

    /**
     * Runs after the constructor has built every child. Every FlatButtonWidget is removed from
     * them, and the text field is moved to 19 in from the widget's left.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void prismpanel$withoutClearButton(Dim2i dim, Consumer<String> onQuery, CallbackInfo ci) {
        method_25396().removeIf(FlatButtonWidget.class::isInstance);
        searchBox.method_46421(getX() + 19);
        // The width is computed after the x move, so the field ends 7 before the right edge. A
        // widget spanning 176..435 gives a field at 195 that is 233 wide.
        searchBox.method_25358(getLimitX() - 7 - searchBox.method_46426());
    }
}
