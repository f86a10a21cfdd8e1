/*
 * Reads the icon of a mod header row in Sodium's option list.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(value = OptionListWidget.ModHeaderWidget.class, remap = false)
public interface SodiumOptionModHeaderAccessor {
    @Accessor("icon")
    class_2960 prismpanel$getIcon();
}
