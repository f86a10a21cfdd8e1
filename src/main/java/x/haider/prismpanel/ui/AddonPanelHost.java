/*
 * Implemented on Sodium's video settings screen by SodiumPanelScreenMixin: each screen owns one
 * add-on panel controller.
 */
package x.haider.prismpanel.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface AddonPanelHost {
    AddonPanelController prismpanel$addonPanel();
}
