/*
 * Kotlin two-argument function that, on each invoke, calls TimetableComponents.valuesRow with the
 * stored flag and three longs, the composer from its first argument, and changedFlags run through
 * U.e_2.P. The second argument is not read.
 */
package app.timetable.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final boolean flag;
    public final long first;
    public final long second;
    public final long third;
    public final int changedFlags;

    public ParamsLambda(boolean flag, long first, long second, long third, int changedFlags) {
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        // changedFlags | 1 sets bit 0, so 4 becomes 5 while 5 stays 5.
        int flags = U.e_2.P(changedFlags | 1);
        TimetableComponents.valuesRow(flag, first, second, third, composer, flags);
        return Unit.INSTANCE;
    }
}
