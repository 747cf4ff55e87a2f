package app.compose.cache;

import c0.m_2;

/**
 * Pairs the default content lambda with a fixed group id.
 */
public abstract class CacheKeys {

    // Composable lambda for the default content, keyed by its group id.
    public static final m_2 defaultKey;

    static {
        defaultKey = new m_2(-833269404, CacheKeyLambdas.defaultLambda, false);
    }
}
