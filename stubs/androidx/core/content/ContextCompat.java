// Stand-in for androidx.core.content.ContextCompat (an AndroidX AAR that Maven cannot resolve here):
// the called members, handed on to the platform's own Context calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
