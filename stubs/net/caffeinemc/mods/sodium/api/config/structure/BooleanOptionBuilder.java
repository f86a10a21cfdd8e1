// Stand-in for Sodium: a boolean option.
package net.caffeinemc.mods.sodium.api.config.structure;

public interface BooleanOptionBuilder extends StatefulOptionBuilder<Boolean, BooleanOptionBuilder> {
}
