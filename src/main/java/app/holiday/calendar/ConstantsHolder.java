/*
 * Holds one shared ComposableLambda wrapping WeekdayHeader.INSTANCE, created once when the class
 * loads.
 */
package app.holiday.calendar;

import app.collections2.ComposableLambda;

public abstract class ConstantsHolder {
    public static final ComposableLambda defaultMap = new ComposableLambda(1483305855, WeekdayHeader.INSTANCE, false);
}
