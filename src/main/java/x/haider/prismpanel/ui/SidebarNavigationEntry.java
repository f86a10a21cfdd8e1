/*
 * The shared navigation design, implemented on every Sodium page entry: 30 high, 6 in from each
 * side of the sidebar, 2 apart (so 32 from one top to the next) and 15 below a mod header. The
 * entry's bounds are its hit target, so padding and gaps take no clicks.
 */
package x.haider.prismpanel.ui;

import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface SidebarNavigationEntry {
    int HEIGHT = 30;
    int INSET = 6;
    int GAP = 2;
    int HEADER_GAP = 15;

    // Sodium's native entry starts right below the previous row.
    static Dim2i place(Dim2i entry, boolean belowHeader) {
        return new Dim2i(entry.x() + INSET, entry.y() + (belowHeader ? HEADER_GAP : GAP), entry.width() - 2 * INSET, HEIGHT);
    }
}
