/*
 * Drains crash logs persisted by GNSPreference to a remote endpoint and re-queues logs whose
 * upload fails. The singleton constructor starts a background drain loop only when logs are stored
 * and crash reporting is enabled. The loop pops the oldest log every five seconds and hands it to
 * sendCrashLogToServer, which posts it through a GNSConnectionTask. The task's callback runs on
 * another thread and updates the volatile failures and breakflag fields that the loop reads to
 * decide whether to continue.
 */
package jp.co.privonia.gnadsdk.internal.logreporter;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;

class GNSConnectionManager {
    private static final String TAG = "GNSConnectionManager";
    /**
     * Draining stops once this many sends have ended with HTTP 400; the count only grows over the
     * singleton's life.
     */
    final int FAILURE_LIMIT = 5;
    /**
     * Pause before each send in the drain loop; with three stored logs the sends start at about 5,
     * 10 and 15 seconds after the loop begins.
     */
    final int INTERVAL_MS = 5000;
    private static GNSConnectionManager sInstance = null;
    private GNSPreference mStoredLogs;
    private GNSEnv mGnsEnv;
    private GNAdLogger mLogger;
    private volatile int failures = 0;
    /**
     * A send callback sets this when a log had to be stored again, so the loop stops instead of
     * cycling that log back; each loop start clears it.
     */
    private volatile boolean breakflag = false;
    private Runnable sendCrashLogFromPreferenceToServer = new Runnable() {
        @Override
        public void run() {
            breakflag = false;
            while (mStoredLogs.getLogCount() > 0 && failures < FAILURE_LIMIT && !breakflag) {
                try {
                    TimeUnit.MILLISECONDS.sleep(INTERVAL_MS);
                } catch (InterruptedException e) {
                }
                // The log leaves storage before it is sent; a response other than 200 or 400 adds
                // it back at the end of the queue.
                final String log = mStoredLogs.getLog();
                // sendCrashLogToServer doesn't wait for callback, so the loop continues without any problem.
                sendCrashLogToServer(log);
            }
        }
    };
    private static final String DESTINATION_URL = "https://crashlog.example/androidCrashReport";
    private static final String TEST_DESTINATION_URL = "https://crashlog-test.example/androidCrashReport";

    private GNSConnectionManager(Context context) {
        mGnsEnv = GNSEnv.getInstance();
        mGnsEnv.setManifestMetaData(context);

        mLogger = GNAdLogger.getInstance();
        mStoredLogs = GNSPreference.getInstance(context);

        mLogger.debug(TAG, "StoredLogs=" + mStoredLogs.getLogCount());
        mLogger.debug(TAG, "GnsEnv=" + mGnsEnv.getCrashReportingEnabled());
        if (mStoredLogs.getLogCount() > 0 && mGnsEnv.getCrashReportingEnabled()) {
            mLogger.debug(TAG, "thread start");
            new Thread(sendCrashLogFromPreferenceToServer).start();
        }
    }

    /**
     * Lazily creates the one instance; later calls ignore their context, so the stored-log check
     * and drain start happen only at first creation.
     */
    public synchronized static GNSConnectionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GNSConnectionManager(context);
        }
        return sInstance;
    }

    public void sendCrashLogToServer(final String log) {
        try {
            final GNSConnectionTask task = new GNSConnectionTask();
            task.setLogString(log);
            if(mGnsEnv.getCrashReportingTestMode()) {
                task.setDestinationUrl(TEST_DESTINATION_URL);
            } else {
                task.setDestinationUrl(DESTINATION_URL);
            }

            task.ThreadWithCallback(new GNSConnectionTask.CallbackInterface() {
                @Override
                public void callback() {
                    int responseCode = task.getStatus();
                    mLogger.debug(TAG, "callback responseCode=" + responseCode);
                    // Any status other than 200 or 400, including -1 when no status was read, puts
                    // the log back into storage and stops the drain loop.
                    if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_BAD_REQUEST) {
                        mStoredLogs.addLog(log);
                        breakflag = true;
                    } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        breakflag = true;
                    } else if (responseCode != HttpURLConnection.HTTP_OK) {
                        synchronized (GNSConnectionManager.this) {
                            failures++;
                        }
                    }
                }
            });

            // The task posts its work to its own looper thread, so this returns before the request
            // finishes.
            new Thread(task).start();
        } catch (Exception e) {
            mLogger.e(TAG, "ignore=" + e.getMessage());
        }
    }
}
