package app.lasttrain.ui;

import androidx.compose.runtime.SnapshotIntStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Each instance fixes one selector at construction, so the same class serves several suppliers
 * without subclasses.
 */
public final class IntValueSupplier implements Function0 {
    public final int selector;
    public final int value;

    /**
     * Arguments arrive as (value, selector), which is the reverse of the field order, so callers
     * must pass the value first.
     */
    public IntValueSupplier(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    // Selector 0 yields the value offset by 250 as a long; any other selector delegates to the runtime helper.
    @Override
    public final Object invoke() {
        switch (selector) {
            // The 250L literal widens the addition to long, so Integer.MAX_VALUE yields 2147483897
            // rather than wrapping to a negative int.
            case 0: return value + 250L;
            default: return SnapshotIntStateKt.mutableIntStateOf(value);
        }
    }
}
