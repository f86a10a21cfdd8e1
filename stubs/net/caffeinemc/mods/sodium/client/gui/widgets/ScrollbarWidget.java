// Stand-in for Sodium: a scrollbar: a click on the thumb drags, a click beside it pages by its length.
package net.caffeinemc.mods.sodium.client.gui.widgets;

import net.caffeinemc.mods.sodium.client.util.Dim2i;

public class ScrollbarWidget extends AbstractWidget {
    private final boolean horizontal;
    private int visible;
    private int total;
    private int scrollAmount;
    /**
     * No mouse release clears this flag here, so a drag never ends, unlike Sodium's scrollbar,
     * which stops dragging when the button is let go.
     */
    private boolean dragging;

    public ScrollbarWidget(Dim2i dim) {
        this(dim, false);
    }

    public ScrollbarWidget(Dim2i dim, boolean horizontal) {
        super(dim);
        this.horizontal = horizontal;
    }

    public void setScrollbarContext(int visible, int total) {
        this.visible = visible;
        this.total = total;
        scrollTo(scrollAmount);
    }

    public boolean canScroll() {
        return total > visible;
    }

    public int getScrollAmount() {
        return scrollAmount;
    }

    public void scroll(int amount) {
        scrollTo(scrollAmount + amount);
    }

    public void scrollTo(int amount) {
        scrollAmount = Math.clamp(amount, 0, Math.max(0, total - visible));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!canScroll() || !method_25405(mouseX, mouseY)) return false;
        int length = horizontal ? getWidth() : getHeight();
        int thumbLength = Math.max(1, visible * length / total);
        int thumbStart = scrollAmount * (length - thumbLength) / (total - visible);
        double point = horizontal ? mouseX - getX() : mouseY - getY();
        if (point >= thumbStart && point < thumbStart + thumbLength) {
            dragging = true;
        } else {
            scroll(point < thumbStart ? -length : length);
        }
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!dragging) return false;
        scroll((int) Math.round((horizontal ? deltaX : deltaY) * total / visible));
        return true;
    }
}
