package app.ui.dialog;

/**
 * Disposable whose dispose does nothing, for when no cleanup is needed.
 */
public final class EmptyDisposable implements U.I_2 {
    @Override
    public final void dispose() {}
}
