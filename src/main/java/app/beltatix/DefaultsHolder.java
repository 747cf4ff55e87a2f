/*
 * Holds one shared ComposableLambda wrapping RoutePinsContent.INSTANCE, built once at class load.
 */
package app.beltatix;

import app.collections2.ComposableLambda;

public abstract class DefaultsHolder {
    public static final ComposableLambda defaultMap = new ComposableLambda(1275970108, RoutePinsContent.INSTANCE, false);
}
