/*
 * A singleton that forwards handwriting gestures to HandwritingApi.Api34. It reports the integer
 * result of perform to an optional consumer, either directly or through an executor. Without
 * layout coordinates nothing is forwarded: perform reports 3 and preview returns false.
 */
package ui.ime;

import app.ui.overlay.HttpRequest;

import layout.LayoutCoordinatesHolder;

import pointer.PointerState;

import input.EditListener;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandwritingDelegate {
    public static final HandwritingDelegate instance = new HandwritingDelegate();

    public final void performHandwritingGesture(LayoutCoordinatesHolder layoutCoordinates, PointerState textLayoutState, HandwritingGesture gesture, HttpRequest textFieldSelectionManager, Executor executor, IntConsumer consumer, Function1<? super EditListener, Unit> callback) {
        int resultCode;
        if (layoutCoordinates != null)
            resultCode = HandwritingApi.Api34.performHandwritingGesture(layoutCoordinates, gesture, textLayoutState, textFieldSelectionManager, callback);
        else
            resultCode = 3;

        // Without a consumer the gesture still runs, but its result is dropped.
        if (consumer == null)
            return;

        // With an executor, accept runs there through a kind-0 DeferredCallback. Without one,
        // accept runs on the calling thread before this method returns.
        if(executor != null) {
            executor.execute(new DeferredCallback(consumer, resultCode, 0));
        } else {
            consumer.accept(resultCode);
        }
    }

    public final boolean previewHandwritingGesture(LayoutCoordinatesHolder layoutCoordinates, PointerState textLayoutState, PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {
        if (layoutCoordinates != null)
            return HandwritingApi.Api34.previewHandwritingGesture(layoutCoordinates, gesture, textLayoutState, cancellationSignal);
        else
            return false;
    }

}
