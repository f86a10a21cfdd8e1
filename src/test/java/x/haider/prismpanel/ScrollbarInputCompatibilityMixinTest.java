/*
 * Sodium's scrollbar with ScrollbarInputCompatibilityMixin applied by the mixin agent: hits and
 * drag speed use the drawn track, inset 6 at each end, and early returns keep Sodium's handling.
 */
package x.haider.prismpanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;

import org.junit.jupiter.api.Test;

class ScrollbarInputCompatibilityMixinTest {
    // 100 long: drawn track 6..94; with visible 50, total 200 and scroll 75 the thumb spans 39..61.
    private static ScrollbarWidget scrollbar() {
        ScrollbarWidget scrollbar = new ScrollbarWidget(new Dim2i(0, 0, 7, 100));
        scrollbar.setScrollbarContext(50, 200);
        scrollbar.scrollTo(75);
        return scrollbar;
    }

    @Test
    void drawnTrackDecidesHitsPagingAndDragSpeed() {
        ScrollbarWidget scrollbar = scrollbar();
        // Sodium's own thumb, measured on the full length, spans 37..62 and would take this click.
        assertTrue(scrollbar.method_25402(3, 38, 0));
        assertEquals(0, scrollbar.getScrollAmount());
        assertFalse(scrollbar.method_25403(3, 50, 0, 0, 11), "paging starts no drag");
        scrollbar.scrollTo(150);
        assertTrue(scrollbar.method_25402(3, 20, 0));
        assertEquals(50, scrollbar.getScrollAmount(), "pages by the full track length");
        scrollbar.scrollTo(75);
        assertTrue(scrollbar.method_25402(3, 60, 0));
        assertTrue(scrollbar.method_25403(3, 71, 0, 0, 11));
        assertEquals(100, scrollbar.getScrollAmount(), "11 units over the 88 drawn ones move 25 of 200");
    }

    @Test
    void earlyReturnsLeaveSodiumHandling() {
        ScrollbarWidget scrollbar = scrollbar();
        assertFalse(scrollbar.method_25402(30, 50, 0), "pointer outside");
        scrollbar.setScrollbarContext(200, 200);
        assertFalse(scrollbar.method_25402(3, 50, 0), "nothing to scroll");
        ScrollbarWidget empty = new ScrollbarWidget(new Dim2i(0, 0, 7, 0));
        empty.setScrollbarContext(1, 2);
        assertFalse(empty.method_25402(3, 0, 0), "empty track");
    }
}
