/*
 * Finds Sodium's own Undo and Apply buttons among a video settings screen's children.
 */
package x.haider.prismpanel.ui;

import java.util.EnumMap;
import java.util.Map;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_364;

@Environment(EnvType.CLIENT)
public record SodiumActionButtons(FlatButtonWidget undo, FlatButtonWidget apply) {
    /**
     * Only buttons that present tagged with a role are kept. If two children share a role, the
     * later one overwrites the earlier. A role with no button comes back as a null component.
     */
    public static SodiumActionButtons resolve(VideoSettingsScreen screen) {
        Map<ActionButtonPresentation.Role, FlatButtonWidget> buttons = new EnumMap<>(ActionButtonPresentation.Role.class);
        for (class_364 child : screen.method_25396()) {
            if (child instanceof FlatButtonWidget button && ActionButtonPresentation.role(button) != null) {
                buttons.put(ActionButtonPresentation.role(button), button);
            }
        }
        return new SodiumActionButtons(buttons.get(ActionButtonPresentation.Role.UNDO), buttons.get(ActionButtonPresentation.Role.APPLY));
    }
}
