package app.host;

import android.os.Handler;

import app.file.ErrorListener;

/**
 * Where the ad cache's file tasks report to: the handler of the thread that owns the reader
 * (post), and the listener that hears of its failures (app.pool.CallWrapper kind 25 calls it
 * there).
 */
public final class CommuteSettingHost {
    public final Handler handler;
    public final ErrorListener listener;

    public CommuteSettingHost(Handler handler, ErrorListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final boolean post(Runnable task) {
        return handler.post(task);
    }
}
