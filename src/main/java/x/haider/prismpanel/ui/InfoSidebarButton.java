/*
 * The compact 22x22 information button beside Language in the sidebar footer. Activating it
 * opens PrismPanelInfoScreen, which returns to this Sodium screen when closed.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4264;

@Environment(EnvType.CLIENT)
public final class InfoSidebarButton extends class_4264 {
    private final VideoSettingsScreen screen;

    public InfoSidebarButton(int x, int y, VideoSettingsScreen screen) {
        super(x, y, 22, 22, class_2561.method_43471("prismpanel.sidebar.info"));
        this.screen = screen;
    }

    @Override
    public void method_25306() {
        class_310.method_1551().method_1507(new PrismPanelInfoScreen(screen));
    }
}
