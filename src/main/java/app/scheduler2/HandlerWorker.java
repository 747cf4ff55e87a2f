/*
 * Posts runnables to one Handler as asynchronous, zero-delay messages tagged with this worker.
 * This lets dispose cancel all of them at once and turns later schedule calls into no-ops.
 */
package app.scheduler2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import scheduling.Worker;

import app.rx2.EmptyDisposable;

import core.disposable.Disposable;

public final class HandlerWorker extends Worker {
    /**
     * Volatile, so a dispose on another thread is seen by schedule.
     */
    public volatile boolean disposed;
    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        } else if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        } else {
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // This obj tag is what removeCallbacksAndMessages(this) in dispose matches.
            obtain.obj = this;
            obtain.setAsynchronous(true);
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(0L));
            // Re-checks after sending: if dispose ran in the meantime, the just-sent message is
            // removed and an empty disposable is returned.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return EmptyDisposable.INSTANCE;
        }
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        this.handler.removeCallbacksAndMessages(this);
    }
}
