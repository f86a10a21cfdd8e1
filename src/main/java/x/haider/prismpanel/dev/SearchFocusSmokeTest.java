/*
 * Search focus checks for LeftAlignmentSmokeTest.checkSearch, run while a query is active: search
 * keeps focus and query while typing, gives focus up without losing the query, and takes it back.
 * Each check throws AssertionError on failure; run returns how many checks it made.
 */
package x.haider.prismpanel.dev;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.SearchWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_342;

import x.haider.prismpanel.mixin.SodiumPanelScreenAccessor;

@Environment(EnvType.CLIENT)
public final class SearchFocusSmokeTest {
	private SearchFocusSmokeTest() {
	}

	public static int run(VideoSettingsScreen screen) {
		SearchWidget search = ((SodiumPanelScreenAccessor)screen).prismpanel$search();
		class_342 input = (class_342)search.method_25396().stream()
			.filter(class_342.class::isInstance)
			.findFirst()
			.orElseThrow();
		String query = input.method_1882();
		check(search.isSearching() && !query.isEmpty(), "search holds focus while a query is active");
		input.method_1852(query + "x");
		check(search.isSearching() && input.method_1882().equals(query + "x"), "typing keeps search focus and query");
		input.method_1852(query);
		search.method_25365(false);
		check(!search.isSearching() && input.method_1882().equals(query), "giving up focus keeps the query");
		search.method_25365(true);
		check(search.isSearching(), "search takes focus back");
		return 4;
	}

	private static void check(boolean passed, String message) {
		if (!passed) throw new AssertionError("Prism search focus: " + message);
	}
}
