/*
 * Kotlin two-argument function that calls TimetableComponents.numberedItem with firstArg, the
 * composer from its first argument, secondArg, and then changedFlags with bit 0 set, run through
 * U.e_2.P. The second argument is not read.
 */
package app.timetable.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamLambda implements Function2 {
    public final int firstArg;
    public final int secondArg;
    public final int changedFlags;

    public ParamLambda(int firstArg, int secondArg, int changedFlags) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        int flags = U.e_2.P(changedFlags | 1);
        TimetableComponents.numberedItem(firstArg, composer, secondArg, flags);
        return Unit.INSTANCE;
    }
}
