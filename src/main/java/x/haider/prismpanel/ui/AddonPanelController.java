/*
 * One per video settings screen: the dock (a second native option list with one add-on's options)
 * and System Info, which exclude each other. On wide windows the panel sits 10 right of the main
 * column; where that would pass the 8-unit screen inset the window is compact and the panel covers
 * the main column, which leaves the screen's children. Each change rebuilds the screen, whose
 * rebuild calls arrange. A brand-new screen restores the open dock or System Info; leaving a screen
 * disposes its System Info, so the same screen comes back with it closed.
 */
package x.haider.prismpanel.ui;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class AddonPanelController {
    private static final int GAP = 10;
    private static final int INSET = 8;
    /**
     * Each screen gets its own controller instance, but the two remembered statics are shared by
     * all of them. arrange writes them and the next constructor reads them, so they carry the open
     * dock and System Info from one screen to the next.
     */
    private static String rememberedDock;
    private static SystemInfoPanel rememberedSystemInfo;
    private final VideoSettingsScreen screen;
    private ModOptions detached;
    private OptionListWidget detachedList;
    private SystemInfoPanel systemInfo;
    private boolean compact;

    public AddonPanelController(VideoSettingsScreen screen) {
        this.screen = screen;
        // This matches by configId. When rememberedDock is null, equals(null) is false for every
        // mod, so detached starts as null.
        detached = ConfigManager.CONFIG.getModOptions().stream().filter(mod -> mod.configId().equals(rememberedDock)).findFirst().orElse(null);
        if (rememberedSystemInfo != null) {
            // The panel is a new instance and not the remembered one. restoreSection starts a
            // fresh sampler for it, because the old panel's sampler may already be shut down.
            systemInfo = new SystemInfoPanel(this::closed);
            if (rememberedSystemInfo.selectedSection() != null) systemInfo.restoreSection(rememberedSystemInfo.selectedSection());
        }
    }

    public static boolean canDetach(ModOptions mod) {
        // The Yoda-style equals also tolerates a null configId. Sodium's own options and mods
        // without pages can never be docked.
        return !"sodium".equals(mod.configId()) && !mod.pages().isEmpty();
    }

    public void toggle(ModOptions mod) {
        // Toggling the docked mod again undocks it; toggling another mod swaps it in. dispose
        // closes System Info because the two exclude each other. detached is set before refresh so
        // that arrange builds the matching list.
        detached = detached == mod ? null : mod;
        dispose();
        refresh();
    }

    public boolean isDetached(ModOptions mod) {
        return detached == mod;
    }

    public OptionListWidget detachedList() {
        return detachedList;
    }

    public String detachedId() {
        return detached == null ? null : detached.configId();
    }

    public void close() {
        detached = null;
        dispose();
        refresh();
    }

    public void toggleSystemInfo() {
        // If the panel is open, its onClose reaches closed(), which clears the field and rebuilds
        // the screen. So this path needs no refresh of its own.
        if (systemInfo != null) {
            systemInfo.onClose();
            return;
        }
        detached = null;
        systemInfo = new SystemInfoPanel(this::closed);
        refresh();
    }

    public SystemInfoPanel systemInfo() {
        return systemInfo;
    }

    public boolean isCompact() {
        return compact;
    }

    public OptionListWidget interactionList(OptionListWidget main, double mouseX, double mouseY) {
        // A null result means the cursor is over System Info, and neither option list should take
        // the input.
        if (systemInfo != null && systemInfo.bounds().containsCursor(mouseX, mouseY)) return null;
        return detachedList != null && detachedList.method_25405(mouseX, mouseY) ? detachedList : main;
    }

    public Dim2i tooltipAreaFor(ControlElement control, Dim2i area) {
        if (detachedList == null || !detachedList.getControls().contains(control)) return area;
        // The dock's tooltips go to the area between 5 right of the dock and the 8-unit inset. For
        // example, limitX 400 on a 500-wide screen gives x 405 and width 87; a narrower gap clamps
        // the width to 0.
        int x = detachedList.getLimitX() + 5;
        return new Dim2i(x, detachedList.getY(), Math.max(0, screen.field_22789 - INSET - x), detachedList.getHeight());
    }

    public List<ModOptions> mainMods(List<ModOptions> mods) {
        return detached == null ? mods : mods.stream().filter(mod -> mod != detached).toList();
    }

    public void arrange(OptionListWidget main) {
        // Take a main column at x 130 with width 300, so limitX is 430. That gives 430 + 10 + 300
        // = 740. On a 700-wide screen, 740 > 692, so the window is compact and the panel reuses x
        // 130.
        compact = main.getLimitX() + GAP + main.getWidth() > screen.field_22789 - INSET;
        Dim2i column = new Dim2i(compact ? main.getX() : main.getLimitX() + GAP, main.getY(), main.getWidth(), main.getHeight());
        // The dock list is rebuilt on every arrange. A dock chosen before the rebuild only gets
        // its list here.
        detachedList = detached == null ? null : new OptionListWidget(column, List.of(detached));
        if (systemInfo != null) systemInfo.setBounds(column);
        rememberedDock = detachedId();
        rememberedSystemInfo = systemInfo;
    }

    public boolean jumpTo(Page page) {
        if (detached != null && detached.pages().contains(page)) {
            // detachedList is non-null here only because arrange has run since detached was set.
            detachedList.scrollToPage(page);
            return true;
        }
        // In compact mode the panel covers the main column, so it is closed to reveal the main
        // list. Returning false leaves the jump to the caller.
        if (compact && (detached != null || systemInfo != null)) close();
        return false;
    }

    public void dispose() {
        SystemInfoPanel panel = systemInfo;
        // The field is cleared before onClose, so the closed callback sees a different panel and
        // skips its rebuild.
        systemInfo = null;
        if (panel != null) panel.onClose();
    }

    private void closed(SystemInfoPanel panel) {
        // Callbacks from panels that are no longer current, such as disposed ones, are ignored.
        if (systemInfo != panel) return;
        systemInfo = null;
        refresh();
    }

    private void refresh() {
        // This re-initialises the screen at its current size, and that rebuild calls arrange
        // again.
        screen.method_25410(class_310.method_1551(), screen.field_22789, screen.field_22790);
    }
}
