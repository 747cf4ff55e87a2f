// Stand-in for Google Play services' Task (com.google.android.gms.tasks), which no registry serves:
// a result that completes once; listeners added before or after completion are run once it is done.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners and continuations run on the completing thread, or at once on the adding thread if the
 * task is already done; Play services runs them on the main thread.
 */
public class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    boolean finish(TResult value, Exception error) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = error;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }

    private void whenDone(Runnable action) {
        synchronized (lock) {
            if (!complete) {
                pending.add(action);
                return;
            }
        }
        action.run();
    }

    public boolean isComplete() {
        synchronized (lock) { return complete; }
    }

    public boolean isSuccessful() {
        synchronized (lock) { return complete && exception == null; }
    }

    public boolean isCanceled() {
        // Always false here; Play services reports true for a task that was cancelled.
        return false;
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            // Throws a plain RuntimeException, not the RuntimeExecutionException that Play
            // services throws.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) { return exception; }
    }

    @SuppressWarnings("unchecked")
    public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
        whenDone(() -> ((OnCompleteListener<TResult>) listener).onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenDone(() -> { if (isSuccessful()) listener.onSuccess(result); });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenDone(() -> { if (exception != null) listener.onFailure(exception); });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWith(Continuation<? super TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(() -> {
            try {
                next.setResult(((Continuation<TResult, R>) continuation).then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
