// Stand-in for Sodium: an integer option shown as a slider.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;

public interface IntegerOptionBuilder extends StatefulOptionBuilder<Integer, IntegerOptionBuilder> {
    IntegerOptionBuilder setRange(int min, int max, int step);

    IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter);
}
