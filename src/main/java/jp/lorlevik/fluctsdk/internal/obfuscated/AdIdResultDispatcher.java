/*
 * Delivers a fixed ad-id result, flagged as limited ad tracking, to an AdIdClient callback, and
 * always does so through a Scheduler rather than by calling the callback directly. The
 * two-argument constructor supplies a scheduler that posts to the context's main looper. The
 * three-argument constructor accepts any other Scheduler.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.os.Handler;

import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;

/**
 * Dispatches a zeroed Advertising Id with limited ad tracking to the callback
 * through a {@link Scheduler}.
 */
public class AdIdResultDispatcher {
    /**
     * Decides on which thread, and when, the result runnable runs. dispatch hands it the stored
     * context together with the task.
     */
    public interface Scheduler {
        void schedule(Context ctx, Runnable runnable);
    }

    private final Context context;
    private final AdIdClient.Callback callback;
    private final Scheduler scheduler;

    public AdIdResultDispatcher(Context context,
                                AdIdClient.Callback callback) {
        this(context,
                callback,
                new Scheduler() {
                    public void schedule(Context ctx, Runnable runnable) {
                        // A zero delay still queues the runnable on the main looper, so the
                        // callback runs on the main thread and not directly inside dispatch.
                        new Handler(ctx.getMainLooper()).postDelayed(runnable, 0);
                    }
                });
    }

    public AdIdResultDispatcher(Context c,
                                AdIdClient.Callback cb,
                                Scheduler scheduler) {
        this.context = c;
        this.callback = cb;
        this.scheduler = scheduler;
    }

    /**
     * Dispatches the zeroed Advertising Id to {@link #callback}.
     */
    public void dispatch() {
        scheduler.schedule(context, new Runnable() {
            public void run() {
                // The result object is only built when the scheduler runs the task, not when
                // dispatch is called.
                callback.onResult(new AdIdClient.Succeed("00000000-0000-0000-0000-000000000000", true));
            }
        });

    }
}
