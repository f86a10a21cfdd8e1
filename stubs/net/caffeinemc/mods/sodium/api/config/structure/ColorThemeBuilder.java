// Stand-in for Sodium: a mod's colour theme.
package net.caffeinemc.mods.sodium.api.config.structure;

public interface ColorThemeBuilder {
    ColorThemeBuilder setBaseThemeRGB(int rgb);
}
