package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A class provides a facility to read string resource stored in res/raw asynchronously.
 */
public class StringResourceLoader {

    /**
     * Default charset when none is given to the constructor.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Context context;
    private final int resourceId;
    private final Charset charset;
    private final LoadCallback callback;

    public interface LoadCallback {

        /**
         * Called by {@link StringResourceLoader} when loading a resource has done.
         *
         * @param result A sealed class representing a load result.
         */
        void onResult(@NonNull LoadResult result);

    }

    /**
     * Private constructor limits subclasses to the two nested result types, so callers can branch
     * on instanceof.
     */
    public abstract static class LoadResult {
        private LoadResult() {
            // Do nothing
        }

        public static class LoadFailure extends LoadResult {

            public final Throwable error;

            public LoadFailure(Throwable error) {
                this.error = error;
            }

        }

        public static class LoadSuccess extends LoadResult {

            public final String text;

            public LoadSuccess(String text) {
                this.text = text;
            }

        }
    }

    public StringResourceLoader(Context context, int resourceId, LoadCallback callback) {
        this(context, resourceId, callback, UTF_8);
    }

    public StringResourceLoader(Context context, int resourceId, LoadCallback callback, Charset charset) {
        this.context = context;
        this.resourceId = resourceId;
        this.callback = callback;
        this.charset = charset;
    }

    /**
     * Loads a resource asynchronously. A correspond item stored in res/raw will be loaded
     * after this method is called.
     * <p/>
     * Whenever, it succeeded to load a resource or it failed, a correspond callback
     * method is called asynchronously on the main thread.
     */
    public void load() {
        // Callbacks run on the main looper of the given context.
        loadAsync(new Handler(context.getMainLooper()));
    }

    /**
     * Loads a resource asynchronously. A correspond item stored in res/raw will be loaded
     * after this method is called. {@param handler} will be used as a thread to call
     * callback method.
     * <p/>
     * Whenever, it succeeded to load a resource or it failed, a correspond callback
     * method is called asynchronously on the thread which is taken from a {@param handler}.
     */
    public void loadAsync(final Handler handler) {
        // A new I/O thread is started for each call and quit once the read finishes, whether it
        // succeeds or throws.
        final HandlerThread thread = new HandlerThread(
                "jp.lorlevik.fluctsdk.internal.io.StringResourceLoader.ioThread");
        thread.start();

        Handler ioHandler = new Handler(thread.getLooper());
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    readResource();
                } finally {
                    // Quits even if reading throws an unchecked exception; such an exception
                    // reaches no callback.
                    thread.quit();
                }
            }

            private void readResource() {
                final String resourceString;

                try {
                    Resources resources = context.getResources();

                    InputStream stream = resources.openRawResource(resourceId);
                    try {
                        // Reads in one pass sized by available(); a stream that reports less than
                        // its full size, or returns fewer bytes, gives truncated text. An empty
                        // resource makes read return -1, which makes the String constructor throw.
                        byte[] buf = new byte[stream.available()];
                        int length = stream.read(buf);
                        resourceString = new String(buf, 0, length, charset);
                    } finally {
                        stream.close();
                    }
                } catch (IOException | Resources.NotFoundException e) {
                    deliverError(handler, e);
                    return;
                }

                deliverResult(handler, resourceString);
            }

        });
    }

    /**
     * Results are posted to the caller's handler, never invoked on the I/O thread.
     */
    private void deliverError(Handler handler, final Throwable error) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onResult(new LoadResult.LoadFailure(error));
            }

        });
    }

    private void deliverResult(Handler handler, final String resource) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                callback.onResult(new LoadResult.LoadSuccess(resource));
            }

        });
    }

}
