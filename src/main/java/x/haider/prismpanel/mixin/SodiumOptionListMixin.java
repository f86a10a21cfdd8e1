/*
 * Sodium's option list with 27-high rows and without Sodium's own heading above General.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Both hooks change how rebuild lays out rows without replacing rebuild itself; everything else it
 * builds is Sodium's own.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = OptionListWidget.class, remap = false)
public abstract class SodiumOptionListMixin {
    /**
     * Only the rectangle handed to each ControlElement changes: x, y and width stay as rebuild
     * computed them and the height becomes 27. The gap between rows is whatever rebuild uses,
     * since no hook here touches it.
     */
    @ModifyArg(method = "rebuild", index = 1, at = @At(value = "INVOKE",
        target = "Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;<init>(Lnet/caffeinemc/mods/sodium/client/config/structure/Option;Lnet/caffeinemc/mods/sodium/client/util/Dim2i;)V"))
    private Dim2i prismpanel$largerRow(Dim2i row) {
        return new Dim2i(row.x(), row.y(), row.width(), 27);
    }

    /**
     * Cancelling at HEAD and returning the incoming y makes Sodium's own header use no height, so
     * the first row starts where the header would have been. Every other mod's header runs
     * Sodium's code unchanged.
     */
    @Inject(method = "addModHeader", at = @At("HEAD"), cancellable = true)
    private void prismpanel$withoutSodiumHeading(ModOptions mod, int y, CallbackInfoReturnable<Integer> cir) {
        if ("sodium".equals(mod.configId())) cir.setReturnValue(y);
    }
}
