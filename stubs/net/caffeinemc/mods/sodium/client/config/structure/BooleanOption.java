// Stand-in for Sodium: a boolean option.
package net.caffeinemc.mods.sodium.client.config.structure;

import net.caffeinemc.mods.sodium.api.config.structure.BooleanOptionBuilder;
import net.minecraft.class_2960;

public final class BooleanOption extends Option<Boolean, BooleanOptionBuilder> implements BooleanOptionBuilder {
    public BooleanOption(class_2960 id) {
        super(id);
    }
}
