package jp.lorlevik.fluctsdk.shared.logevent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background task: execute() runs onPreExecute on the caller's thread, doInBackground on a
 * worker thread, then onPostExecute (or onCancelled, once cancel() was called) on the main thread.
 * The feature names what the task is for.
 */
public abstract class LorlevikAsyncTask<Params, Progress, Result> {

    public enum Feature {
        AD_SERVER_REQUEST,
        GOOGLE_AD_ID
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Feature feature;
    private volatile boolean cancelled;

    public LorlevikAsyncTask(Feature feature) {
        this.feature = feature;
    }

    public abstract void onPreExecute();

    public abstract Result doInBackground(Params... params);

    public abstract void onPostExecute(Result result);

    public abstract void onCancelled();

    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
    }

    public final void cancel() {
        cancelled = true;
    }
}
