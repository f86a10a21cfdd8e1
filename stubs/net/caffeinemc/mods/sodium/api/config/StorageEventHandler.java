// Stand-in for Sodium: called once per storage after Apply has written options through their bindings.
package net.caffeinemc.mods.sodium.api.config;

@FunctionalInterface
public interface StorageEventHandler {
    void afterSave();
}
