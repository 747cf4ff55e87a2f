/*
 * Wraps a task posted to a Handler so it can be cancelled through Disposable, and so any Throwable
 * it throws goes to reportUndeliverableError instead of out of the looper.
 */
package app.scheduler2;

import android.os.Handler;

import app.compose.theme.ComposeScreens;

import core.disposable.Disposable;

public final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable task;

    public ScheduledRunnable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.task = runnable;
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            ComposeScreens.reportUndeliverableError(th);
        }
    }

    @Override
    public final void dispose() {
        // Removes pending posts of this wrapper; if the task has already run, nothing happens.
        this.handler.removeCallbacks(this);
    }
}
