// Stand-in for Google Play services' CancellationTokenSource (see Task.java): the owner's side of a cancellation
// token; cancel() marks it cancelled once.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    private volatile boolean cancelled;

    public CancellationTokenSource() {
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancellationRequested() {
        return cancelled;
    }
}
