/*
 * Sends one log string by HTTPS POST as JSON and reports the resulting status through a callback.
 * The constructor starts a dedicated HandlerThread, and run() posts the request to that thread's
 * looper. The posted work stores the response code in mStatus, invokes the callback, then quits
 * the looper, so each task's thread ends after one send. Callers set the destination, log and
 * callback before calling run(), because the posted work reads them when it executes.
 */
package jp.co.privonia.gnadsdk.internal.logreporter;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import jp.co.privonia.gnadsdk.internal.util.SslConnect;

/**
 * Posts one log string to destinationUrl on a dedicated HandlerThread and records the HTTP status.
 * Every instance starts a new looper thread, which quits once the posted work has finished.
 */
public class GNSConnectionTask implements Runnable {
    private String destinationUrl;
    private String logString;
    /**
     * -1 means no HTTP status was read; the manager's callback treats it as a send to retry later.
     */
    private int mStatus = -1;
    private CallbackInterface mCallback;
    private Handler mHandler;

    public GNSConnectionTask() {
        HandlerThread handlerThread = new HandlerThread("GNSConnectionTask");
        handlerThread.start();
        // Binding the handler to the new thread's looper makes the request run there rather than
        // on the thread that calls run().
        mHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Stores the callback invoked after the request; it starts no thread.
     */
    public void ThreadWithCallback(CallbackInterface callback) {
        this.mCallback = callback;
    }

    public interface CallbackInterface {
        void callback();
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public String getLogString() {
        return logString;
    }

    public int getStatus() {
        return mStatus;
    }

    public void run() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mStatus = -1;
                    // An empty destination or log skips the request and the callback entirely;
                    // only the looper is shut down.
                    if (!destinationUrl.equals("") && !logString.equals("")) {
                        try {
                            URL url = new URL(destinationUrl);
                            HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                            // Destinations with this prefix have their connection passed through
                            // SslConnect.getDevConnect before use.
                            if (destinationUrl.startsWith("https://staging.example")) {
                                conn = SslConnect.getDevConnect(conn);
                            }

                            conn.setDoOutput(true);
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                            conn.setConnectTimeout(5000);// 5 seconds
                            try {
                                OutputStream os = conn.getOutputStream();
                                PrintStream ps = new PrintStream(os);
                                ps.print(logString);
                                // Closing the stream finishes the request body before the response
                                // code is read.
                                ps.close();
                                mStatus = conn.getResponseCode();
                            } finally {
                                // Disconnects even when writing or reading the status throws, so
                                // the connection is released before the catch runs.
                                conn.disconnect();
                            }
                            // The callback runs here after a status was read. If an exception
                            // occurs before a status was read, the catch block runs the callback
                            // with status -1.
                            mCallback.callback();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Runs the callback only when no status was read, so an exception
                            // thrown inside the callback itself does not run it a second time.
                            if (mStatus == -1 && mCallback != null) {
                                mCallback.callback();
                            }
                        }
                    }
                    // quitSafely lets already-queued messages finish, then ends this task's
                    // thread.
                    mHandler.getLooper().quitSafely();
                }
            });
        }
    }

    public void setDestinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
    }

    public void setLogString(String logString) {
        this.logString = logString;
    }
}
