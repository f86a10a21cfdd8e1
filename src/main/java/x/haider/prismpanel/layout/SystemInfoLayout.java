/*
 * Places the System Info button. Where the column right of the options can hold a panel as wide
 * as the options (10 right of them, inside the 8-unit screen inset) and the centred button stays
 * clear of the donation pair, the button is centred above that column in the top row. Otherwise
 * it keeps the same x, pulled inside the screen inset, on the row 28 below.
 */
package x.haider.prismpanel.layout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class SystemInfoLayout {
    private static final int INSET = 8;
    private static final int COLUMN_GAP = 10;
    private static final int ROW_STEP = 28;
    private static final int WIDTH = 90;
    private static final int HEIGHT = 20;

    private SystemInfoLayout() {
    }

    // At 960 wide with options 176..435 the column is 445..704 and the button sits at 529.
    public static Box button(int screenWidth, int optionsX, int optionsLimitX, int y, int donationX) {
        int columnX = optionsLimitX + COLUMN_GAP;
        int columnWidth = optionsLimitX - optionsX;
        int x = Math.min(columnX + (columnWidth - WIDTH) / 2, screenWidth - INSET - WIDTH);
        boolean topRow = columnX + columnWidth <= screenWidth - INSET && x + WIDTH <= donationX;
        return new Box(x, topRow ? y : y + ROW_STEP, WIDTH, HEIGHT);
    }

    public record Box(int x, int y, int width, int height) {
    }
}
