/*
 * Adapts any javax.inject.Provider to ScopedProvider by forwarding each get() call unchanged to
 * the wrapped provider.
 */
package app.di;

public final class DelegatingProvider<T> implements ScopedProvider<T> {
    public final javax.inject.Provider<T> delegate;

    public DelegatingProvider(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
