// Stand-in for Sodium: the registered mods' options: built from the config entry points with Sodium first, reset, applied and compared.
package net.caffeinemc.mods.sodium.client.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.structure.BooleanOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ColorThemeBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.IntegerOptionBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.ModOptionsBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.caffeinemc.mods.sodium.client.config.structure.BooleanOption;
import net.caffeinemc.mods.sodium.client.config.structure.IntegerOption;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.OptionGroup;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class ConfigManager {
    public static final ConfigManager CONFIG = new ConfigManager();
    private final List<ModOptions> modOptions = new ArrayList<>();

    private ConfigManager() {
        List<ConfigEntryPoint> users = FabricLoader.getInstance().getEntrypoints("sodium:config_api_user", ConfigEntryPoint.class);
        ConfigBuilder builder = new Builder();
        users.forEach(user -> user.registerConfigEarly(builder));
        users.forEach(user -> user.registerConfigLate(builder));
        modOptions.sort(Comparator.comparing(mod -> !"sodium".equals(mod.configId())));
        resetAllOptionsFromBindings();
    }

    public List<ModOptions> getModOptions() {
        return Collections.unmodifiableList(modOptions);
    }

    public Option<?, ?> getOption(class_2960 id) {
        return options().filter(option -> option.getId().equals(id)).findFirst().orElse(null);
    }

    public void resetAllOptionsFromBindings() {
        options().forEach(Option::resetFromBinding);
    }

    public void applyAllOptions() {
        Set<StorageEventHandler> storages = new LinkedHashSet<>();
        options().filter(Option::hasChanged).forEach(option -> {
            option.applyChanges();
            storages.add(option.getStorage());
        });
        storages.forEach(StorageEventHandler::afterSave);
    }

    public boolean anyOptionChanged() {
        return options().anyMatch(Option::hasChanged);
    }

    private Stream<Option<?, ?>> options() {
        return modOptions.stream().flatMap(mod -> mod.pages().stream()).flatMap(page -> page.groups().stream()).flatMap(group -> group.options().stream());
    }

    private final class Builder implements ConfigBuilder {
        @Override
        public ModOptionsBuilder registerModOptions(String configId) {
            String name = FabricLoader.getInstance().getModContainer(configId).map(mod -> mod.getMetadata().getName()).orElse(configId);
            ModOptions mod = new ModOptions(configId, name);
            modOptions.add(mod);
            return mod;
        }

        @Override
        public ColorThemeBuilder createColorTheme() {
            // This stub discards the colour, unlike Sodium, which builds the mod's colour theme
            // from this base RGB.
            return new ColorThemeBuilder() {
                @Override
                public ColorThemeBuilder setBaseThemeRGB(int rgb) {
                    return this;
                }
            };
        }

        @Override
        public OptionPageBuilder createOptionPage() {
            return new Page();
        }

        @Override
        public OptionGroupBuilder createOptionGroup() {
            return new OptionGroup();
        }

        @Override
        public BooleanOptionBuilder createBooleanOption(class_2960 id) {
            return new BooleanOption(id);
        }

        @Override
        public IntegerOptionBuilder createIntegerOption(class_2960 id) {
            return new IntegerOption(id);
        }
    }
}
