// Stand-in for androidx.core's BundleCompat (an AAR this build can't use): the typed parcelable read of API 33+.
package androidx.core.os;

import android.os.Bundle;

public final class BundleCompat {
    private BundleCompat() {
    }

    public static <T> T getParcelable(Bundle in, String key, Class<T> clazz) {
        in.setClassLoader(clazz.getClassLoader());
        return in.getParcelable(key, clazz);
    }
}
