/*
 * Reads the icon of a mod header in Sodium's page list; Sodium's own header has an icon in the
 * sodium namespace.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(value = PageListWidget.HeaderEntryWidget.class, remap = false)
public interface SodiumSidebarBrandHeaderAccessor {
    @Accessor("icon")
    class_2960 prismpanel$getIcon();
}
