/*
 * Helpers for an AtomicReference slot holding a Disposable, where the DISPOSED constant acts as a
 * sentinel marking a slot already disposed. setOnce fills an empty slot once, and disposeIn swaps
 * the sentinel in and disposes whatever was there before.
 */
package app.rx2;

import core.disposable.Disposable;

import exceptions.ProtocolException;

import app.compose.theme.ComposeScreens;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static boolean setOnce(final AtomicReference<Disposable> atomicReference, final Disposable disposable) {
        Objects.requireNonNull(disposable, "d is null");
        // The loop retries when the compare fails but the slot reads null again before it can be
        // re-checked.
        while (!atomicReference.compareAndSet(null, disposable)) {
            if (atomicReference.get() != null) {
                disposable.dispose();
                // Finding DISPOSED means the slot was disposed earlier, which is expected; any
                // other occupant means a second set, so a ProtocolException is reported.
                if (atomicReference.get() != DisposableHelper.DISPOSED) {
                    ComposeScreens.reportUndeliverableError(new ProtocolException("Disposable already set!"));
                }
                return false;
            }
        }
        return true;
    }

    public static void disposeIn(final AtomicReference<Disposable> atomicReference) {
        final Disposable disposable = atomicReference.get();
        final DisposableHelper disposed = DisposableHelper.DISPOSED;
        if (disposable != disposed) {
            // getAndSet lets exactly one caller receive the previous value, so it is disposed at
            // most once; null and the sentinel are skipped.
            final Disposable disposable2 = atomicReference.getAndSet(disposed);
            if (disposable2 != disposed && disposable2 != null) {
                disposable2.dispose();
            }
        }
    }

    @Override
    public final void dispose() {}
}
