/*
 * An observer that keeps its current V8.b_2 in its own AtomicReference and uses Y8.a_2.DISPOSED as
 * the terminal marker. o forwards values to onNext. onError and onComplete set DISPOSED before
 * running their callbacks, so later signals are dropped or passed to n_2.D.
 */
package app.rx;

import U8.c_2;

import app.compose.theme.n_2;

import app.media.h_2;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.functions.Consumer;

public final class LambdaObserver extends AtomicReference implements c_2, V8.b_2 {
    public final Consumer onError;
    public final h_2 onComplete;
    public final Consumer onNext;
    public final L8.c_2 onSubscribe;

    /**
     * Only onNext and onError come from the caller. onComplete and onSubscribe are taken from
     * Z8.a_2.b and Z8.a_2.c.
     */
    public LambdaObserver(Consumer consumer2, Consumer consumer22) {
        h_2 action = Z8.a_2.b;
        L8.c_2 subscribeConsumer = Z8.a_2.c;
        this.onNext = consumer2;
        this.onError = consumer22;
        this.onComplete = action;
        this.onSubscribe = subscribeConsumer;
    }

    @Override
    public final void c(V8.b_2 disposable) {
        // The onSubscribe step runs only when Y8.a_2.b returns true. If it throws, the new
        // disposable is disposed and the error goes through onError.
        if (Y8.a_2.b(this, disposable)) {
            try {
                this.onSubscribe.getClass();
            } catch (Throwable th) {
                g1.a_2.P(th);
                disposable.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void dispose() {
        Y8.a_2.a(this);
    }

    @Override
    public final void o(Object obj) {
        // Once disposed or terminated, incoming values are dropped.
        if (get() != Y8.a_2.DISPOSED) {
            try {
                this.onNext.accept(obj);
            } catch (Throwable th) {
                // When onNext throws, the stored upstream is disposed and onError is reported.
                // That also marks the observer DISPOSED, so later values are ignored.
                g1.a_2.P(th);
                ((V8.b_2) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onComplete() {
        if (get() != Y8.a_2.DISPOSED) {
            // Setting DISPOSED first means a second onComplete does nothing, and a later onError
            // goes to n_2.D.
            lazySet(Y8.a_2.DISPOSED);
            try {
                this.onComplete.getClass();
            } catch (Throwable th) {
                g1.a_2.P(th);
                n_2.D(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // An error that arrives after termination goes to n_2.D rather than to the consumer.
        if (get() == Y8.a_2.DISPOSED) {
            n_2.D(th);
            return;
        }
        lazySet(Y8.a_2.DISPOSED);
        try {
            this.onError.accept(th);
        } catch (Throwable th2) {
            g1.a_2.P(th2);
            // When the consumer throws, the original and the new throwable are wrapped together in
            // W8.b_2.
            n_2.D(new W8.b_2(th, th2));
        }
    }
}
