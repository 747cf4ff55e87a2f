/*
 * Settles a swipe by snapping the shared offset to one of two anchors: fully open at -anchorOffset
 * or closed at 0.
 */
package app.selectstation;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwipeSettleAction implements Function0 {
    public final float anchorOffset;
    public final MutableFloatState offsetState;

    public SwipeSettleAction(float anchorOffset, MutableFloatState offsetState) {
        this.anchorOffset = anchorOffset;
        this.offsetState = offsetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With anchorOffset 120 the threshold is -60: an offset of -70 snaps to -120, while -60 or
        // -50 snap to 0.
        MutableFloatState mutableFloatState = this.offsetState;
        // Snap fully open when dragged past half of the anchor, otherwise snap back closed
        mutableFloatState.setFloatValue(!(mutableFloatState.getFloatValue() < (-this.anchorOffset) / ((float) 2)) ? 0.0f : -this.anchorOffset);
        return Unit.INSTANCE;
    }
}
