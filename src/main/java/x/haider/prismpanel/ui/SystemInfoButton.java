/*
 * Opens and closes the System Info panel; placed by SystemInfoLayout on every screen rebuild.
 */
package x.haider.prismpanel.ui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4264;

import x.haider.prismpanel.layout.SystemInfoLayout;

@Environment(EnvType.CLIENT)
public final class SystemInfoButton extends class_4264 {
    private final AddonPanelController controller;

    /**
     * The position and size come from the box SystemInfoLayout computed for this rebuild.
     */
    public SystemInfoButton(SystemInfoLayout.Box box, AddonPanelController controller) {
        super(box.x(), box.y(), box.width(), box.height(), class_2561.method_43471("prismpanel.system_info.button"));
        this.controller = controller;
    }

    @Override
    public void method_25306() {
        // Each press either opens a new panel or closes the current one, and both paths rebuild
        // the screen.
        controller.toggleSystemInfo();
    }
}
