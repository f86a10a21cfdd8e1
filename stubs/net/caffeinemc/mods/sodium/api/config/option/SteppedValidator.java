// Stand-in for Sodium: the range and step of an integer option.
package net.caffeinemc.mods.sodium.api.config.option;

public record SteppedValidator(int min, int max, int step) {
}
