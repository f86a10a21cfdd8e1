// Stand-in for Sodium: an option, which is its own builder: it holds a pending value until Apply writes it through its binding.
package net.caffeinemc.mods.sodium.client.config.structure;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.OptionFlag;
import net.caffeinemc.mods.sodium.api.config.structure.StatefulOptionBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public abstract class Option<V, B> implements StatefulOptionBuilder<V, B> {
    private final class_2960 id;
    private final Set<OptionFlag> flags = EnumSet.noneOf(OptionFlag.class);
    private class_2561 name;
    private class_2561 tooltip;
    private StorageEventHandler storage;
    private Consumer<V> save;
    private Supplier<V> load;
    private V value;

    protected Option(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public class_2561 getName() {
        return name;
    }

    public class_2561 getTooltip() {
        return tooltip;
    }

    public Set<OptionFlag> getFlags() {
        return Collections.unmodifiableSet(flags);
    }

    public StorageEventHandler getStorage() {
        return storage;
    }

    public V getValidatedValue() {
        return value;
    }

    public void modifyValue(V value) {
        this.value = validate(value);
    }

    protected V validate(V value) {
        return value;
    }

    public boolean hasChanged() {
        return !value.equals(load.get());
    }

    public void resetFromBinding() {
        value = validate(load.get());
    }

    public void applyChanges() {
        save.accept(value);
    }

    public class_2561 getValueText() {
        return class_2561.method_43470(String.valueOf(value));
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    @Override
    public B setName(class_2561 name) {
        this.name = name;
        return self();
    }

    @Override
    public B setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    @Override
    public B setStorageHandler(StorageEventHandler storage) {
        this.storage = storage;
        return self();
    }

    @Override
    public B setBinding(Consumer<V> save, Supplier<V> load) {
        this.save = save;
        this.load = load;
        return self();
    }

    @Override
    public B setDefaultValue(V value) {
        // This stub ignores the default value, unlike Sodium, which stores it with the option.
        return self();
    }

    @Override
    public B setFlags(OptionFlag... flags) {
        Collections.addAll(this.flags, flags);
        return self();
    }
}
