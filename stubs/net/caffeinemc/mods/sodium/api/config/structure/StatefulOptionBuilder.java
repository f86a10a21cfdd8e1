// Stand-in for Sodium: what every option builder sets: labels, storage, binding, default and flags.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.OptionFlag;
import net.minecraft.class_2561;

public interface StatefulOptionBuilder<V, B> {
    B setName(class_2561 name);

    B setTooltip(class_2561 tooltip);

    B setStorageHandler(StorageEventHandler handler);

    B setBinding(Consumer<V> save, Supplier<V> load);

    B setDefaultValue(V value);

    B setFlags(OptionFlag... flags);
}
