/*
 * Takes over ScrollbarWidget's click and drag handling so that hit-testing and drag speed use the
 * drawn track, inset by up to 6 pixels at each end, instead of the full widget length. Both
 * injections run at the head of the original methods. They cancel the original with a true result
 * only when they handled the event, and every early return leaves the original behavior in place.
 */
package x.haider.prismpanel.mixin;

import net.caffeinemc.mods.sodium.client.gui.widgets.ScrollbarWidget;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(value = ScrollbarWidget.class, remap = false)
public abstract class ScrollbarInputCompatibilityMixin {
    @Shadow @Final private boolean horizontal;
    @Shadow private int visible;
    @Shadow private int total;
    @Shadow private int scrollAmount;
    @Shadow private boolean dragging;

    @Shadow
    public abstract boolean canScroll();

    @Shadow
    public abstract void scroll(int amount);

    @Inject(method = "method_25402", at = @At("HEAD"), cancellable = true, remap = false)
    private void prismpanel$useVisibleThumbForClick(
        double x,
        double y,
        int button,
        CallbackInfoReturnable<Boolean> cir
    ) {
        ScrollbarWidget scrollbar = (ScrollbarWidget) (Object) this;
        if (!canScroll() || !scrollbar.method_25405(x, y) || total <= 0 || visible <= 0) {
            return;
        }

        // The track is drawn inset from both ends, so hit-test against the visible part only.
        int trackLength = horizontal ? scrollbar.getWidth() : scrollbar.getHeight();
        // Example: a 100 px track gives inset min(6, 49) = 6 and a drawn length of 88, while a 0
        // px track gives inset 0 and length 0, which returns.
        int inset = Math.min(6, Math.max(0, (trackLength - 1) / 2));
        int visualTrackLength = trackLength - inset * 2;
        if (visualTrackLength <= 0) {
            return;
        }

        // With visible 50, total 200 and scrollAmount 75, the thumb is round(0.25 * 88) = 22 with
        // travel 66. Maximum scroll is 150 and the start is round(0.5 * 66) = 33, so the thumb
        // spans 39..61 from the widget edge. Clamping keeps a thumb of at least 1 px, and
        // Math.max(1, ...) avoids dividing by zero when everything is visible.
        int thumbLength = Math.clamp((int) Math.round((double) visible / total * visualTrackLength), 1, visualTrackLength);
        int scrollableThumbTravel = visualTrackLength - thumbLength;
        int maximumScroll = Math.max(1, total - visible);
        int thumbStart = Math.clamp((int) Math.round((double) scrollAmount / maximumScroll * scrollableThumbTravel),
            0, scrollableThumbTravel);
        double trackPoint = horizontal ? x - scrollbar.getX() : y - scrollbar.getY();
        double thumbStartPoint = inset + thumbStart;
        double thumbEndPoint = thumbStartPoint + thumbLength;

        if (trackPoint >= thumbStartPoint && trackPoint < thumbEndPoint) {
            dragging = true;
        } else {
            // A click off the thumb scrolls by one full trackLength toward the side that was
            // clicked.
            scroll(trackPoint < thumbStartPoint ? -trackLength : trackLength);
        }
        cir.setReturnValue(true);
    }

    @Inject(method = "method_25403", at = @At("HEAD"), cancellable = true, remap = false)
    private void prismpanel$dragAlongVisibleTrack(
        double x,
        double y,
        int button,
        double deltaX,
        double deltaY,
        CallbackInfoReturnable<Boolean> cir
    ) {
        if (!dragging || total <= 0) {
            return;
        }

        ScrollbarWidget scrollbar = (ScrollbarWidget) (Object) this;
        int trackLength = horizontal ? scrollbar.getWidth() : scrollbar.getHeight();
        int inset = Math.min(6, Math.max(0, (trackLength - 1) / 2));
        int visualTrackLength = trackLength - inset * 2;
        if (visualTrackLength <= 0) {
            return;
        }

        double delta = horizontal ? deltaX : deltaY;
        // Pixels become content units over the drawn length: 11 px on an 88 px track with total
        // 200 scrolls round(25.0) = 25.
        scroll((int) Math.round(delta * total / visualTrackLength));
        cir.setReturnValue(true);
    }
}
