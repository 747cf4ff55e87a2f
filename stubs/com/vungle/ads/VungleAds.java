// Stand-in for the Vungle (Liftoff) ads SDK (an ad SDK that no registry serves; the ad network is not rebuilt): it
// initializes at once, and no ad network answers its ads (see InterstitialAd.java).
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {

    /** The Kotlin companion through which the real SDK is reached. */
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

    private static volatile boolean initialized;

    private VungleAds() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context, String appId, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onError(new VungleError(2, "App id is empty"));
            } else {
                initialized = true;
                listener.onSuccess();
            }
        });
    }
}
