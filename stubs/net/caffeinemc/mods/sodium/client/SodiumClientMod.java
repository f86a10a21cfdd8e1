// Stand-in for Sodium: the client mod, holding Sodium's own settings.
package net.caffeinemc.mods.sodium.client;

import net.caffeinemc.mods.sodium.client.gui.SodiumGameOptions;

public final class SodiumClientMod {
    private static final SodiumGameOptions OPTIONS = new SodiumGameOptions();

    public static SodiumGameOptions options() {
        return OPTIONS;
    }
}
