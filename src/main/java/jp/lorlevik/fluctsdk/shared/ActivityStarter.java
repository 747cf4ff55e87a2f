/*
 * Checks whether any installed activity can handle an ACTION_VIEW intent for a given Uri and, if
 * one can, returns an object that starts it later. prepare builds the intent, adds the optional
 * flags, and resolves it against the context's PackageManager. Callers tell the outcome apart by
 * getting a Succeeded or a Failed, and only Succeeded offers launch.
 */
package jp.lorlevik.fluctsdk.shared;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ActivityStarter {
    private final Context context;
    private final Uri uri;

    public ActivityStarter(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    private PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public Result prepare(Integer targetFlags) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A null targetFlags leaves the intent's default flags unchanged.
        if (targetFlags != null) {
            intent.addFlags(targetFlags);
        }
        PackageManager pm = getPackageManager();
        // resolveActivity returns null when no activity matches, so a launchable result is handed
        // out only after a handler was found.
        if(intent.resolveActivity(pm) != null) {
            return new Succeeded(context, intent);
        }
        return new Failed();
    }

    /**
     * The private constructors mean only the enclosing class creates results, and prepare creates
     * a Succeeded only after resolution.
     */
    public abstract class Result {
        private Result() {}
    }
    public class Failed extends Result {
        private Failed() {}
    }
    public class Succeeded extends Result {
        private final Context launchFrom;
        private final Intent intent;
        private Succeeded(Context launchFrom, Intent intent) {
            this.launchFrom = launchFrom;
            this.intent = intent;
        }

        public void launch() {
            launchFrom.startActivity(intent);
        }
    }

}
