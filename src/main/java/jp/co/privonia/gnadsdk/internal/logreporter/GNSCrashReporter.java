/*
 * Installs a process-wide uncaught-exception handler that turns crashes traced to the SDK's own
 * package into JSON crash logs and sends them through GNSConnectionManager. The singleton
 * constructor loads environment flags and creates the handler, which captures whatever default
 * handler existed then. It also obtains the connection manager and starts fetching the advertising
 * ID on a background thread and the user agent on the main looper. startCrashReporting must be
 * called before the handler is installed; after handling, the crash is passed on to the previous
 * handler.
 */
package jp.co.privonia.gnadsdk.internal.logreporter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSTermUtil;
import jp.co.privonia.gnadsdk.common.GNUtil;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GNSCrashReporter {
    private static GNSCrashReporter mInstance = null;
    private static final String TAG = "GNSCrashReporter";

    private static final String OS = "Android";
    /**
     * Version of the crash log format, sent as api_ver.
     */
    private static final String API_VER = "1.0.1";

    private GNAdLogger mLogger;
    private ExceptionReportingHandler mHandler;
    private WeakReference<Context> mContext;
    private GNSConnectionManager mManager;
    private GNSEnv mGnsEnv;
    /**
     * Empty until getGaidTask finishes, so a crash before then produces a log without aaid.
     */
    private String mAaid = "";
    /**
     * Empty until the main-looper post runs, so a crash before then sends an empty user_agent.
     */
    private String mUa = "";

    private Runnable getGaidTask = new Runnable() {
        @Override
        public void run() {
            if (mContext != null) {
                // With limit-ad-tracking set, the ID is cleared and is left out of crash logs.
                if (GNSPrefUtil.getGaidIsLimitTracking(mContext.get())) {
                    mAaid = "";
                } else {
                    mAaid = GNSPrefUtil.getGaid(mContext.get());
                }
            }
        }
    };

    private GNSCrashReporter(Context context) {
        mContext = new WeakReference<>(context);

        mLogger = GNAdLogger.getInstance();
        mLogger.setManifestMetaData(context);

        mGnsEnv = GNSEnv.getInstance();
        mGnsEnv.setManifestMetaData(context);

        // Created before anything here replaces the default handler, so it captures the previously
        // installed handler and forwards crashes to it.
        mHandler = new ExceptionReportingHandler();
        mManager = GNSConnectionManager.getInstance(context);

        // Get AAID
        new Thread(getGaidTask).start();

        // Get UA
        new Handler(mContext.get().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    mUa = GNUtil.getUA(mContext.get());
                }
            }
        });
    }

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static synchronized GNSCrashReporter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GNSCrashReporter(context);
        }
        return mInstance;
    }

    private void registerExceptionHandler() {
        Thread.UncaughtExceptionHandler handler = mHandler;
        // Replacing the process-wide default means crashes on any thread without its own handler
        // reach ExceptionReportingHandler.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Creates the singleton on first use and installs its handler; calling it again installs the
     * same handler instance again.
     */
    public static void startCrashReporting(Context context) {
        getInstance(context).registerExceptionHandler();
    }

    private String generateCrashLog(Throwable exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        String stackTraceString = sw.toString();

        Date currentDate = new Date();
        // The time carries milliseconds and a numeric zone offset such as +0900.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z");
        String crashDatetime = sdf.format(currentDate);

        JSONObject json;
        String crashLog = null;

        try {
            Context context = mContext.get();
            json = new JSONObject();
            json.put("api_ver", API_VER)
                    .put("os", OS)
                    .put("sdk_ver", "8.7.1")
                    .put("crash_name", exception.getCause() == null ? JSONObject.NULL : exception.getCause())
                    .put("crash_detail", exception.getMessage())
                    .put("log", stackTraceString)
                    .put("app_name", GNSTermUtil.getApnm(context))
                    .put("package_name", GNSTermUtil.getPkgnm(context))
                    .put("user_agent", mUa)
                    .put("model", android.os.Build.DEVICE + " " + android.os.Build.MODEL)
                    .put("crash_time", crashDatetime);

            // The aaid key is added only when an ID was read and tracking is not limited.
            if (!mAaid.equals("")) {
                json.put("aaid", mAaid);
            }

            crashLog = json.toString();
            mLogger.debug(TAG, "Created crash log:\n" + json.toString(4));
        } catch (JSONException jsonex) {
            // Null makes the handler skip sending and go straight to the previous handler.
            crashLog = null;
        }

        return crashLog;
    }

    public class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
        private Thread.UncaughtExceptionHandler defaultHandler;
        /**
         * Guards against re-entry: once set, any later crash, including one thrown while handling
         * the first, goes straight to the previous handler.
         */
        private boolean caughtException;

        public ExceptionReportingHandler() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            caughtException = false;
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable exception) {
            if (caughtException) {
                mLogger.debug(TAG, "crash caused by handler, ignoring");
                defaultHandler.uncaughtException(thread, exception);
                return;
            }
            mLogger.debug(TAG, "crash detected.");
            caughtException = true;

            if (!mGnsEnv.getCrashReportingEnabled()) {
                defaultHandler.uncaughtException(thread, exception);
                return;
            }

            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            String stackTraceString = sw.toString();

            // Only traces that mention the SDK's package and contain no Unity frames are sent; a
            // trace through jp.co.privonia classes called from a Unity plugin is still ignored.
            if (!stackTraceString.contains("jp.co.privonia") || stackTraceString.contains("Unity") || stackTraceString.contains("unity")) {
                mLogger.debug(TAG, "Crash suspected not to be caused by GNAdSDK, ignoring crash");
                defaultHandler.uncaughtException(thread, exception);
                return;
            }

            final String crashLog = generateCrashLog(exception);

            if (crashLog == null) {
                mLogger.debug(TAG, "Error while generating log, calling default exception handler");
                defaultHandler.uncaughtException(thread, exception);
                return;
            }

            // The send is asynchronous. The previous handler usually kills the process next, so
            // the request may not complete; only a send that fails before then stores the log.
            mManager.sendCrashLogToServer(crashLog);
            mLogger.debug(TAG, "Calling default uncaught exception handler");
            // Passing the crash on lets the previous handler end it as it would without this
            // reporter.
            defaultHandler.uncaughtException(thread, exception);
        }
    }
}
