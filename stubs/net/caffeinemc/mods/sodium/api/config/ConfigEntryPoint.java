// Stand-in for Sodium: the config API's entry point, found through the loader's sodium:config_api_user entry points.
package net.caffeinemc.mods.sodium.api.config;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;

public interface ConfigEntryPoint {
    default void registerConfigEarly(ConfigBuilder builder) {
    }

    default void registerConfigLate(ConfigBuilder builder) {
    }
}
