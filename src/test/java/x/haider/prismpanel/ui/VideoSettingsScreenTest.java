/*
 * Sodium's video settings screen with the add-on's mixins applied: the restyled layout and its
 * rule at the sizes where it changes, the footer round trips, System Info and the add-on dock.
 */
package x.haider.prismpanel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.BooleanOption;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.gui.Dimensioned;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_426;
import net.minecraft.class_4264;
import net.minecraft.class_442;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import x.haider.prismpanel.layout.SystemInfoLayout;
import x.haider.prismpanel.mixin.SodiumPanelScreenAccessor;
import x.haider.prismpanel.system.HardwareSnapshot;

/**
 * Every test shares one client and the global ConfigManager.CONFIG. Each open call replaces
 * screen, and reset then restores every option, so no state should carry from one test into the
 * next.
 */
class VideoSettingsScreenTest {
    private static class_310 client;
    /**
     * Looked up by id in the shared config. The cast assumes that id is registered as a boolean
     * option, as SodiumConfigBuilder does on its General page, because getOption returns null for
     * an unknown id.
     */
    private final BooleanOption autosave = (BooleanOption) ConfigManager.CONFIG.getOption(class_2960.method_60654("sodium:general.autosave_indicator"));
    /**
     * Holds the screen from the latest open call; reset uses it to reach that screen's add-on
     * panel controller.
     */
    private VideoSettingsScreen screen;

    @BeforeAll
    static void start() {
        // Reuses the instance that class_310.method_1551 returns when it is non-null, and
        // otherwise constructs one, so all tests run against a single client.
        client = class_310.method_1551() != null ? class_310.method_1551() : new class_310();
    }

    @AfterEach
    void reset() {
        // Closes the last screen's add-on panel controller, then resets every option from its
        // binding. The reset discards pending edits such as the autosave toggle made in
        // footerButtonsRoundTripWithPendingEdits.
        if (screen != null) ((AddonPanelHost) screen).prismpanel$addonPanel().close();
        ConfigManager.CONFIG.resetAllOptionsFromBindings();
    }

    private VideoSettingsScreen open(int width, int height) {
        // Builds a new screen on every call, hands it to client.method_1507, then applies the
        // requested size through method_25410, so each test gets a fresh layout.
        screen = (VideoSettingsScreen) VideoSettingsScreen.createScreen(new class_442());
        client.method_1507(screen);
        screen.method_25410(client, width, height);
        return screen;
    }

    private static <T> T child(List<?> children, Class<T> type) {
        // Returns the first element of the requested type; orElseThrow fails the test with
        // NoSuchElementException when there is none.
        return children.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static Dim2i box(Dimensioned widget) {
        // Copies a widget's position and size into a Dim2i so that record equality can compare a
        // whole rectangle in one assertion.
        return new Dim2i(widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight());
    }

    @Test
    void restyledAt640x360() {
        SodiumPanelScreenAccessor access = (SodiumPanelScreenAccessor) open(640, 360);
        assertEquals(new Dim2i(8, 6, 605, 348), screen.getDimensions());
        assertEquals(new Dim2i(8, 6, 165, 312), box(access.prismpanel$pages()));
        // Worked at 640 wide: the sidebar starts at x 8 and is 165 wide, so the column starts 3
        // pixels past its edge at 176. The column sits 5 pixels below the 20-tall search box (6 +
        // 20 + 5 = 31) and ends at y 318, level with the sidebar (31 + 287 = 6 + 312).
        assertEquals(new Dim2i(176, 31, 244, 287), box(access.prismpanel$mainOptions()));
        assertEquals(new Dim2i(176, 6, 244, 20), box(access.prismpanel$search()));
        // The buttons are listed in the order they occur among the children. First come a 100-wide
        // and a 20-wide button at the top with a 3-pixel gap (509 + 100 + 3 = 612). Then come
        // three 65-wide buttons at y 332, placed right to left 70 apart, sharing the right edge
        // 632.
        assertEquals(List.of(new Dim2i(509, 6, 100, 20), new Dim2i(612, 6, 20, 20), new Dim2i(567, 332, 65, 20), new Dim2i(497, 332, 65, 20),
            new Dim2i(427, 332, 65, 20)), screen.method_25396().stream().filter(FlatButtonWidget.class::isInstance).map(button -> box((FlatButtonWidget) button)).toList());
        // If the first SidebarNavigationEntry is not Dimensioned, the pattern match yields null
        // and box throws, failing the test. The entry is inset 6 from the sidebar on each side (14
        // = 8 + 6, 153 = 165 - 12).
        assertEquals(new Dim2i(14, 50, 153, 30), box(child(access.prismpanel$pages().method_25396(), SidebarNavigationEntry.class) instanceof Dimensioned entry ? entry : null));
        assertTrue(access.prismpanel$mainOptions().getControls().stream().allMatch(control -> control.getHeight() == 27));
        assertTrue(access.prismpanel$search().method_25396().stream().noneMatch(FlatButtonWidget.class::isInstance));
    }

    @Test
    void containerAndColumnRuleAtItsEdges() {
        // screen width, container x, container width, sidebar width, option column width
        for (int[] size : new int[][] { {461,0,461,164,241}, {462,0,462,165,241}, {605,0,605,165,259}, {606,8,571,165,210},
            {654,8,619,165,258}, {655,8,620,165,259}, {669,8,634,165,259}, {670,8,635,165,259} }) {
            // Rows sit on either side of each step. From 461 to 462 the sidebar grows from 164 to
            // 165. From 605 to 606 the container gains x 8 and narrows from 605 to 571, so the
            // column drops from 259 to 210. It then grows one pixel per pixel of width (606 to 654
            // adds 48, so 210 becomes 258) and stays at 259 from 655 onward.
            SodiumPanelScreenAccessor access = (SodiumPanelScreenAccessor) open(size[0], 360);
            assertEquals(List.of(size[1], size[2], size[3], size[4]), List.of(screen.getDimensions().x(), screen.getDimensions().width(),
                access.prismpanel$pages().getWidth(), access.prismpanel$mainOptions().getWidth()), "width " + size[0]);
        }
    }

    @Test
    void footerButtonsRoundTripWithPendingEdits() {
        open(640, 360);
        // Creates a pending edit, so the hasChanged check after the loop shows that opening and
        // closing the other screens kept it.
        autosave.modifyValue(!autosave.getValidatedValue());
        // Each button is focused and pressed with Enter. Closing the opened screen with
        // method_25419 must make the same settings screen current again, with exactly one button
        // of that type among its children.
        for (Class<? extends class_4264> type : List.of(LanguageSidebarButton.class, InfoSidebarButton.class)) {
            class_4264 button = child(screen.method_25396(), type);
            button.method_25365(true);
            assertTrue(button.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0));
            assertEquals(type == LanguageSidebarButton.class ? class_426.class : PrismPanelInfoScreen.class, client.field_1755.getClass());
            client.field_1755.method_25419();
            assertSame(screen, client.field_1755);
            assertEquals(1, screen.method_25396().stream().filter(type::isInstance).count());
        }
        assertTrue(autosave.hasChanged());
        // At 427 wide, the info button must still open its screen when clicked 11 pixels inside
        // its top-left corner, at both short heights.
        for (int height : new int[] { 240, 200 }) {
            class_4264 info = child(open(427, height).method_25396(), InfoSidebarButton.class);
            assertTrue(screen.method_25402(info.method_46426() + 11, info.method_46427() + 11, 0));
            assertEquals(PrismPanelInfoScreen.class, client.field_1755.getClass(), "427x" + height);
        }
    }

    @Test
    void systemInfoOpensChoosesAndClosesOnEscape() throws Exception {
        open(960, 540);
        AddonPanelController controller = ((AddonPanelHost) screen).prismpanel$addonPanel();
        child(screen.method_25396(), SystemInfoButton.class).method_25306();
        SystemInfoPanel panel = controller.systemInfo();
        // Opening alone must add the panel with no section chosen and no sampling. The next line
        // presses the panel's second child, which is expected to be the CPU section button and to
        // start sampling.
        assertTrue(screen.method_25396().contains(panel) && panel.selectedSection() == null && !panel.isSampling());
        ((SystemInfoPanel.SectionButton) panel.method_25396().get(1)).method_25306();
        assertTrue(panel.selectedSection() == SystemInfoPanel.Section.CPU && panel.isSampling());
        class_332 context = new class_332();
        // The snapshot is requested and read once before rendering. The assertion reads it again
        // and expects its first CPU line in context.text, which the failure message prints.
        HardwareSnapshot.request().get();
        panel.method_25394(context, 0, 0, 0);
        assertTrue(context.text.contains(HardwareSnapshot.request().get().cpu().getFirst().getString()), context.text.toString());
        // Escape must be consumed and must drop the panel and stop its sampling, while the
        // settings screen stays current.
        assertTrue(screen.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0));
        assertTrue(client.field_1755 == screen && controller.systemInfo() == null && !panel.isSampling());
    }

    @Test
    void systemInfoButtonRowDependsOnTheRightColumn() {
        // Only the last argument differs between the first and third calls. At 600 instead of 829,
        // the 90-wide box keeps x 529 but drops from y 6 to 34, a 28-pixel step (20 tall plus 8).
        assertEquals(new SystemInfoLayout.Box(529, 6, 90, 20), SystemInfoLayout.button(960, 176, 435, 6, 829));
        assertEquals(new SystemInfoLayout.Box(507, 34, 90, 20), SystemInfoLayout.button(640, 176, 420, 6, 509));
        assertEquals(new SystemInfoLayout.Box(529, 34, 90, 20), SystemInfoLayout.button(960, 176, 435, 6, 600), "clear of the donation pair");
    }

    @Test
    void leavingDisposesSystemInfoAndANewScreenRestoresIt() {
        AddonPanelController controller = ((AddonPanelHost) open(960, 540)).prismpanel$addonPanel();
        controller.toggleSystemInfo();
        SystemInfoPanel panel = controller.systemInfo();
        panel.restoreSection(SystemInfoPanel.Section.GPU);
        // Kept so that the earlier screen can be shown again after a new one replaces it.
        VideoSettingsScreen left = screen;
        open(960, 540);
        // Opening a new screen must dispose the old controller's panel, while the new screen's
        // controller brings System Info back with GPU still selected.
        assertTrue(!panel.isSampling() && controller.systemInfo() == null);
        assertEquals(SystemInfoPanel.Section.GPU, ((AddonPanelHost) screen).prismpanel$addonPanel().systemInfo().selectedSection());
        // Showing the earlier screen again must not revive the panel on its old controller.
        client.method_1507(left);
        assertNull(controller.systemInfo());
    }

    @Test
    void dockSplitsOptionsBesideOrOverTheMainColumn() {
        SodiumPanelScreenAccessor access = (SodiumPanelScreenAccessor) open(960, 540);
        AddonPanelController controller = ((AddonPanelHost) screen).prismpanel$addonPanel();
        // ConfigManager sorts the sodium entry first, so index 1 is the next registered mod's
        // options, which the dock button detaches.
        ModOptions zume = ConfigManager.CONFIG.getModOptions().get(1);
        // This is the control count before the split, used later to check that both lists together
        // still hold every control.
        int all = access.prismpanel$mainOptions().getControls().size();
        AddonDockButton button = child(access.prismpanel$pages().method_25396(), AddonDockButton.class);
        assertTrue(screen.method_25402(button.getX() + 8, button.getY() + 8, 0) && controller.isDetached(zume));
        OptionListWidget main = access.prismpanel$mainOptions(), side = controller.detachedList();
        // After detaching, the side list holds 14 controls, the two lists together hold all of
        // them, and the side list starts 10 pixels past the main column's right edge (getLimitX is
        // x plus width).
        assertEquals(List.of(all, 14, main.getLimitX() + 10), List.of(main.getControls().size() + side.getControls().size(), side.getControls().size(), side.getX()));
        class_342 input = child(access.prismpanel$search().method_25396(), class_342.class);
        // The search filters both lists. The first side option's name leaves a match only in the
        // side list, and autosave's name leaves a single match only in the main list.
        input.method_1852(side.getControls().getFirst().getOption().getName().getString());
        assertTrue(main.getControls().isEmpty() && side.getControls().size() == 1);
        input.method_1852(autosave.getName().getString());
        assertTrue(main.getControls().size() == 1 && side.getControls().isEmpty());
        // Clicking at the input's corner focuses it. The following Escape must then clear the
        // search, restore the 14 side controls, unfocus the input and leave the screen open.
        screen.method_25402(input.method_46426(), input.method_46427(), 0);
        assertTrue(screen.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0) && input.method_1882().isEmpty() && side.getControls().size() == 14);
        assertTrue(client.field_1755 == screen && !input.method_25370());
        // Shrinking to 427x240 must switch the controller to compact mode. The main list, read
        // again after the resize, is dropped from the children and the detached list takes its
        // exact box.
        screen.method_25410(client, 427, 240);
        main = access.prismpanel$mainOptions();
        assertTrue(controller.isCompact() && !screen.method_25396().contains(main));
        assertEquals(box(main), box(controller.detachedList()));
        // The dock button is looked up again after the resize. Clicking it must reattach the mod
        // and bring the main list back with every control.
        button = child(access.prismpanel$pages().method_25396(), AddonDockButton.class);
        assertTrue(screen.method_25402(button.getX() + 8, button.getY() + 8, 0) && !controller.isDetached(zume));
        assertTrue(screen.method_25396().contains(access.prismpanel$mainOptions()) && access.prismpanel$mainOptions().getControls().size() == all);
    }
}
