// Stand-in for Pangle's SDK (an ad SDK that no registry serves; the ad network is not rebuilt): it initializes at
// once, and no ad network answers its ads (see interstitial/PAGInterstitialAd.java).
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PAGSdk {

    public static final int INIT_LOCAL_FAIL_CODE = 4000;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.getAppId() == null || config.getAppId().isEmpty()) {
                callback.fail(INIT_LOCAL_FAIL_CODE, "app id is empty");
            } else {
                callback.success();
            }
        });
    }
}
