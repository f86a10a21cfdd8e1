// Stand-in for Sodium: one mod's options in the video settings, its own builder.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.structure.ColorThemeBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.minecraft.class_2960;

public final class ModOptions implements ModOptionsBuilder {
    private final String configId;
    private final String name;
    private final List<Page> pages = new ArrayList<>();
    private class_2960 icon;

    public ModOptions(String configId, String name) {
        this.configId = configId;
        this.name = name;
    }

    public String configId() {
        return configId;
    }

    public String name() {
        return name;
    }

    public class_2960 icon() {
        return icon;
    }

    public List<Page> pages() {
        return pages;
    }

    @Override
    public ModOptionsBuilder setColorTheme(ColorThemeBuilder theme) {
        // This stub drops the theme, unlike Sodium, which keeps it for the mod's entry in the
        // settings.
        return this;
    }

    @Override
    public ModOptionsBuilder setNonTintedIcon(class_2960 icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public ModOptionsBuilder addPage(OptionPageBuilder page) {
        pages.add((Page) page);
        return this;
    }
}
