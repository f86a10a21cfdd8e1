// Stand-in for Sodium: a named page of option groups, its own builder.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.caffeinemc.mods.sodium.api.config.structure.OptionGroupBuilder;
import net.caffeinemc.mods.sodium.api.config.structure.OptionPageBuilder;
import net.minecraft.class_2561;

public final class Page implements OptionPageBuilder {
    private final List<OptionGroup> groups = new ArrayList<>();
    private class_2561 name;

    public class_2561 name() {
        return name;
    }

    public List<OptionGroup> groups() {
        return groups;
    }

    @Override
    public OptionPageBuilder setName(class_2561 name) {
        this.name = name;
        return this;
    }

    @Override
    public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) {
        groups.add((OptionGroup) group);
        return this;
    }
}
