// Stand-in for Sodium: builds mods' option structures.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2960;

public interface ConfigBuilder {
    ModOptionsBuilder registerModOptions(String configId);

    ColorThemeBuilder createColorTheme();

    OptionPageBuilder createOptionPage();

    OptionGroupBuilder createOptionGroup();

    BooleanOptionBuilder createBooleanOption(class_2960 id);

    IntegerOptionBuilder createIntegerOption(class_2960 id);
}
