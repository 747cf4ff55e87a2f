package app.scheduler2;

import android.os.Handler;
import android.os.Looper;

import scheduling.Scheduler;

public abstract class MainSchedulers {
    public static final HandlerScheduler MAIN_THREAD;

    static {
        Looper mainLooper = Looper.getMainLooper();
        // Only triggers initialization of AndroidSchedulers; the value is not used.
        Scheduler current = AndroidSchedulers.MAIN_THREAD;
        // The handler is bound to the main looper, so this scheduler always runs work on the main
        // thread.
        MAIN_THREAD = new HandlerScheduler(new Handler(mainLooper));
    }
}
