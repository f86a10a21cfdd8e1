/*
 * Moves one of Sodium's widgets by replacing its rectangle.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.AbstractWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Used by SodiumPanelScreenMixin after rebuild to move the donation pair.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = AbstractWidget.class, remap = false)
public interface SodiumWidgetAccessor {
    /**
     * Writes the dim field directly. The new rectangle holds until the next rebuild, when Sodium
     * and the arrange step set it again.
     */
    @Accessor("dim")
    void prismpanel$setDim(Dim2i dim);
}
