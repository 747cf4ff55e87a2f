/*
 * Caches the first value a wrapped provider produces, so later get() calls return it without
 * calling the provider again. It does this with double-checked locking on the volatile instance
 * field.
 */
package app.di;

public final class DoubleCheck<T> implements ScopedProvider<T> {
    public static final Object sentinel = new Object();

    public volatile ScopedProvider<T> factory;
    public volatile Object instance;

    public static <T> ScopedProvider<T> scoped(javax.inject.Provider<T> provider) {
        DelegatingProvider<T> delegate = new DelegatingProvider<>(provider);
        DoubleCheck<T> doubleCheck = new DoubleCheck<>();
        // get() treats sentinel as "not yet computed"; a DoubleCheck whose instance was never set
        // to sentinel returns null without calling the factory.
        doubleCheck.instance = sentinel;
        doubleCheck.factory = delegate;
        return doubleCheck;
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == sentinel) {
            synchronized (this) {
                result = instance;
                if (result == sentinel) {
                    result = factory.get();
                    Object current = instance;
                    // synchronized is reentrant, so factory.get() may call back into get() on this
                    // thread and store a value; a different result then throws, while the same
                    // result is kept.
                    if (current != sentinel && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    } else {
                        instance = result;
                        factory = null;
                    }
                }
            }
        }
        return (T) result;
    }
}
