package ad.fivead;

import android.content.Context;
import android.util.Log;

import app.actions.AdStateHolder;

/**
 * Sets up the Five SDK for one config. The Five ad network and its server are not part of this
 * build, so load() has no ad result to hand back and fails; the state then holds no response, and
 * MyApplication reports that through the reporter.
 */
public final class FiveSdkInitializer {

    /** A value guarded by its own lock. */
    public static final class Holder {
        public final Object lock = new Object();
        public Object value;

        Holder(Object value) {
            this.value = value;
        }
    }

    /** The outcome of load(): either a value or a failure with its reason. */
    public static final class Outcome {
        public final boolean failed;
        public final Object value;

        Outcome(boolean failed, Object value) {
            this.failed = failed;
            this.value = value;
        }
    }

    /** Reports setup problems by code to the error handler's log. */
    public static final class Reporter {
        private final Object errorHandler;

        Reporter(Object errorHandler) {
            this.errorHandler = errorHandler;
        }

        public void report(int code) {
            Log.w(FiveAdSdk.TAG, "five ad setup problem " + code + " (" + errorHandler + ")");
        }
    }

    public final Context context;
    public final FiveAdConfig config;
    public final Holder resultHolder = new Holder(null);
    public final Holder stateHolder;
    public final Reporter reporter;

    public FiveSdkInitializer(Context context, FiveAdConfig config, Object errorHandler) {
        this.context = context;
        this.config = config;
        this.reporter = new Reporter(errorHandler);
        this.stateHolder = new Holder(new AdStateHolder(null, System.currentTimeMillis(), 0));
    }

    public Outcome load() {
        return new Outcome(true, "no Five ad server for app id " + config.appId);
    }
}
