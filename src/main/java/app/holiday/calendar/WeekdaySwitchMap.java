/*
 * Builds, once at class load, a lookup table from DayOfWeek ordinals to small switch labels, so a
 * switch can branch on weekend days.
 */
package app.holiday.calendar;

import java.time.DayOfWeek;

public abstract class WeekdaySwitchMap {
    // Switch labels for weekend days; other days stay 0
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        // Sized from the runtime enum so every ordinal indexes safely. For example, SATURDAY has
        // ordinal 5 and SUNDAY has ordinal 6.
        int[] map = new int[DayOfWeek.values().length];
        try {
            map[DayOfWeek.SUNDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DayOfWeek.SATURDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = map;
    }
}
