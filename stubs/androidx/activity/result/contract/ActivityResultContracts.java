// Stand-in, not first-commit code: androidx.activity's ActivityResultContracts. The permission contracts answer with
// the permissions the context holds now (no system dialog here: a test grants them through Robolectric's shadows).
package androidx.activity.result.contract;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission extends ActivityResultContract<String, Boolean> {
        @Override
        public Boolean getSynchronousResult(Context context, String input) {
            return context.checkSelfPermission(input) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
        @Override
        public Map<String, Boolean> getSynchronousResult(Context context, String[] input) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (String permission : input) {
                result.put(permission, context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }
}
