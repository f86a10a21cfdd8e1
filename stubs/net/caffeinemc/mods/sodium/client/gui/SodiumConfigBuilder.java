// Stand-in for Sodium: Sodium's own video settings, registered through its own config API.
package net.caffeinemc.mods.sodium.client.gui;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.structure.BooleanOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.IntegerOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class SodiumConfigBuilder implements ConfigEntryPoint {
    @Override
    public void registerConfigEarly(ConfigBuilder builder) {
        builder.registerModOptions("sodium")
            .setNonTintedIcon(class_2960.method_60654("sodium:textures/gui/config-icon.png"))
            .addPage(page(builder, "General",
                integer(builder, "general.render_distance", "Render Distance", 2, 32, 12),
                bool(builder, "general.vsync", "VSync", true),
                bool(builder, "general.autosave_indicator", "Autosave Indicator", true)))
            .addPage(page(builder, "Quality",
                integer(builder, "quality.biome_blend", "Biome Blend", 0, 7, 2),
                bool(builder, "quality.clouds", "Clouds", true)))
            .addPage(page(builder, "Performance",
                integer(builder, "performance.chunk_builder_threads", "Chunk Builder Threads", 0, 8, 0),
                bool(builder, "performance.entity_culling", "Entity Culling", true)))
            .addPage(page(builder, "Advanced",
                bool(builder, "advanced.persistent_mapping", "Use Persistent Mapping", true)));
    }

    private static OptionPageBuilder page(ConfigBuilder builder, String name, StatefulOptionBuilder<?, ?>... options) {
        OptionGroupBuilder group = builder.createOptionGroup().setName(class_2561.method_43470(name));
        for (StatefulOptionBuilder<?, ?> option : options) group.addOption(option);
        return builder.createOptionPage().setName(class_2561.method_43470(name)).addOptionGroup(group);
    }

    private static BooleanOptionBuilder bool(ConfigBuilder builder, String id, String name, boolean value) {
        // Each option keeps its value in a one-element array captured by its binding, and its
        // storage handler does nothing. Apply therefore changes only memory in this stub, unlike
        // Sodium, which writes its options file after saving.
        boolean[] stored = { value };
        return builder.createBooleanOption(class_2960.method_60654("sodium:" + id)).setName(class_2561.method_43470(name))
            .setTooltip(class_2561.method_43470(name)).setStorageHandler(() -> { }).setDefaultValue(value)
            .setBinding(newValue -> stored[0] = newValue, () -> stored[0]);
    }

    private static IntegerOptionBuilder integer(ConfigBuilder builder, String id, String name, int min, int max, int value) {
        int[] stored = { value };
        return builder.createIntegerOption(class_2960.method_60654("sodium:" + id)).setName(class_2561.method_43470(name))
            .setTooltip(class_2561.method_43470(name)).setStorageHandler(() -> { }).setDefaultValue(value)
            .setBinding(newValue -> stored[0] = newValue, () -> stored[0]).setRange(min, max, 1)
            .setValueFormatter(number -> class_2561.method_43470(Integer.toString(number)));
    }
}
