/*
 * Runs a one-time in-game self-check of Sodium's video settings screen as PrismPanel lays it out.
 * It is armed by register() and driven by tick(). Once field_1755 is a class_442 and method_18506
 * returns null, tick opens the screen and flips one Sodium option to create a pending edit. It
 * then runs the layout, search, navigation, add-on dock, Zume save and reopen checks in a fixed
 * order. Every check goes through check(), which counts it and throws AssertionError on failure.
 * Static fields carry state between ticks: ran stops repeat runs, and the zume fields hold a Zume
 * restore that a later tick finishes.
 */
package x.haider.prismpanel.dev;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.caffeinemc.mods.sodium.api.config.option.SteppedValidator;
import net.caffeinemc.mods.sodium.client.SodiumClientMod;
import net.caffeinemc.mods.sodium.client.config.ConfigManager;
import net.caffeinemc.mods.sodium.client.config.structure.BooleanOption;
import net.caffeinemc.mods.sodium.client.config.structure.IntegerOption;
import net.caffeinemc.mods.sodium.client.config.structure.ModOptions;
import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.config.structure.Page;
import net.caffeinemc.mods.sodium.client.gui.Dimensioned;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.caffeinemc.mods.sodium.client.gui.widgets.CenteredFlatWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.OptionListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollableTooltip;
import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_426;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_8015;
import net.minecraft.class_8023;

import org.lwjgl.glfw.GLFW;

import x.haider.prismpanel.PrismPanelClient;
import x.haider.prismpanel.layout.ActionButtonCornerLayout;
import x.haider.prismpanel.layout.SystemInfoLayout;
import x.haider.prismpanel.mixin.SodiumOptionModHeaderAccessor;
import x.haider.prismpanel.mixin.SodiumPanelScreenAccessor;
import x.haider.prismpanel.mixin.SodiumScrollAccessor;
import x.haider.prismpanel.mixin.SodiumSidebarBrandHeaderAccessor;
import x.haider.prismpanel.system.HardwareSnapshot;
import x.haider.prismpanel.ui.ActionButtonPresentation;
import x.haider.prismpanel.ui.AddonBrandHeader;
import x.haider.prismpanel.ui.AddonDockButton;
import x.haider.prismpanel.ui.AddonPanelController;
import x.haider.prismpanel.ui.AddonPanelHost;
import x.haider.prismpanel.ui.InfoSidebarButton;
import x.haider.prismpanel.ui.LanguageSidebarButton;
import x.haider.prismpanel.ui.PinnedSidebarBrand;
import x.haider.prismpanel.ui.PrismPanelInfoScreen;
import x.haider.prismpanel.ui.SidebarNavigationEntry;
import x.haider.prismpanel.ui.SodiumActionButtons;
import x.haider.prismpanel.ui.SystemInfoButton;
import x.haider.prismpanel.ui.SystemInfoPanel;

/**
 * Static-only harness whose state lives in static fields, so one instance of the run is shared by
 * every tick callback.
 */
@Environment(EnvType.CLIENT)
public final class LeftAlignmentSmokeTest {
	/**
	 * Counts only the ticks on which the earlier guards in tick already passed, because `++ticks`
	 * sits last in a short-circuit chain; the run starts on the 30th such tick.
	 */
	private static int ticks;
	private static int waitingTicks;
	/**
	 * Set before any check runs, so a run that throws an AssertionError is never retried on later
	 * ticks.
	 */
	private static boolean ran;
	/**
	 * Only register() sets this; until then tick returns at once.
	 */
	private static boolean enabled;
	/**
	 * Incremented by every check() call, including a failing one, plus the count returned by
	 * SearchFocusSmokeTest.run; reported in the pass log line.
	 */
	private static int checks;
	/**
	 * Non-null means a Zume restore is pending; while it is set, tick does nothing except wait for
	 * zumeRestoreAfterNanos and then call finishZumeConfigSave.
	 */
	private static BooleanOption zumeCinematicZoom;
	/**
	 * Screen whose Apply button performs the deferred Zume restore; it is reopened first if
	 * another screen is showing by then.
	 */
	private static VideoSettingsScreen zumeSaveScreen;
	/**
	 * Zume value captured before the test flipped it, which the deferred restore writes back.
	 */
	private static boolean originalZumeCinematicZoom;
	/**
	 * Deadline on the System.nanoTime() clock; tick compares against it with `<`, so the restore
	 * runs on the first tick at or after it.
	 */
	private static long zumeRestoreAfterNanos;

	private LeftAlignmentSmokeTest() {
	}

	/**
	 * Only arms the harness; the work happens later from tick.
	 */
	public static void register() {
		enabled = true;
	}

	/**
	 * Per-tick entry point. It either finishes a pending Zume restore or, exactly once, runs the
	 * full check sequence against one VideoSettingsScreen instance. Every sub-check relies on
	 * `option` holding a flipped, unapplied value. Most of them assert `getValidatedValue() !=
	 * original` to prove that navigation, resizing and search neither applied nor discarded it.
	 */
	public static void tick(class_310 client) {
		if (!enabled) return;
		if (zumeCinematicZoom != null) {
			// The pending restore is not due yet, so this tick is skipped entirely.
			if (System.nanoTime() < zumeRestoreAfterNanos) return;
			finishZumeConfigSave(client);
			return;
		}
		// The guards run in order and `++ticks` is reached only after ran, the screen-type test
		// and the method_18506 test all pass; any failing guard leaves the counter untouched.
		if (ran || !(client.field_1755 instanceof class_442) || client.method_18506() != null || ++ticks < 30) return;
		// Marked before anything can throw, so a failure ends the harness rather than repeating
		// every tick.
		ran = true;
		class_437 screen = VideoSettingsScreen.createScreen(client.field_1755);
		// Exact class comparison, not instanceof, so a subclass substituted by the factory also
		// fails here.
		check(screen.getClass() == VideoSettingsScreen.class, "Sodium's original Screen must be retained");
		VideoSettingsScreen nativeScreen = (VideoSettingsScreen)screen;
		// Installs the screen; the next check asserts that field_1755 is still this very instance
		// afterwards.
		client.method_1507(screen);
		check(client.field_1755 == nativeScreen, "another mod must not replace PrismPanel after initialization");
		// The autosave indicator option is flipped below and left unapplied as the marker for
		// pending state; its original value is kept for comparisons and restoration.
		BooleanOption option = (BooleanOption)ConfigManager.CONFIG.getOption(class_2960.method_60654("sodium:general.autosave_indicator"));
		boolean original = option.getValidatedValue();
		// The donation flag is overwritten by the loop below, so its prior value is saved for the
		// finally block.
		boolean originalDonationHidden = SodiumClientMod.options().notifications.hasClearedDonationButton;
		try {
			option.modifyValue(!original);
			// The full layout pass runs twice, once with the donation preference uncleared and
			// once cleared. checkSearch expects both donation buttons beside search in either
			// state.
			for (boolean donationPreferenceCleared : new boolean[] { false, true }) {
				SodiumClientMod.options().notifications.hasClearedDonationButton = donationPreferenceCleared;
				checkSizedLayouts(nativeScreen, option, original);
			}
			checkLanguageNavigation(client, nativeScreen, option, original);
			checkSystemNavigation(client, nativeScreen, option, original);
			checkInfoNavigation(client, nativeScreen, option, original);
			// Only add-ons accepted by AddonPanelController::canDetach get a dock check, one call
			// per add-on config id.
			for (ModOptions addon : ConfigManager.CONFIG.getModOptions().stream().filter(AddonPanelController::canDetach).toList()) {
				checkAddonDock(client, nativeScreen, option, original, addon.configId());
			}
			// Puts the Sodium option back before the Zume check, which presses Apply, so the
			// Sodium option holds its original value before any Apply press.
			option.modifyValue(original);
			// The Zume check runs only when a mod with config id "zume" is registered; otherwise
			// no restore is ever pending.
			ConfigManager.CONFIG.getModOptions().stream()
				.filter(mod -> "zume".equals(mod.configId()))
				.findFirst()
				.ifPresent(zume -> checkZumeConfigSave(nativeScreen, zume));
			checkPanelStateReopen(client, nativeScreen);
		} finally {
			// The finally block restores screen, donation flag and option bindings even when a
			// check throws, and re-shows the native screen if a sub-check left another one open.
			if (client.field_1755 != nativeScreen) {
				client.method_1507(nativeScreen);
			}
			SodiumClientMod.options().notifications.hasClearedDonationButton = originalDonationHidden;
			// Resets options from their bindings, which is what the check after the finally block
			// relies on to find the Sodium option back at its original value without a save.
			ConfigManager.CONFIG.resetAllOptionsFromBindings();
			// Re-runs method_25410 at the real window size, because the layout checks left the
			// screen built for their last test size.
			screen.method_25410(class_310.method_1551(), client.method_22683().method_4486(), client.method_22683().method_4502());
		}
		check(option.getValidatedValue() == original, "test changes restored without saving");
		// Machine-readable success marker alongside the PRISM_LEFT_ALIGNMENT_PASS log line.
		System.setProperty("prismpanel.smokeTestCompleted", "true");
		PrismPanelClient.LOGGER.info("PRISM_LEFT_ALIGNMENT_PASS: {} runtime checks; original Sodium controls retained", checks);
		// The exit path is taken here only when no Zume restore is pending; otherwise
		// finishZumeConfigSave opens PrismPanelInfoScreen once the restore is done.
		if (Boolean.getBoolean("prismpanel.smokeTestExit") && zumeCinematicZoom == null) {
			client.method_1507(new PrismPanelInfoScreen(nativeScreen));
		}
	}

	/**
	 * Checks that panel state outlives the screen object. It detaches the first detachable add-on,
	 * builds a brand-new VideoSettingsScreen and expects the new controller to report the same
	 * add-on detached. It then repeats the round trip with System Info and its GPU section
	 * selected. With no detachable add-on the check is skipped.
	 */
	private static void checkPanelStateReopen(class_310 client, VideoSettingsScreen originalScreen) {
		ModOptions addon = ConfigManager.CONFIG.getModOptions().stream()
			.filter(AddonPanelController::canDetach)
			.findFirst()
			.orElse(null);
		if (addon == null) return;
		AddonPanelController originalController = ((AddonPanelHost)originalScreen).prismpanel$addonPanel();
		originalController.toggle(addon);
		// A fresh screen with a new class_442 parent, so any state seen afterwards cannot come
		// from the original screen's widgets.
		VideoSettingsScreen reopened = (VideoSettingsScreen)VideoSettingsScreen.createScreen(new class_442());
		client.method_1507(reopened);
		AddonPanelController reopenedController = ((AddonPanelHost)reopened).prismpanel$addonPanel();
		check(reopenedController.isDetached(addon) && reopenedController.detachedList() != null,
			"chosen add-on panel survives leaving and reopening video settings");
		// Closing the dock before opening System Info means the second reopen tests System Info
		// state alone.
		reopenedController.close();
		reopenedController.toggleSystemInfo();
		reopenedController.systemInfo().restoreSection(SystemInfoPanel.Section.GPU);
		VideoSettingsScreen reopenedAgain = (VideoSettingsScreen)VideoSettingsScreen.createScreen(new class_442());
		client.method_1507(reopenedAgain);
		AddonPanelController finalController = ((AddonPanelHost)reopenedAgain).prismpanel$addonPanel();
		check(finalController.systemInfo() != null && finalController.systemInfo().selectedSection() == SystemInfoPanel.Section.GPU,
			"System Info and its selected hardware section survive screen recreation");
		finalController.close();
		// Returns to the screen that tick and its finally block keep working with.
		client.method_1507(originalScreen);
	}

	/**
	 * Verifies that Sodium's Apply button commits an edited Zume option in two places: Zume's live
	 * config, read by reflection, and the config file on disk. The option used is the first
	 * BooleanOption found across Zume's pages and groups, compared against the enableCinematicZoom
	 * values. Restoring the original value is deferred to a later tick through the static zume
	 * fields.
	 */
	private static void checkZumeConfigSave(VideoSettingsScreen screen, ModOptions zume) {
		BooleanOption cinematicZoom = zume.pages().stream()
			.flatMap(page -> page.groups().stream())
			.flatMap(group -> group.options().stream())
			.filter(BooleanOption.class::isInstance)
			.map(BooleanOption.class::cast)
			.findFirst()
			.orElseThrow(() -> new AssertionError("Zume has no editable boolean option"));
		boolean original = cinematicZoom.getValidatedValue();
		try {
			cinematicZoom.modifyValue(!original);
			FlatButtonWidget apply = SodiumActionButtons.resolve(screen).apply();
			// Focus is set first so the Enter key event is handled by the Apply button itself;
			// method_25404 must return true for the check to pass.
			apply.method_25365(true);
			check(apply.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "Sodium Apply commits an edited Zume option");
			check(readZumeCinematicZoom() != original, "edited Zume value reaches Zume's active config");
			check(readZumeCinematicZoomFromFile() != original, "edited Zume value is written to zume.json5");
			// These four fields hand the restore over to tick, which reads them only after this
			// method returns.
			zumeCinematicZoom = cinematicZoom;
			zumeSaveScreen = screen;
			originalZumeCinematicZoom = original;
			// The deadline is one second ahead: 1_000 ms converts to 1,000,000,000 ns added to the
			// current nanoTime.
			zumeRestoreAfterNanos = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(1_000);
		} catch (ReflectiveOperationException | IOException error) {
			throw new AssertionError("Could not verify Zume's active configuration", error);
		}
	}

	/**
	 * Second half of the Zume check, called from tick after the deadline. It writes the original
	 * value back through the same Apply keyboard path and confirms both the live config and the
	 * file. The zume fields are always cleared in finally, so tick resumes its normal path, where
	 * ran keeps the checks from repeating.
	 */
	private static void finishZumeConfigSave(class_310 client) {
		try {
			// The user or the exit path may have changed screens in the meantime, so the saved
			// screen is reinstalled before its Apply button is used.
			if (client.field_1755 != zumeSaveScreen) {
				client.method_1507(zumeSaveScreen);
			}
			zumeCinematicZoom.modifyValue(originalZumeCinematicZoom);
			FlatButtonWidget apply = SodiumActionButtons.resolve(zumeSaveScreen).apply();
			apply.method_25365(true);
			check(apply.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "Zume's original value can be restored through Apply");
			check(readZumeCinematicZoom() == originalZumeCinematicZoom, "restored Zume value reaches Zume's active config");
			check(readZumeCinematicZoomFromFile() == originalZumeCinematicZoom, "restored Zume value is written to zume.json5");
			PrismPanelClient.LOGGER.info("PRISM_ZUME_CONFIG_SAVE_PASS: Sodium Apply saved and restored Zume settings");
		} catch (ReflectiveOperationException | IOException error) {
			throw new AssertionError("Could not verify restoration of Zume's active configuration", error);
		} finally {
			zumeCinematicZoom = null;
			zumeSaveScreen = null;
		}
		// Leaves through PrismPanelInfoScreen when exit is requested. The cast assumes field_1755
		// is still the VideoSettingsScreen reinstalled above.
		if (Boolean.getBoolean("prismpanel.smokeTestExit")) {
			client.method_1507(new PrismPanelInfoScreen((VideoSettingsScreen)client.field_1755));
		}
	}

	/**
	 * Reads the cinematic zoom flag by reflection so no compile-time dependency on Zume exists. It
	 * first tries the public API class's static getSnapshot() and reads the isCinematicZoomEnabled
	 * field of the result. If that class is not found, it reads the static config object's
	 * enableCinematicZoom field instead.
	 */
	private static boolean readZumeCinematicZoom() throws ReflectiveOperationException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// The thread context loader can be null, in which case this class's own loader is used.
		if (loader == null) loader = LeftAlignmentSmokeTest.class.getClassLoader();
		try {
			Class<?> api = Class.forName("dev.nolij.zume.api.config.v1.ZumeConfigAPI", true, loader);
			Object snapshot = api.getMethod("getSnapshot").invoke(null);
			return snapshot.getClass().getField("isCinematicZoomEnabled").getBoolean(snapshot);
		} catch (ClassNotFoundException olderZume) {
			Class<?> zume = Class.forName("dev.nolij.zume.impl.Zume", true, loader);
			Object config = zume.getField("config").get(null);
			return config.getClass().getField("enableCinematicZoom").getBoolean(config);
		}
	}

	/**
	 * Reads config/zume.json5 under the working directory and takes the first quoted
	 * enableCinematicZoom key followed by a literal true or false. Whitespace around the colon is
	 * allowed, so `"enableCinematicZoom" : false` yields false. A missing key throws
	 * AssertionError, not an IOException.
	 */
	private static boolean readZumeCinematicZoomFromFile() throws IOException {
		String config = Files.readString(Path.of(System.getProperty("user.dir"), "config", "zume.json5"));
		Matcher match = Pattern
			.compile("\"enableCinematicZoom\"\\s*:\\s*(true|false)")
			.matcher(config);
		if (!match.find()) throw new AssertionError("enableCinematicZoom was not found in zume.json5");
		return Boolean.parseBoolean(match.group(1));
	}

	/**
	 * Rebuilds the screen at five sizes and checks the container, sidebar, option column, footer
	 * buttons, search, dock buttons, categories and corner action buttons against exact numbers.
	 * Row {640,360,605,8,6,165,244} expects the container at (8,6), 605 wide, and a 165-wide
	 * sidebar. The option list then sits at 8+165+3=176 and is 244 wide, ending at 420 inside the
	 * 613 container edge. Each size also re-checks that the flipped option survived the rebuild.
	 */
	private static void checkSizedLayouts(VideoSettingsScreen screen, BooleanOption option, boolean original) {
		// screen width, screen height, container width, container x, container y, sidebar width, option column width
		for (int[] size : new int[][] { {427,240,427,0,0,152,219}, {560,360,560,0,0,165,259}, {640,360,605,8,6,165,244}, {960,540,635,8,6,165,259}, {1280,720,635,8,6,165,259} }) {
			// Each iteration re-initializes the same screen instance, so widgets must be looked up
			// again from method_25396 rather than reused from the previous size.
			screen.method_25410(class_310.method_1551(), size[0], size[1]);
			Dim2i bounds = screen.getDimensions();
			check(bounds.x() == size[3], "container left edge");
			check(bounds.getLimitX() <= size[0], "container remains inside the screen");
			check(bounds.width() == size[2], "container accommodates wider sidebar");
			check(bounds.y() == size[4], "native vertical position unchanged");
			// The flipped value must survive re-initialization; the message carries size and
			// values to make a failure readable.
			check(option.getValidatedValue() != original, "resizing preserves pending values (" + size[0] + "x" + size[1] + ", value=" + option.getValidatedValue() + ", original=" + original + ")");
			PageListWidget pages = screen.method_25396().stream()
				.filter(PageListWidget.class::isInstance)
				.map(PageListWidget.class::cast)
				.findFirst()
				.orElseThrow();
			OptionListWidget options = screen.method_25396().stream()
				.filter(OptionListWidget.class::isInstance)
				.map(OptionListWidget.class::cast)
				.findFirst()
				.orElseThrow();
			check(pages.getX() == bounds.x(), "native navigation and hit targets follow container");
			check(pages.getWidth() == size[5], "sidebar is slightly wider");
			check(pages.getY() == bounds.y(), "sidebar top aligns with the search and settings container");
			// 36 units are reserved below navigation: the language footer sits 3 below the
			// sidebar, is 30 tall and leaves 3 above the container bottom (3+30+3=36), which the
			// later footer checks confirm.
			check(pages.getLimitY() == bounds.getLimitY() - 36, "navigation viewport reserves the language footer");
			check(pages.getY() < options.getY(), "sidebar begins above the unchanged option list");
			// A point one unit above the sidebar top must miss, so the raised frame's padding
			// never takes clicks.
			check(!pages.method_25405(pages.getX() + 20, pages.getY() - 1), "sidebar top padding is outside its hit bounds");
			// The Sodium brand header is found by an accessor whose icon namespace is "sodium";
			// orElseThrow makes its absence a failure.
			CenteredFlatWidget brandHeader = pages.method_25396().stream()
				.filter(CenteredFlatWidget.class::isInstance)
				.map(CenteredFlatWidget.class::cast)
				.filter(sidebarWidget -> sidebarWidget instanceof SodiumSidebarBrandHeaderAccessor brandAccessor &&
					brandAccessor.prismpanel$getIcon() != null && "sodium".equals(brandAccessor.prismpanel$getIcon().method_12836())
				)
				.findFirst()
				.orElseThrow();
			check(brandHeader.getY() == pages.getY() + 2, "complete original Sodium sidebar header follows raised frame");
			// The option list starts 3 units right of the sidebar's right edge, as in the 8+165+3
			// example.
			check(options.getX() == pages.getLimitX() + 3, "native option list inset preserved");
			check(options.getWidth() == size[6], "option column receives the responsive wider width");
			SystemInfoButton systemButton = screen.method_25396().stream()
				.filter(SystemInfoButton.class::isInstance)
				.map(SystemInfoButton.class::cast)
				.findFirst()
				.orElseThrow();
			check(screen.method_25396().stream().filter(SystemInfoButton.class::isInstance).count() == 1, "one System Info launcher per native screen rebuild");
			// Expected System Info box. The y passed is 6 when the button sits at 6 and otherwise
			// its y minus 28. The last argument is the donation action's x, e.g.
			// 960-8-20-3-100=829. Only x and the right edge are compared with the result.
			SystemInfoLayout.Box expectedSystem = SystemInfoLayout.button(
				size[0], options.getX(), options.getLimitX(),
				systemButton.method_46427() == 6 ? 6 : systemButton.method_46427() - 28, size[0] - 8 - 20 - 3 - 100
			);
			// The right edge may not pass the screen's 8-unit right inset.
			check(systemButton.field_22764 && systemButton.method_46426() == expectedSystem.x() && systemButton.method_55442() <= size[0] - 8,
				"System Info is centered above its panel when the right column fits");
			for (class_364 widget : screen.method_25396()) {
				if (widget instanceof FlatButtonWidget button) {
					// Standard rectangle separation test: the pair passes if any one side
					// separates them, and touching edges count as separate.
					check(systemButton.method_55442() <= button.getX() || systemButton.method_46426() >= button.getLimitX()
						|| systemButton.method_55443() <= button.getY() || systemButton.method_46427() >= button.getLimitY(),
						"System Info does not overlap native actions");
				}
			}
			checkNoSodiumOptionHeading(options);
			check(options.getControls().stream().allMatch(control -> control.getHeight() == 27),
				"option buttons use the larger sidebar-inspired height");
			LanguageSidebarButton language = screen.method_25396().stream()
				.filter(LanguageSidebarButton.class::isInstance)
				.map(LanguageSidebarButton.class::cast)
				.findFirst()
				.orElseThrow();
			InfoSidebarButton info = screen.method_25396().stream()
				.filter(InfoSidebarButton.class::isInstance)
				.map(InfoSidebarButton.class::cast)
				.findFirst()
				.orElseThrow();
			check(screen.method_25396().stream().filter(LanguageSidebarButton.class::isInstance).count() == 1,
				"exactly one language action exists after rebuild");
			check(screen.method_25396().stream().filter(InfoSidebarButton.class::isInstance).count() == 1,
				"exactly one information action exists after rebuild");
			// Footer split for a 165-wide sidebar: Language starts 6 in and is 128 wide, then a 3
			// gap and the 22-wide info button, ending 6 before the right edge (6+128+3+22+6=165).
			check(language.method_46426() == pages.getX() + 6 && language.method_25368() == pages.getWidth() - 37,
				"language action gives one square segment to information");
			check(info.method_46426() == language.method_55442() + 3 && info.method_25368() == 22,
				"information action is compact and separated from Language");
			check(language.method_46427() == pages.getLimitY() + 3 && language.method_25364() == 30,
				"language action is fixed below navigation");
			// A 22-tall info button 4 below the 30-tall Language top leaves 4 units above and
			// below it.
			check(info.method_46427() == language.method_46427() + 4 && info.method_25364() == 22,
				"information action is vertically centered in the Language footer");
			check(language.method_55443() == bounds.getLimitY() - 3, "language action keeps a small bottom inset");
			check(language.method_25405(language.method_46426() + 20, language.method_46427() + 15), "language action has a working hit target");
			// The sampled point is in the footer, which lies 3 units below the sidebar's limit, so
			// the sidebar must not claim it.
			check(!pages.method_25405(language.method_46426() + 20, language.method_46427() + 15), "language action cannot conflict with navigation input");
			check(info.method_25405(info.method_46426() + 11, info.method_46427() + 11), "information action has a working compact hit target");
			check(!language.method_25405(info.method_46426() + 11, info.method_46427() + 11), "information action does not overlap Language input");
			checkSearch(screen, options, option, original);
			// Categories are the SidebarNavigationEntry children. The count check below compares
			// them with children whose simple class name ends in PageEntryWidget, so every page
			// entry must be wrapped and the list must not be empty.
			List<CenteredFlatWidget> categories = pages.method_25396().stream()
				.filter(SidebarNavigationEntry.class::isInstance)
				.map(CenteredFlatWidget.class::cast)
				.toList();
			check(!categories.isEmpty() && categories.size() == pages.method_25396().stream()
				.filter(entry -> entry.getClass().getSimpleName().endsWith("PageEntryWidget"))
				.count(), "all discovered Sodium and add-on categories use the shared navigation design");
			List<AddonDockButton> dockButtons = pages.method_25396().stream()
				.filter(AddonDockButton.class::isInstance)
				.map(AddonDockButton.class::cast)
				.toList();
			List<CenteredFlatWidget> addonHeaders = pages.method_25396().stream()
				.filter(AddonBrandHeader.class::isInstance)
				.map(CenteredFlatWidget.class::cast)
				.toList();
			// Dock buttons must match headers of detachable add-ons one for one; headers of
			// non-detachable mods get none.
			check(dockButtons.size() == addonHeaders.stream().filter(addonHeader -> AddonPanelController.canDetach(((AddonBrandHeader)addonHeader).prismpanel$mod())).count(),
				"every add-on header owns exactly one dock button");
			for (AddonDockButton dockButton : dockButtons) {
				CenteredFlatWidget header = addonHeaders.stream()
					.filter(item -> ((AddonBrandHeader)item).prismpanel$mod() == dockButton.mod())
					.findFirst()
					.orElseThrow();
				// The button is centered in its header with integer division; e.g. a 30-tall
				// header and 20-tall button require an offset of 5.
				check(dockButton.getY() - header.getY() == (header.getHeight() - dockButton.getHeight()) / 2,
					"dock button follows its header's live scrolled position");
				// At least 4 units separate the button's right edge from the sidebar scrollbar.
				check(dockButton.getLimitX() <= ((SodiumScrollAccessor)pages).prismpanel$scrollbar().getX() - 4,
					"dock button leaves clear space before the native scrollbar");
				// method_48205 returning null for the event built here is the condition for the
				// header being skipped.
				check(header.method_48205(new class_8023.class_8026(true)) == null,
					"decorative brand header is skipped by keyboard focus navigation");
			}
			// The scroll test runs only at 427x240 and only when dock buttons exist. It scrolls 40
			// units, checks that the brand header stays put while entries move up, and checks that
			// header and button shift by the same delta. It then scrolls back so later checks see
			// the unscrolled layout.
			if (size[0] == 427 && !dockButtons.isEmpty()) {
				ScrollbarWidget scrollbar = ((SodiumScrollAccessor)pages).prismpanel$scrollbar();
				int pinnedBrandY = brandHeader.getY();
				int categoryY = categories.getFirst().getY();
				int headerY = addonHeaders.getLast().getY();
				int buttonY = dockButtons.getLast().getY();
				scrollbar.scrollTo(40);
				check(brandHeader.getY() == pinnedBrandY, "Sodium and PrismPanel identity remains fixed while navigation scrolls");
				check(categories.getFirst().getY() < categoryY, "navigation entries continue scrolling below the fixed identity");
				// The probe is one unit above PinnedSidebarBrand.contentTop, where the pinned
				// brand covers scrolled entries.
				check(!categories.getFirst().method_25405(categories.getFirst().getX() + 20, PinnedSidebarBrand.contentTop(pages) - 1),
					"scrolled entries cannot receive input behind the fixed identity");
				check(addonHeaders.getLast().getY() - headerY == dockButtons.getLast().getY() - buttonY,
					"header and dock button move by the exact same scroll delta");
				scrollbar.scrollTo(0);
			}
			// Measured after scrolling back to 0, so the 15-unit gap is the resting layout.
			check(categories.getFirst().getY() - brandHeader.getLimitY() == 15,
				"first category keeps the designed gap below the full sidebar header and divider");
			check(categories.getFirst().getY() >= pages.getY() && categories.getFirst().getLimitY() <= pages.getLimitY(),
				"first category remains inside the sidebar viewport");
			// MIN_VALUE marks the first category, which has no predecessor to compare spacing
			// against.
			int previousY = Integer.MIN_VALUE;
			for (CenteredFlatWidget category : categories) {
				check(category.getX() == pages.getX() + 6, "category side padding");
				check(category.getWidth() == pages.getWidth() - 12, "wider category button");
				check(category.getHeight() == 30, "larger category height");
				if (previousY != Integer.MIN_VALUE) {
					// 30-tall buttons with a step of at least 32 leave a gap of at least 2 units,
					// which the gap-click check below relies on.
					check(category.getY() - previousY >= 32, "add-on headers never overlap adjacent category buttons");
				}
				previousY = category.getY();
				// Only fully visible buttons are probed, since a clipped button's lower part may
				// lie outside the viewport.
				if (category.getY() >= pages.getY() && category.getLimitY() <= pages.getLimitY()) {
					check(category.method_25405(category.getX() + 20, category.getLimitY() - 3),
						"visible lower section of larger button is clickable");
				}
				check(!category.method_25405(category.getX() - 1, category.getY() + category.getHeight() / 2), "outer padding is not a click target");
				// One unit below a button lands in the gap guaranteed by the spacing check, so it
				// must not hit.
				check(!category.method_25405(category.getX() + 20, category.getLimitY() + 1), "gap between buttons is not a click target");
			}
			for (class_364 widget : screen.method_25396()) {
				// Only buttons with a presentation role (Undo, Apply, Done) are tested against the
				// option list; other flat buttons are ignored.
				if (widget instanceof FlatButtonWidget button && ActionButtonPresentation.role(button) != null) {
					check(options.getLimitX() <= button.getX() || button.getLimitX() <= options.getX()
						|| options.getLimitY() <= button.getY() || button.getLimitY() <= options.getY(), "action button does not overlap option list");
				}
			}
			Set<ActionButtonPresentation.Role> actionRoles = screen.method_25396().stream()
				.filter(FlatButtonWidget.class::isInstance)
				.map(FlatButtonWidget.class::cast)
				.map(ActionButtonPresentation::role)
				.filter(Objects::nonNull)
				.collect(Collectors.toSet());
			// Collecting roles into a set and comparing with every enum value fails if any role is
			// missing; duplicates of a role are not detected by this check.
			check(actionRoles.equals(EnumSet.allOf(ActionButtonPresentation.Role.class)), "Undo, Apply and Done retain native actions with the new presentation");
			// Expected positions come from ActionButtonCornerLayout for the full screen size, not
			// the container, so the buttons track the screen corner.
			ActionButtonCornerLayout actionLayout = ActionButtonCornerLayout.calculate(size[0], size[1]);
			for (class_364 widget : screen.method_25396()) {
				if (widget instanceof FlatButtonWidget button) {
					ActionButtonPresentation.Role role = ActionButtonPresentation.role(button);
					if (role == null) continue;
					int expectedX = switch (role) {
						case UNDO -> actionLayout.undoX();
						case APPLY -> actionLayout.applyX();
						case DONE -> actionLayout.doneX();
					};
					check(button.getX() == expectedX && button.getY() == actionLayout.y(), role + " is pinned to the full screen's bottom-right corner");
					check(button.getWidth() == actionLayout.buttonWidth() && button.getHeight() == actionLayout.buttonHeight(),
						role + " keeps the compact native-sized hit target");
				}
			}
		}
	}

	/**
	 * Detaches one add-on into a side option list at 960x540. It checks that the main and side
	 * lists partition the original options exactly once, that search and resizing keep that
	 * partition, and that closing or toggling never applies or undoes values. It also checks that
	 * the shared Undo reverts both columns. The test ends back at 960x540 with the Sodium option
	 * flipped again for later checks.
	 */
	private static void checkAddonDock(class_310 client, VideoSettingsScreen screen, BooleanOption option, boolean original, String configId) {
		screen.method_25410(class_310.method_1551(), 960, 540);
		SodiumPanelScreenAccessor access = (SodiumPanelScreenAccessor)screen;
		AddonPanelController controller = ((AddonPanelHost)screen).prismpanel$addonPanel();
		List<ModOptions> globalMods = ConfigManager.CONFIG.getModOptions();
		List<ModOptions> addons = globalMods.stream().filter(AddonPanelController::canDetach).toList();
		check(globalMods.stream().filter(mod -> "Sodium".equals(mod.name())).noneMatch(AddonPanelController::canDetach),
			"Sodium remains the primary column, with no detach button");
		List<AddonDockButton> buttons = access.prismpanel$pages().method_25396().stream()
			.filter(AddonDockButton.class::isInstance)
			.map(AddonDockButton.class::cast)
			.toList();
		check(buttons.size() == addons.size(), "one dock button for every discovered add-on header");
		// With no detachable add-on only the count check above applies.
		if (addons.isEmpty()) return;
		ModOptions mod = addons.stream().filter(candidate -> candidate.configId().equals(configId)).findFirst().orElseThrow();
		// Identity-based set, so membership matches the exact option instances shown by controls
		// regardless of how Option defines equals.
		Set<Option> addonOptions = Collections.newSetFromMap(new IdentityHashMap<>());
		mod.pages().forEach(modPage -> modPage.groups().forEach(group -> addonOptions.addAll(group.options())));
		// Snapshot of the main list before detaching; its size is the total that every later
		// partition check must reproduce.
		List<Option> before = access.prismpanel$mainOptions().getControls().stream().map(control -> control.getOption()).toList();
		AddonDockButton button = buttons.stream().filter(b -> b.mod() == mod).findFirst().orElseThrow();
		client.method_48185(class_8015.field_41780);
		button.method_25365(true);
		check(button.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "header dock button supports keyboard activation");
		check(controller.isDetached(mod) && controller.detachedList() != null, "add-on opens in a separate native option list");
		OptionListWidget main = access.prismpanel$mainOptions();
		OptionListWidget side = controller.detachedList();
		check(side.getControls().stream().allMatch(control -> addonOptions.contains(control.getOption())), "dock contains only chosen add-on options");
		check(main.getControls().stream().noneMatch(control -> addonOptions.contains(control.getOption())), "chosen add-on removed from main list");
		// Together with the two preceding checks this proves an exact split: nothing lost and
		// nothing shown twice.
		check(main.getControls().size() + side.getControls().size() == before.size(), "partition retains every option exactly once");
		check(globalMods.equals(ConfigManager.CONFIG.getModOptions()), "global mod registrations untouched");
		check(!controller.isCompact() && side.getX() >= main.getLimitX() + 10, "wide-screen dock is beside main options");
		// A point 8 units inside the side list's top-left corner must route interaction to the
		// side list.
		check(controller.interactionList(main, side.getX() + 8, side.getY() + 8) == side, "native tooltips follow the detached column");
		check(option.getValidatedValue() != original, "opening the dock preserves unapplied values");
		SearchWidget search = access.prismpanel$search();
		class_342 input = search.method_25396().stream()
			.filter(class_342.class::isInstance)
			.map(class_342.class::cast)
			.findFirst()
			.orElseThrow();
		// Searching a Sodium option name must empty the dock list and keep the match in the main
		// list.
		input.method_1852(option.getName().getString());
		check(controller.detachedList().getControls().isEmpty(), "main-only search does not duplicate results in dock");
		check(main.getControls().stream().anyMatch(control -> control.getOption() == option), "main search still returns the native option");
		// Picks any add-on option from the identity set and searches its name to prove results
		// land only in the detached column.
		if (!addonOptions.isEmpty()) {
			Option addonOption = addonOptions.iterator().next();
			input.method_1852(addonOption.getName().getString());
			check(controller.detachedList().getControls().stream().anyMatch(control -> control.getOption() == addonOption),
				"search finds add-on settings in detached column");
			check(main.getControls().stream().noneMatch(control -> addonOptions.contains(control.getOption())),
				"search cannot reintroduce duplicates");
		}
		// Clearing the query must restore the full partition size from the snapshot.
		input.method_1852("");
		check(main.getControls().size() + controller.detachedList().getControls().size() == before.size(), "clearing search restores partition");
		Page page = mod.pages().getLast();
		screen.jumpToPage(page);
		check(controller.isDetached(mod), "sidebar category navigation retains detached mode");
		for (int[] size : new int[][] { {427,240}, {640,360}, {960,540} }) {
			screen.method_25410(class_310.method_1551(), size[0], size[1]);
			main = access.prismpanel$mainOptions();
			side = controller.detachedList();
			check(side != null && controller.isDetached(mod), "resizing preserves selected add-on");
			// The main list is a screen child exactly when the controller is not compact, so the
			// covered column cannot take input in compact mode.
			check(screen.method_25396().contains(main) != controller.isCompact(), "compact mode removes the covered main input/render target");
			// The dock keeps the 8-unit right inset and ends at the same bottom as the main list.
			check(side.getLimitX() <= size[0] - 8 && side.getLimitY() == main.getLimitY(), "dock matches the native bottom edge");
			check(side.getWidth() == main.getWidth(), "dock exactly matches the native column width");
			check(main.getControls().size() + side.getControls().size() == before.size(), "responsive changes retain exact option partition");
			check(option.getValidatedValue() != original, "resizing dock preserves pending values");
		}
		controller.close();
		check(controller.detachedList() == null && access.prismpanel$mainOptions().getControls().size() == before.size(), "closing restores all native controls without duplication");
		check(screen.method_25396().contains(access.prismpanel$mainOptions()), "closing restores the main column");
		// Toggling twice from closed must end closed; the third toggle below reopens the dock for
		// the integer and tooltip checks.
		controller.toggle(mod);
		controller.toggle(mod);
		check(controller.detachedList() == null, "second header-button activation closes the dock");
		check(option.getValidatedValue() != original, "dock toggle never applies or undoes values");
		controller.toggle(mod);
		// The first IntegerOption of the add-on, if any, is used to test that unapplied add-on
		// edits persist and that Undo reverts them.
		IntegerOption integer = addonOptions.stream().filter(IntegerOption.class::isInstance).map(IntegerOption.class::cast).findFirst().orElse(null);
		if (integer != null) {
			int initial = integer.getValidatedValue();
			SteppedValidator range = integer.getSteppedValidator();
			// Moves the value to the opposite end of its range: with min 0 and max 10, an initial
			// 0 becomes 10 and an initial 5 becomes 0.
			int changed = initial == range.min() ? range.max() : range.min();
			integer.modifyValue(changed);
			check(integer.hasChanged(), "native add-on option has an unapplied change");
			controller.close();
			controller.toggle(mod);
			check(integer.getValidatedValue() == changed, "add-on value survives close and reopen");
			// Undo is resolved from the screen, not from the dock, so one button serves both
			// columns.
			FlatButtonWidget undo = SodiumActionButtons.resolve(screen).undo();
			undo.method_25365(true);
			check(undo.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "shared native Undo accepts keyboard action");
			check(integer.getValidatedValue() == initial && !integer.hasChanged(), "shared native Undo restores detached add-on option");
			check(option.getValidatedValue() == original, "same Undo also restores the main Sodium option");
			// Undo reverted the Sodium option too, so it is flipped again for the pending-value
			// checks that follow.
			option.modifyValue(!original);
		}
		// The first control in the dock, if any, must anchor its tooltip beyond the dock's right
		// edge.
		ControlElement dockControl = controller.detachedList().getControls().stream().findFirst().orElse(null);
		if (dockControl != null) {
			check(controller.tooltipAreaFor(dockControl, null).x() > controller.detachedList().getLimitX(),
				"detached tooltip anchor is outside its option column");
		}
		// At the compact size, jumping to a page of a non-detachable mod must close the dock and
		// put the main list back among the children.
		screen.method_25410(class_310.method_1551(), 427, 240);
		Page primaryPage = globalMods.stream()
			.filter(m -> !AddonPanelController.canDetach(m))
			.flatMap(m -> m.pages().stream())
			.findFirst()
			.orElseThrow();
		screen.jumpToPage(primaryPage);
		check(controller.detachedList() == null && screen.method_25396().contains(access.prismpanel$mainOptions()),
			"compact sidebar navigation returns to main options instead of targeting a hidden column");
		// Restores the wide size expected by the next add-on's check.
		screen.method_25410(class_310.method_1551(), 960, 540);
		PrismPanelClient.LOGGER.info("PRISM_ADDON_DOCK_PASS: {} ({} registered add-ons), native partition/search/resize/navigation verified", mod.name(), addons.size());
	}

	/**
	 * Activates the Language footer button by keyboard at 640x360, expects a class_426 screen and
	 * closes it with method_25419. It then checks that the same screen instance returns with the
	 * pending value intact and exactly one Language button after rebuild.
	 */
	private static void checkLanguageNavigation(class_310 client, VideoSettingsScreen screen, BooleanOption option, boolean original) {
		screen.method_25410(class_310.method_1551(), 640, 360);
		LanguageSidebarButton language = screen.method_25396().stream()
			.filter(LanguageSidebarButton.class::isInstance)
			.map(LanguageSidebarButton.class::cast)
			.findFirst()
			.orElseThrow();
		language.method_25365(true);
		check(language.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "keyboard selection activates the language action");
		check(client.field_1755 instanceof class_426, "language action opens Minecraft's native language screen");
		check(option.getValidatedValue() != original, "opening Languages preserves pending Sodium values");
		client.field_1755.method_25419();
		check(client.field_1755 == screen, "closing Languages returns to the same Sodium screen");
		check(option.getValidatedValue() != original, "returning from Languages preserves pending Sodium values");
		check(screen.method_25396().stream().filter(LanguageSidebarButton.class::isInstance).count() == 1,
			"returning rebuilds one language action without duplicates");
	}

	/**
	 * Opens System Info by keyboard while an add-on dock is open and checks that the dock closes,
	 * the screen stays, and no hardware section or sampling starts until a choice is made. After
	 * choosing GPU it resizes through four sizes to check that the panel matches the option column
	 * and blocks covered input only when compact. It then checks closing, reopening, disposal on
	 * leaving the screen, and mutual exclusion with the dock.
	 */
	private static void checkSystemNavigation(class_310 client, VideoSettingsScreen screen, BooleanOption option, boolean original) {
		screen.method_25410(class_310.method_1551(), 960, 540);
		SystemInfoButton button = screen.method_25396().stream()
			.filter(SystemInfoButton.class::isInstance)
			.map(SystemInfoButton.class::cast)
			.findFirst()
			.orElseThrow();
		AddonPanelController controller = ((AddonPanelHost)screen).prismpanel$addonPanel();
		ModOptions addon = ConfigManager.CONFIG.getModOptions().stream()
			.filter(AddonPanelController::canDetach)
			.findFirst()
			.orElse(null);
		// The dock is opened first so the check that opening System Info closes it has something
		// to close.
		if (addon != null) {
			controller.toggle(addon);
		}
		button.method_25365(true);
		check(button.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "keyboard activation opens System Info");
		check(client.field_1755 == screen, "System Info never replaces the native Sodium screen");
		SystemInfoPanel modal = controller.systemInfo();
		check(modal != null && screen.method_25396().contains(modal), "System Info is a sibling widget in the settings page");
		check(controller.detachedList() == null && controller.detachedId() == null, "opening System Info closes the add-on dock");
		check(screen.method_25396().contains(((SodiumPanelScreenAccessor)screen).prismpanel$mainOptions()), "wide System Info leaves native options interactive");
		check(modal.selectedSection() == null && !modal.isSampling(), "chooser opens without selecting hardware or starting sensors");
		List<SystemInfoPanel.SectionButton> choices = modal.method_25396().stream()
			.filter(SystemInfoPanel.SectionButton.class::isInstance)
			.map(SystemInfoPanel.SectionButton.class::cast)
			.toList();
		// Exactly two section buttons; the first is treated as the GPU choice below.
		check(choices.size() == 2, "exactly two hardware choices below System Info");
		choices.getFirst().method_25365(true);
		check(choices.getFirst().method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "GPU choice accepts keyboard activation");
		check(modal.selectedSection() == SystemInfoPanel.Section.GPU, "only GPU detail appears after selection");
		// Two calls returning the same object show the request is cached rather than recreated.
		check(HardwareSnapshot.request() == HardwareSnapshot.request(), "inventory future is cached, not polled");
		for (int[] size : new int[][] { {427,240}, {640,360}, {960,540}, {1280,720} }) {
			screen.method_25410(class_310.method_1551(), size[0], size[1]);
			OptionListWidget main = ((SodiumPanelScreenAccessor)screen).prismpanel$mainOptions();
			check(modal.bounds().width() == main.getWidth(), "hardware panel matches option column width");
			// The panel bottom (y + height) must equal the option list's bottom edge.
			check(modal.bounds().y() + modal.bounds().height() == main.getLimitY(), "hardware panel shares option bottom alignment");
			check(screen.method_25396().contains(main) != controller.isCompact(), "hardware replacement removes covered inputs only on narrow windows");
			// In compact mode, the private updateControls is called by reflection with a point
			// inside the first covered control. The tooltip's private hoveredElement must stay
			// null, so hidden options cannot raise tooltips over the panel.
			if (controller.isCompact()) {
				try {
					Method update = VideoSettingsScreen.class.getDeclaredMethod("updateControls", int.class, int.class);
					update.setAccessible(true);
					ControlElement control = main.getControls().getFirst();
					update.invoke(screen, control.getX() + 8, control.getY() + 4);
					ScrollableTooltip tooltip = ((SodiumPanelScreenAccessor)screen).prismpanel$tooltip();
					Field hovered = tooltip.getClass().getDeclaredField("hoveredElement");
					hovered.setAccessible(true);
					check(hovered.get(tooltip) == null, "covered Sodium options cannot show tooltips over compact hardware panel");
				} catch (ReflectiveOperationException failure) {
					throw new AssertionError("compact tooltip isolation", failure);
				}
			}
			check(option.getValidatedValue() != original, "System Info resizing preserves pending settings");
			// End and Home must be consumed (return true) at every size, not only the widest.
			check(modal.method_25404(GLFW.GLFW_KEY_END, 0, 0), "End scrolls the hardware cards");
			check(modal.method_25404(GLFW.GLFW_KEY_HOME, 0, 0), "Home returns to the graphics card");
		}
		// Escape sent to the screen must close only the panel, leaving field_1755 unchanged.
		check(screen.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0), "Escape closes only the hardware panel");
		check(client.field_1755 == screen, "System Info returns to the same native Sodium screen");
		check(!modal.isSampling(), "closing hardware details stops its sampler");
		controller.toggleSystemInfo();
		SystemInfoPanel reopen = controller.systemInfo();
		// A reopened panel has no selected section even though GPU was chosen before, and it does
		// not sample.
		check(reopen.selectedSection() == null && !reopen.isSampling(), "reopening always returns to the two choices, not auto-open details");
		reopen.onClose();
		check(controller.systemInfo() == null && controller.detachedList() == null, "closing System Info does not reopen the previous add-on dock");
		controller.toggleSystemInfo();
		SystemInfoPanel lifecyclePanel = controller.systemInfo();
		// Selects the first section via method_25306 so the panel is live before the screen is
		// left.
		lifecyclePanel.method_25396().stream()
			.filter(SystemInfoPanel.SectionButton.class::isInstance)
			.map(SystemInfoPanel.SectionButton.class::cast)
			.findFirst()
			.orElseThrow()
			.method_25306();
		// Leaving to another screen must dispose the panel and stop sampling; closing that screen
		// must return without it.
		client.method_1507(new PrismPanelInfoScreen(screen));
		check(!lifecyclePanel.isSampling() && controller.systemInfo() == null, "leaving Sodium disposes embedded telemetry");
		client.field_1755.method_25419();
		check(client.field_1755 == screen && controller.systemInfo() == null, "returning to settings starts with System Info closed");
		// Opens System Info, then the dock, to check that exclusion works in both directions;
		// closes the dock afterwards.
		if (addon != null) {
			controller.toggleSystemInfo();
			controller.toggle(addon);
			check(controller.systemInfo() == null && controller.isDetached(addon), "opening an add-on closes System Info too");
			controller.close();
		}
		check(option.getValidatedValue() != original, "System Info does not apply or reset pending settings");
	}

	/**
	 * Same round trip as the Language check, for the info footer button: keyboard activation opens
	 * PrismPanelInfoScreen, closing returns the same screen, and the pending value and single
	 * button survive.
	 */
	private static void checkInfoNavigation(class_310 client, VideoSettingsScreen screen, BooleanOption option, boolean original) {
		screen.method_25410(class_310.method_1551(), 640, 360);
		InfoSidebarButton info = screen.method_25396().stream()
			.filter(InfoSidebarButton.class::isInstance)
			.map(InfoSidebarButton.class::cast)
			.findFirst()
			.orElseThrow();
		info.method_25365(true);
		check(info.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0), "keyboard selection activates the information action");
		check(client.field_1755 instanceof PrismPanelInfoScreen, "information action opens the PrismPanel explanation");
		check(option.getValidatedValue() != original, "opening information preserves pending Sodium values");
		client.field_1755.method_25419();
		check(client.field_1755 == screen, "closing information returns to the same Sodium screen");
		check(option.getValidatedValue() != original, "returning from information preserves pending Sodium values");
		check(screen.method_25396().stream().filter(InfoSidebarButton.class::isInstance).count() == 1,
			"returning keeps exactly one information action");
	}

	/**
	 * Checks the search bar geometry, its neighbouring donation buttons and the filter round trip.
	 * Width is min(option width, container right edge - 133 - search x). At 960 that is min(259,
	 * 643-133-176=334) = 259; at 427 it is min(219, 427-133-155=139) = 139. Typing the option's
	 * name must filter the list to include it, and Escape must restore the full list with an empty
	 * query.
	 */
	private static void checkSearch(VideoSettingsScreen screen, OptionListWidget options, BooleanOption option, boolean original) {
		SearchWidget search = screen.method_25396().stream()
			.filter(SearchWidget.class::isInstance)
			.map(SearchWidget.class::cast)
			.findFirst()
			.orElseThrow();
		Dim2i bounds = screen.getDimensions();
		check(search.getClass() == SearchWidget.class, "original Sodium search widget retained");
		check(search.getX() == options.getX(), "search starts above the option column, not the sidebar (searchX=" + search.getX() + ", optionsX=" + options.getX() + ", screen=" + screen.field_22789 + "x" + screen.field_22790 + ")");
		check(search.getY() == bounds.y() && search.getHeight() == 20, "native search height and vertical position preserved");
		check(search.getLimitY() + 5 == options.getY(), "five-unit clearance above options");
		int reserved = 125 + 8;
		check(search.getWidth() == Math.min(options.getWidth(), bounds.getLimitX() - reserved - search.getX()),
			"search fits the column and always respects Sodium's original donation buttons");
		check(search.getLimitX() <= options.getLimitX(), "search stays within the option column");
		check(!search.method_25405(search.getX() - 1, search.getY() + 10), "old sidebar position is outside search bounds");
		check(!search.method_25405(search.getLimitX() + 1, search.getY() + 10), "search hit bounds match its rendered width");
		// Top-row flat buttons are those level with the search bar and starting at or right of its
		// end; exactly two are required.
		long topDonationParts = screen.method_25396().stream()
			.filter(FlatButtonWidget.class::isInstance)
			.map(FlatButtonWidget.class::cast)
			.filter(topButton -> topButton.getY() == search.getY() && topButton.getX() >= search.getLimitX())
			.count();
		check(topDonationParts == 2, "Sodium's original donation action and dismiss button remain beside search");
		List<FlatButtonWidget> donationParts = screen.method_25396().stream()
			.filter(FlatButtonWidget.class::isInstance)
			.map(FlatButtonWidget.class::cast)
			.filter(topButton -> topButton.getY() == search.getY() && topButton.getX() >= search.getLimitX())
			.sorted(Comparator.comparingInt(Dimensioned::getX))
			.toList();
		// At 960 wide the 100-wide action starts at 960-131=829. The 20-wide dismiss starts at
		// 829+100+3=932 and ends at 952, i.e. 8 from the right edge.
		check(donationParts.getFirst().getX() == screen.field_22789 - 8 - 20 - 3 - 100 && donationParts.getFirst().getWidth() == 100,
			"original coffee action is pinned to the top-right corner");
		check(donationParts.getLast().getX() == donationParts.getFirst().getLimitX() + 3 && donationParts.getLast().getWidth() == 20,
			"original dismiss action follows the coffee action with matching spacing");
		check(donationParts.getLast().getLimitX() == screen.field_22789 - 8,
			"adjacent donation controls finish at the screen's top-right inset");
		for (class_364 widget : screen.method_25396()) {
			if (widget instanceof FlatButtonWidget button && button.isVisible() && button.getY() == search.getY()) {
				check(search.getLimitX() <= button.getX() || search.getX() >= button.getLimitX(), "search does not overlap visible top-row buttons");
			}
		}
		// The text field is the search widget's class_342 child; the query is set and read through
		// it.
		class_342 input = (class_342)search.method_25396().stream()
			.filter(class_342.class::isInstance)
			.findFirst()
			.orElseThrow();
		check(search.method_25396().stream().noneMatch(FlatButtonWidget.class::isInstance), "no search clear button or invisible mouse/keyboard target remains");
		// The input starts 19 units right of the search x and ends 7 units before the search's
		// right edge.
		check(input.method_46426() == search.getX() + 19 && input.method_25368() > 0, "search input leaves room for the custom leading icon");
		check(input.method_25368() == search.getLimitX() - input.method_46426() - 7, "search reclaims the clear button area with seven-unit right padding");
		// Captured before any query so both the filtering and the clearing checks have a baseline.
		int unfilteredCount = options.getControls().size();
		search.method_25365(true);
		check(search.isSearching(), "native search can receive keyboard focus");
		input.method_1852(option.getName().getString());
		checkNoSodiumOptionHeading(options);
		check(options.getControls().stream().anyMatch(control -> control.getOption() == option), "search returns the requested option");
		check(options.getControls().size() < unfilteredCount, "native search filters the option list");
		check(search.method_25396().stream().noneMatch(FlatButtonWidget.class::isInstance), "typing does not restore the clear button");
		// Focus checks from SearchFocusSmokeTest run while a query is active, and their count is
		// added to the total.
		checks += SearchFocusSmokeTest.run(screen);
		// Escape on the focused search must return true and empty the query without any clear
		// button.
		check(search.method_25404(GLFW.GLFW_KEY_ESCAPE, 0, 0), "Escape clears focused search without the button");
		checkNoSodiumOptionHeading(options);
		check(options.getControls().size() == unfilteredCount, "clearing search restores the native option list");
		check(input.method_1882().isEmpty(), "clear action leaves an empty query across supported Sodium versions");
		check(option.getValidatedValue() != original, "searching and clearing preserve pending settings");
		// Focus is removed so later sizes and checks start with an unfocused search.
		search.method_25395(null);
		search.method_25365(false);
	}

	/**
	 * Fails if any option-list child exposes, through the header accessor, an icon in the "sodium"
	 * namespace; children without the accessor or with a null icon are ignored.
	 */
	private static void checkNoSodiumOptionHeading(OptionListWidget options) {
		check(options.method_25396().stream()
			.filter(SodiumOptionModHeaderAccessor.class::isInstance)
			.map(SodiumOptionModHeaderAccessor.class::cast)
			.noneMatch(header -> {
				class_2960 icon = header.prismpanel$getIcon();
				return icon != null && "sodium".equals(icon.method_12836());
			}),
			"Sodium heading above General is absent from the option panel");
	}

	/**
	 * The counter is bumped before testing, so a failing check is counted too. The message gets a
	 * fixed prefix, making failures from every sub-check recognisable.
	 */
	private static void check(boolean passed, String message) {
		checks++;
		if (!passed) throw new AssertionError("Prism left alignment: " + message);
	}
}
