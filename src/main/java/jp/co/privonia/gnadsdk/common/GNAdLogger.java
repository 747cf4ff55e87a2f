/*
 * One shared instance holds an Android Log level threshold, starting at INFO, and each logging
 * method compares it with its own level before calling Log. Null messages print as "null" through
 * String.valueOf. setManifestMetaData changes the threshold from the manifest, and setPriority
 * changes it in code.
 */
package jp.co.privonia.gnadsdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The ad SDK's shared logger: prints a message when its level is at or above the priority, which
 * the app can set through the manifest meta-data "jp.co.privonia.gnadsdk.gnadlogger.priority".
 */
public class GNAdLogger {

    /**
     * It is protected and static, so a subclass can assign it and replace what getInstance
     * returns.
     */
    protected static GNAdLogger mInstance;

    private int priority = Log.INFO;

    protected GNAdLogger() {
    }

    /**
     * Synchronized, so two threads calling it first at the same moment cannot create two loggers;
     * later calls return the same object.
     */
    public static synchronized GNAdLogger getInstance() {
        if (mInstance == null) {
            mInstance = new GNAdLogger();
        }
        return mInstance;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A missing meta-data bundle, a missing key or an unknown name leaves the threshold as it is;
     * names must match exactly, so "debug" is ignored.
     */
    public void setManifestMetaData(Context context) {
        if (context == null) {
            return;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return;
            }
            String value = appInfo.metaData.getString("jp.co.privonia.gnadsdk.gnadlogger.priority");
            if (value == null) {
                return;
            }
            switch (value) {
                case "VERBOSE": setPriority(Log.VERBOSE); break;
                case "DEBUG": setPriority(Log.DEBUG); break;
                case "INFO": setPriority(Log.INFO); break;
                case "WARN": setPriority(Log.WARN); break;
                case "ERROR": setPriority(Log.ERROR); break;
                // NONE uses Integer.MAX_VALUE, which is above ERROR (6), so every guard below is
                // false and nothing prints.
                case "NONE": setPriority(Integer.MAX_VALUE); break;
                default: break;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void debug(String tag, String message) {
        // With the default INFO (4), 4 <= DEBUG (3) is false, so debug output is off by default;
        // setting VERBOSE (2) or DEBUG turns it on.
        if (priority <= Log.DEBUG) Log.d(tag, String.valueOf(message));
    }

    public void i(String tag, String message) {
        if (priority <= Log.INFO) Log.i(tag, String.valueOf(message));
    }

    public void w(String tag, String message) {
        if (priority <= Log.WARN) Log.w(tag, String.valueOf(message));
    }

    public void w(String tag, String message, Throwable cause) {
        if (priority <= Log.WARN) Log.w(tag, String.valueOf(message), cause);
    }

    public void e(String tag, String message) {
        if (priority <= Log.ERROR) Log.e(tag, String.valueOf(message));
    }

    /** debug_i, debug_w and debug_e print at their level only while debug output is on. */
    public void debug_i(String tag, String message) {
        if (priority <= Log.DEBUG) Log.i(tag, String.valueOf(message));
    }

    public void debug_w(String tag, String message) {
        if (priority <= Log.DEBUG) Log.w(tag, String.valueOf(message));
    }

    public void debug_e(String tag, String message) {
        if (priority <= Log.DEBUG) Log.e(tag, String.valueOf(message));
    }
}
