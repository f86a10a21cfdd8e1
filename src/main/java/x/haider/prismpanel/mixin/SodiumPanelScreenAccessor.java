/*
 * Reads the widgets that Sodium's video settings screen keeps in private fields: the main option
 * list, its tooltip, the page list and the search widget.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(value = VideoSettingsScreen.class, remap = false)
public interface SodiumPanelScreenAccessor {
    @Accessor("optionList")
    OptionListWidget prismpanel$mainOptions();

    @Accessor("tooltip")
    ScrollableTooltip prismpanel$tooltip();

    @Accessor("pageList")
    PageListWidget prismpanel$pages();

    @Accessor("searchWidget")
    SearchWidget prismpanel$search();
}
