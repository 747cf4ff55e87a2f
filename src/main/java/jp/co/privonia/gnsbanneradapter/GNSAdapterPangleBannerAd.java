/*
 * Requests a Pangle banner on behalf of the mediation layer. requestBannerAd checks the app ID,
 * slot ID and size, initializes the Pangle SDK on the first request made through this instance,
 * and then calls loadBanner. loadBanner asks Pangle for a banner of the given size, keeps the
 * result for onDestroy, attaches the interaction relay and passes the banner's view to the
 * mediation listener. Clicks and dismissals are forwarded to the mediation listener, while show
 * events stop at the base callback. A failure in validation, initialization or loading ends in
 * onAdFailedToLoad.
 */
package jp.co.privonia.gnsbanneradapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.mediation.GNAdCustomEventBanner;
import jp.co.privonia.gnadsdk.mediation.GNAdCustomEventBannerListener;

/**
 * Pangle mediation adapter class.
 */
public class GNSAdapterPangleBannerAd implements GNAdCustomEventBanner {

    /**
     * Pangle keeps the banner view itself, so pause and resume are left as no-ops; destroy
     * releases the loaded banner.
     */
    private final String logTag = "PangleBannerAdapter";
    private GNAdCustomEventBannerListener listener;
    private PAGBannerAd pagBannerAd;

    private String appId;
    private String slotId;
    /**
     * A per-instance flag, set only by a successful init callback. A new adapter instance
     * therefore calls PAGSdk.init again, and a failed init leaves the flag false so the next
     * request retries.
     */
    private boolean initialized = false;

    @Override
    public void onDestroy() {
        if (pagBannerAd != null) {
            pagBannerAd.destroy();
            pagBannerAd = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Reads the listener field when an event fires, so it reports to whichever listener the latest
     * requestBannerAd stored.
     */
    private final PAGBannerAdInteractionListener interactionListener = new PAGBannerAdInteractionCallback() {

        // Show and show-failure events go only to the base callback and never reach the mediation
        // listener.
        @Override
        public void onAdShowed() {
            super.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            listener.onAdClicked();
        }

        @Override
        public void onAdDismissed() {
            listener.onAdClosed();
        }

        @Override
        public void onAdShowFailed(@NonNull PAGErrorModel errorModel) {
            super.onAdShowFailed(errorModel);
        }
    };

    private void loadBanner(final Context context, int width, int height) {
        Log.d(logTag, "w: " + width + " - h: " + height);
        final PAGBannerSize bannerSize = new PAGBannerSize(width, height);
        final PAGBannerRequest bannerRequest = new PAGBannerRequest(bannerSize);
        PAGBannerAd.loadAd(this.slotId, bannerRequest, new PAGBannerAdLoadListener() {
            @Override
            public void onAdLoaded(PAGBannerAd bannerAd) {
                // Stored so that onDestroy can release it.
                pagBannerAd = bannerAd;
                bannerAd.setAdInteractionListener(interactionListener);
                listener.onAdLoaded(bannerAd.getBannerView());
            }

            @Override
            public void onError(int code, String message) {
                // Pangle's own error code is passed through unchanged.
                listener.onAdFailedToLoad(code);
            }
        });
    }

    @Override
    public void requestBannerAd(final Context context, GNAdCustomEventBannerListener listener, String appId, String slotId, final GNAdSize gnAdsize, Bundle extra) {
        // Mediation Parameter
        this.appId = appId;
        this.slotId = slotId;
        this.listener = listener;

        Log.d(logTag, "size: " + gnAdsize);

        // Null or empty IDs and invalid sizes report the fixed code 1 rather than a code from
        // Pangle.
        if (this.appId == null || "".equals(this.appId)) {
            Log.e(logTag, "requestBannerAd : Mediation Parameter AppId is empty.");
            listener.onAdFailedToLoad(1);
            return;
        }

        if (this.slotId == null || "".equals(this.slotId)) {
            Log.e(logTag, "requestBannerAd : Mediation Parameter AppId is empty.");
            listener.onAdFailedToLoad(1);
            return;
        }

        // Width must be zero or more, or -1; height must be zero or more, or -2. For example,
        // 320x-2 passes and 320x-5 fails.
        if (gnAdsize.w >= 0 || gnAdsize.w == -1) {
        } else {
            Log.e(logTag, "requestBannerAd : Invalid GNAdSize:"
                    + gnAdsize.w + "x" + gnAdsize.h);
            listener.onAdFailedToLoad(1);
            return;
        }

        if (gnAdsize.h >= 0 || gnAdsize.h == -2) {
        } else {
            Log.e(logTag, "requestBannerAd : Invalid GNAdSize:"
                    + gnAdsize.w + "x" + gnAdsize.h);
            listener.onAdFailedToLoad(1);
            return;
        }

        // Init is asynchronous: the banner loads from the success callback, which captures context
        // and gnAdsize. A failure forwards Pangle's init code through the outer listener field.
        // Debug logging is enabled on every init.
        if (!this.initialized) {
            PAGSdk.init(context, new PAGConfig.Builder()
                            .appId(this.appId)
                            .debugLog(true)
                            .build(),
                    new PAGSdk.PAGInitCallback() {
                        @Override
                        public void fail(int i, String s) {
                            Log.d(logTag, "pangle init fail: " + i);
                            GNSAdapterPangleBannerAd.this.listener.onAdFailedToLoad(i);
                        }

                        @Override
                        public void success() {
                            Log.d(logTag, "pangle init success: ");
                            initialized = true;
                            loadBanner(context, gnAdsize.w, gnAdsize.h);
                        }
                    });
        } else {
            loadBanner(context, gnAdsize.w, gnAdsize.h);
        }
    }
}
