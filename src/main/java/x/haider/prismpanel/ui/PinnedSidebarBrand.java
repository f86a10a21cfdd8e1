/*
 * Sodium's header stays pinned at the top of the sidebar (2 below its top, 27 high) with a divider
 * under it; scrolled entries show only between that divider and the sidebar's bottom.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.gui.widgets.PageListWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class PinnedSidebarBrand {
    private static final int BRAND_BOTTOM = 2 + 27;
    private static final int DIVIDER = 6;

    private PinnedSidebarBrand() {
    }

    public static int contentTop(PageListWidget pages) {
        return pages.getY() + BRAND_BOTTOM + DIVIDER;
    }

    public static boolean inView(PageListWidget pages, double y) {
        return y >= contentTop(pages) && y < pages.getLimitY();
    }
}
