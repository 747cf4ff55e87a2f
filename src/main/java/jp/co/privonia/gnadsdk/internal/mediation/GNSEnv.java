/*
 * A synchronized singleton holds the settings. setManifestMetaData fills them, and each getter
 * returns the current value, so callers see the defaults until it has run. The defaults are a null
 * type, test mode off, a null base URL, crash reporting on and its test mode off.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The ad SDK's environment, read from the app's manifest meta-data: a forced connection type
 * ("imt" or "wifi") for choosing the mediator, and a test mode with its own SDK base URL.
 */
public final class GNSEnv {

    private static final String PREFIX = "jp.co.privonia.gnadsdk.";
    private static GNSEnv instance;

    private String connectionType;
    private boolean testMode;
    private String testSdkBaseUrl;
    private boolean crashReportingEnabled = true;
    private boolean crashReportingTestMode;

    private GNSEnv() {
    }

    public static synchronized GNSEnv getInstance() {
        if (instance == null) {
            instance = new GNSEnv();
        }
        return instance;
    }

    public synchronized void setManifestMetaData(Context context) {
        if (context == null) {
            return;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = appInfo.metaData;
            if (meta == null) {
                return;
            }
            // Each key falls back to the field's current value, so a key missing from the manifest
            // keeps what an earlier call or the default set instead of resetting it.
            connectionType = meta.getString(PREFIX + "connection_type", connectionType);
            // A key stored as another type, such as the string "true", also makes getBoolean fall
            // back to the current value.
            testMode = meta.getBoolean(PREFIX + "test_mode", testMode);
            testSdkBaseUrl = meta.getString(PREFIX + "test_sdk_base_url", testSdkBaseUrl);
            crashReportingEnabled = meta.getBoolean(PREFIX + "crash_reporting", crashReportingEnabled);
            crashReportingTestMode = meta.getBoolean(PREFIX + "crash_reporting_test_mode", crashReportingTestMode);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints its stack trace, and the fields keep their values.
            e.printStackTrace();
        }
    }

    public synchronized String getConnectionType() {
        return connectionType;
    }

    public synchronized boolean getTestMode() {
        return testMode;
    }

    public synchronized String getTestSdkBaseUrl() {
        return testSdkBaseUrl;
    }

    public synchronized boolean getCrashReportingEnabled() {
        return crashReportingEnabled;
    }

    public synchronized boolean getCrashReportingTestMode() {
        return crashReportingTestMode;
    }
}
