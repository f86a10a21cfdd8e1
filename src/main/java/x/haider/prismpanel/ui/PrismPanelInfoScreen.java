/*
 * Explains what the add-on changes in Sodium's video settings; closing returns to the Sodium
 * screen it was opened from. It is also the self-check's exit path: opened once the self-check
 * has completed while prismpanel.smokeTestExit is set, it schedules the game's stop.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class PrismPanelInfoScreen extends net.minecraft.class_437 {
    private static final int LINES = 6;
    private final VideoSettingsScreen parent;

    public PrismPanelInfoScreen(VideoSettingsScreen parent) {
        super(class_2561.method_43471("prismpanel.info.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        if (Boolean.getBoolean("prismpanel.smokeTestExit") && Boolean.getBoolean("prismpanel.smokeTestCompleted")) {
            field_22787.method_1592();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22787.field_1772, field_22785, 20, 20, 0xFFFFFFFF, true);
        for (int line = 1; line <= LINES; line++) {
            context.method_51439(field_22787.field_1772, class_2561.method_43471("prismpanel.info.line" + line), 20, 30 + line * 12, 0xFFD0D0D0, false);
        }
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
