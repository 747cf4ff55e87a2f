/*
 * Wraps a string payload and a selector so that one Runnable type can run any of the save-result
 * handlers on three view models; run() forwards the payload unchanged and returns nothing.
 */
package com.altezo.android.viewmodel;

// Dispatches on kind: 0/1/2 delegate to three different static methods.
public final class AlarmActionRunnable implements Runnable {
    public final int kind;
    public final String payload;

    public AlarmActionRunnable(String payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BriraRelMyLocationViewModel.onSaveDone(payload);
                return;
            case 1:
                BriraRelTransitLocationViewModel.logSaveDone(payload);
                return;
            // Any kind other than 0 or 1 lands here, including 2, negatives and larger values.
            default:
                TransitAlarmViewModel.logSaveResult(payload);
                return;
        }
    }
}
