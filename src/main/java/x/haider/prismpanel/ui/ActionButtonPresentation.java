/*
 * Presents Sodium's own Undo, Apply and Done buttons: each keeps its native action and size and
 * moves to its place in ActionButtonCornerLayout. role tells the three apart from any other flat
 * button; buttons are remembered weakly, so old screens' buttons go away with them.
 */
package x.haider.prismpanel.ui;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import x.haider.prismpanel.layout.ActionButtonCornerLayout;
import x.haider.prismpanel.mixin.SodiumWidgetAccessor;

@Environment(EnvType.CLIENT)
public final class ActionButtonPresentation {
    private static final Map<FlatButtonWidget, Role> ROLES = Collections.synchronizedMap(new WeakHashMap<>());

    private ActionButtonPresentation() {
    }

    public static Role role(FlatButtonWidget button) {
        return ROLES.get(button);
    }

    public static void present(FlatButtonWidget button, Role role, ActionButtonCornerLayout layout) {
        int x = switch (role) {
            case UNDO -> layout.undoX();
            case APPLY -> layout.applyX();
            case DONE -> layout.doneX();
        };
        ((SodiumWidgetAccessor) button).prismpanel$setDim(new Dim2i(x, layout.y(), layout.buttonWidth(), layout.buttonHeight()));
        ROLES.put(button, role);
    }

    public enum Role { UNDO, APPLY, DONE }
}
