// Stand-in for Sodium: Sodium's own settings file contents.
package net.caffeinemc.mods.sodium.client.gui;

public final class SodiumGameOptions {
    public final NotificationSettings notifications = new NotificationSettings();

    public static final class NotificationSettings {
        public boolean hasClearedDonationButton;
    }
}
