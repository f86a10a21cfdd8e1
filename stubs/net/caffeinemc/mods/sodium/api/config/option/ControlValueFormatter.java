// Stand-in for Sodium: turns an integer option's value into its label.
package net.caffeinemc.mods.sodium.api.config.option;

import net.minecraft.class_2561;

@FunctionalInterface
public interface ControlValueFormatter {
    class_2561 format(int value);
}
