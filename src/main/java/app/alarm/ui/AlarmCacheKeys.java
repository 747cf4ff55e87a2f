package app.alarm.ui;

import c0.m_2;

/**
 * Each entry pairs a fixed group id with one route input lambda; the ids must stay stable across
 * builds for the cache to match.
 */
public abstract class AlarmCacheKeys {

    // Composable lambdas for the route input sections, keyed by their group ids.
    public static final m_2 entryOne;
    public static final m_2 entryTwo;
    public static final m_2 entryThree;

    static {
        entryOne = new m_2(-1227012600, RouteInputSection.depInputLambda, false);
        entryTwo = new m_2(93257329, RouteInputSection.arrInputLambda, false);
        entryThree = new m_2(-1500411480, RouteInputSection.routeSectionLambda, false);
    }
}
