// Stand-in for Firebase Performance's FirstDrawDoneListener (no registry serves Firebase): runs its callback once,
// at the first draw of the view it is registered on.
package com.google.firebase.perf.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private final Runnable callback;
    private boolean done;

    public FirstDrawDoneListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onDraw() {
        if (!done) {
            done = true;
            callback.run();
        }
    }

    /** Registers [listener] for the next draw of [view] (the app's layout listener hands the view on once laid out). */
    public static void a(FirstDrawDoneListener listener, View view) {
        view.getViewTreeObserver().addOnDrawListener(listener);
    }
}
