// Stand-in for Sodium: a page of option groups.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2561;

public interface OptionPageBuilder {
    OptionPageBuilder setName(class_2561 name);

    OptionPageBuilder addOptionGroup(OptionGroupBuilder group);
}
