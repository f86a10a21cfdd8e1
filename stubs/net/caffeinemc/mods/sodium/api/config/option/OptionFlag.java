// Stand-in for Sodium: what applying an option needs.
package net.caffeinemc.mods.sodium.api.config.option;

public enum OptionFlag {
    REQUIRES_GAME_RESTART
}
