// Stand-in for Sodium: a named group of options, its own builder.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.minecraft.class_2561;

public final class OptionGroup implements OptionGroupBuilder {
    private final List<Option<?, ?>> options = new ArrayList<>();
    private class_2561 name;

    public class_2561 name() {
        return name;
    }

    public List<Option<?, ?>> options() {
        return options;
    }

    @Override
    public OptionGroupBuilder setName(class_2561 name) {
        this.name = name;
        return this;
    }

    @Override
    public OptionGroupBuilder addOption(StatefulOptionBuilder<?, ?> option) {
        options.add((Option<?, ?>) option);
        return this;
    }
}
