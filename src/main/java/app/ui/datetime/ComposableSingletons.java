package app.ui.datetime;

import composable.ComposableLambda;

// Shared composable lambda instance for the weekday header row
public abstract class ComposableSingletons {
    /**
     * One lambda instance shared by every caller, so the weekday header row is not rebuilt each
     * time.
     */
    public static final ComposableLambda lambda = new ComposableLambda(-1328235389, WeekdayHeaderRow.INSTANCE, false);
}
