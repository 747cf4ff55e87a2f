/*
 * A static holder with a mutable RealImageLoader field, null until assigned, and one instance
 * created at class load.
 */
package app.exceptions;

public final class HandlerHolder {
    public static RealImageLoader handler;
    public static final HandlerHolder instance;

    static {
        HandlerHolder holder = new HandlerHolder();
        instance = holder;
    }
}
