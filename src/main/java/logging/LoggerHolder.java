package logging;

import android.util.Log;

/** Logs the ad cache's failures that reach no listener (a failed flush or close) under its tag. */
public class LoggerHolder {
    public final String tag;

    public LoggerHolder(String tag) {
        this.tag = tag;
    }

    public void log(Throwable e) {
        Log.w(tag, e);
    }
}
