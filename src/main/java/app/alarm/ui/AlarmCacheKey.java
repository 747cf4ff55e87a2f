package app.alarm.ui;

import c0.m_2;

/**
 * Pairs the spacer lambda with a fixed group id.
 */
public abstract class AlarmCacheKey {

    // Composable lambda for the spacer section, keyed by its group id.
    public static final m_2 entry;

    static {
        entry = new m_2(-735653459, RouteInputSection.spacerLambda, false);
    }
}
