// Stand-in for Sodium: a group of options.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2561;

public interface OptionGroupBuilder {
    OptionGroupBuilder setName(class_2561 name);

    OptionGroupBuilder addOption(StatefulOptionBuilder<?, ?> option);
}
