/*
 * Schedules work on a given Android Handler, either directly or through HandlerWorker instances
 * that share that handler.
 */
package app.scheduler2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.dimension.TaskRunnable;

import scheduling.Scheduler;
import scheduling.Worker;

import core.disposable.Disposable;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    public final Disposable scheduleDirect(TaskRunnable taskRunnable, TimeUnit timeUnit) {
        if (timeUnit == null) {
            throw new NullPointerException("unit == null");
        }
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, taskRunnable);
        // Message.obtain with a Runnable makes the handler run the wrapper itself, and
        // asynchronous messages are not held back by synchronization barriers.
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        obtain.setAsynchronous(true);
        // toMillis(0) is always 0, so the task runs as soon as the looper reaches it; the returned
        // wrapper's dispose removes it if it is still pending.
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(0L));
        return scheduledRunnable;
    }
}
