// Stand-in for Sodium: marks a config entry point for Forge's loader with its mod id.
package net.caffeinemc.mods.sodium.api.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigEntryPointForge {
    String value();
}
