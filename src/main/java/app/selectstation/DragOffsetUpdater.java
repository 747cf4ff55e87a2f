/*
 * Accumulates drag deltas into a shared offset state, clamped so a row can slide left by at most
 * maxOffset and never to the right of zero.
 */
package app.selectstation;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragOffsetUpdater implements Function2 {
    public final float maxOffset;
    public final MutableFloatState offsetState;

    public DragOffsetUpdater(float maxOffset, MutableFloatState offsetState) {
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        pointer.PointerChange change = (pointer.PointerChange) obj;
        float floatValue = ((Number) obj2).floatValue();
        MutableFloatState mutableFloatState = this.offsetState;
        // Adds the delta to the current offset and clamps the sum into [-maxOffset, 0]; with
        // maxOffset 120, a current -100 plus a delta of -50 gives -120.
        mutableFloatState.setFloatValue(RangesKt.coerceIn(mutableFloatState.getFloatValue() + floatValue, -this.maxOffset, 0.0f));
        return Unit.INSTANCE;
    }
}
