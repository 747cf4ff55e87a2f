package app.di;

/**
 * Adapts a plain provider to ScopedProvider by forwarding each get call.
 */
public final class DelegatingProvider<T> implements ScopedProvider<T> {
    public final r9.a_2<T> delegate;

    public DelegatingProvider(r9.a_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }
}
