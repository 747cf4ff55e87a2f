/*
 * Kotlin two-argument function that calls one of two TimetableComponents composables with the
 * stored enabled and value, the composer from its first argument, and flags with bit 0 set, run
 * through U.e_2.P. The second argument is not read.
 */
package app.timetable.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final long value;
    public final int flags;

    public DispatchLambda(int flags, int mode, long value, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        int incoming;
        switch (mode) {
            case 0:
                incoming = U.e_2.P(flags | 1);
                TimetableComponents.stateIndicator(enabled, value, composer, incoming);
                break;
            // Every mode except 0, negatives included, ends here in stateBadge.
            default:
                incoming = U.e_2.P(flags | 1);
                TimetableComponents.stateBadge(enabled, value, composer, incoming);
                break;
        }
        return Unit.INSTANCE;
    }
}
