/*
 * Places Sodium's Undo, Apply and Done buttons in one row at their native size, pinned to the
 * full screen's bottom-right corner with an 8-unit inset. The option column always ends 36 above
 * the container bottom, which lies above this row, so the buttons never cover an option.
 */
package x.haider.prismpanel.layout;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record ActionButtonCornerLayout(int undoX, int applyX, int doneX, int y, int buttonWidth, int buttonHeight) {
    private static final int INSET = 8;
    private static final int GAP = 5;
    private static final int WIDTH = 65;
    private static final int HEIGHT = 20;

    // 640x360 gives Done at 567, Apply at 497 and Undo at 427, all at y 332.
    public static ActionButtonCornerLayout calculate(int screenWidth, int screenHeight) {
        int doneX = screenWidth - INSET - WIDTH;
        int applyX = doneX - GAP - WIDTH;
        return new ActionButtonCornerLayout(applyX - GAP - WIDTH, applyX, doneX, screenHeight - INSET - HEIGHT, WIDTH, HEIGHT);
    }
}
