/*
 * DisposableEffectResult whose dispose() does nothing, so disposing it has no effect.
 */
package app.ui.dialog;

public final class EmptyDisposable implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public final void dispose() {}
}
