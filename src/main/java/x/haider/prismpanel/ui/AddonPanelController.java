/*
 * One per video settings screen (AddonPanelHost). It owns the two panels that can take the place
 * beside the main option column: the dock, a second native OptionListWidget holding one add-on's
 * options, and System Info. They exclude each other. On wide windows the panel sits 10 right of
 * the main column; where that column would not fit inside the 8-unit screen inset the window is
 * compact and the panel covers the main column, which then leaves the screen's children. Either
 * way the panel is as wide as the main column and shares its top and bottom.
 *
 * Every change rebuilds the screen, whose rebuild calls arrange. The open dock and the open
 * System Info panel are remembered across screen objects: a brand-new screen restores them, while
 * leaving a screen disposes its System Info panel so the same screen comes back with it closed.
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
    private static String rememberedDock;
    private static SystemInfoPanel rememberedSystemInfo;
    private final VideoSettingsScreen screen;
    private ModOptions detached;
    private OptionListWidget detachedList;
    private SystemInfoPanel systemInfo;
    private boolean compact;

    public AddonPanelController(VideoSettingsScreen screen) {
        this.screen = screen;
        detached = ConfigManager.CONFIG.getModOptions().stream().filter(mod -> mod.configId().equals(rememberedDock)).findFirst().orElse(null);
        if (rememberedSystemInfo != null) {
            systemInfo = new SystemInfoPanel(this::closed);
            if (rememberedSystemInfo.selectedSection() != null) systemInfo.restoreSection(rememberedSystemInfo.selectedSection());
        }
    }

    /**
     * Add-ons with option pages can be docked; Sodium is always the main column.
     */
    public static boolean canDetach(ModOptions mod) {
        return !"sodium".equals(mod.configId()) && !mod.pages().isEmpty();
    }

    public void toggle(ModOptions mod) {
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

    /**
     * The option list under the pointer: the dock where it is, none over System Info, else main.
     */
    public OptionListWidget interactionList(OptionListWidget main, double mouseX, double mouseY) {
        if (systemInfo != null && systemInfo.bounds().containsCursor(mouseX, mouseY)) return null;
        return detachedList != null && detachedList.method_25405(mouseX, mouseY) ? detachedList : main;
    }

    /**
     * A dock control's tooltip goes right of the dock, up to the screen inset; others keep Sodium's.
     */
    public Dim2i tooltipAreaFor(ControlElement control, Dim2i area) {
        if (detachedList == null || !detachedList.getControls().contains(control)) return area;
        int x = detachedList.getLimitX() + 5;
        return new Dim2i(x, detachedList.getY(), Math.max(0, screen.field_22789 - INSET - x), detachedList.getHeight());
    }

    /**
     * The mods the main column shows: all but the docked one.
     */
    public List<ModOptions> mainMods(List<ModOptions> mods) {
        return detached == null ? mods : mods.stream().filter(mod -> mod != detached).toList();
    }

    /**
     * Called at the end of every rebuild with the new main column: builds the dock and places the
     * open panel, then remembers both for the next screen.
     */
    public void arrange(OptionListWidget main) {
        compact = main.getLimitX() + GAP + main.getWidth() > screen.field_22789 - INSET;
        Dim2i column = new Dim2i(compact ? main.getX() : main.getLimitX() + GAP, main.getY(), main.getWidth(), main.getHeight());
        detachedList = detached == null ? null : new OptionListWidget(column, List.of(detached));
        if (systemInfo != null) systemInfo.setBounds(column);
        rememberedDock = detachedId();
        rememberedSystemInfo = systemInfo;
    }

    /**
     * Sidebar navigation: a docked add-on's page scrolls the dock; on compact windows any other
     * page closes the covering panel so the main column shows it.
     */
    public boolean jumpTo(Page page) {
        if (detached != null && detached.pages().contains(page)) {
            detachedList.scrollToPage(page);
            return true;
        }
        if (compact && (detached != null || systemInfo != null)) close();
        return false;
    }

    /**
     * Leaving the screen: stops System Info without forgetting it for a brand-new screen.
     */
    public void dispose() {
        SystemInfoPanel panel = systemInfo;
        systemInfo = null;
        if (panel != null) panel.onClose();
    }

    private void closed(SystemInfoPanel panel) {
        if (systemInfo != panel) return;
        systemInfo = null;
        refresh();
    }

    private void refresh() {
        screen.method_25410(class_310.method_1551(), screen.field_22789, screen.field_22790);
    }
}
