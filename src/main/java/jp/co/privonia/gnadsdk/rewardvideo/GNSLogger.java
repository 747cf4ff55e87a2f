/*
 * Deprecated logger for the reward video package: it hands out the shared GNAdLogger, and when
 * reading manifest meta-data it lets a package-specific key override the priority the base class
 * chose.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import jp.co.privonia.gnadsdk.common.GNAdLogger;

@Deprecated
public class GNSLogger extends GNAdLogger {
    private GNSLogger() {
    }

    /**
     * Returns the base class singleton; the private constructor is not called here, so the object
     * returned is a GNAdLogger rather than a GNSLogger.
     */
    public static synchronized GNAdLogger getInstance() {
        if (mInstance == null) {
            mInstance = GNAdLogger.getInstance();
        }
        return mInstance;
    }

    /**
     * Reads the log priority from the AndroidManifest.xml meta-data.
     * @param context Application context.
     */
    @Override
    public void setManifestMetaData(Context context) {
        // The base settings are applied first so the rewardvideo key below, when present, takes
        // precedence.
        super.setManifestMetaData(context);
        if (context != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null && appInfo.metaData.get("jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority") != null) {
                    String priority = appInfo.metaData.getString("jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority");
                    // An unrecognized name leaves the priority as the base class set it; "NONE"
                    // uses Integer.MAX_VALUE, which is above every android.util.Log level.
                    if (priority.equals("VERBOSE")) {
                        super.setPriority(Log.VERBOSE);
                    } else if (priority.equals("DEBUG")) {
                        super.setPriority(Log.DEBUG);
                    } else if (priority.equals("INFO")) {
                        super.setPriority(Log.INFO);
                    } else if (priority.equals("WARN")) {
                        super.setPriority(Log.WARN);
                    } else if (priority.equals("ERROR")) {
                        super.setPriority(Log.ERROR);
                    } else if (priority.equals("NONE")) {
                        super.setPriority(Integer.MAX_VALUE);
                    }
                    debug("GNAdSDK", "jp.co.privonia.gnadsdk.rewardvideo.gnslogger.priority=" + super.getPriority());
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the stack trace, and the priority set by the base
                // class stays in effect.
                e.printStackTrace();
            }
        }
    }
}
