// Stand-in for Sodium: one mod's entry in the video settings.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2960;

public interface ModOptionsBuilder {
    ModOptionsBuilder setColorTheme(ColorThemeBuilder theme);

    ModOptionsBuilder setNonTintedIcon(class_2960 icon);

    ModOptionsBuilder addPage(OptionPageBuilder page);
}
