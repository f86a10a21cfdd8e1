/*
 * The Language half of the sidebar footer: 30 high under the navigation. Activating it opens
 * Minecraft's language screen, which returns to this Sodium screen when closed.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_426;
import net.minecraft.class_4264;

@Environment(EnvType.CLIENT)
public final class LanguageSidebarButton extends class_4264 {
    private final VideoSettingsScreen screen;

    public LanguageSidebarButton(int x, int y, int width, VideoSettingsScreen screen) {
        super(x, y, width, 30, class_2561.method_43471("prismpanel.sidebar.language"));
        this.screen = screen;
    }

    @Override
    public void method_25306() {
        class_310 client = class_310.method_1551();
        client.method_1507(new class_426(screen, client.field_1690, client.method_1526()));
    }
}
