// Stand-in for Unity Ads (an ad SDK that no registry serves; the ad network is not rebuilt): no ad network
// answers here, so every load reports "no fill" on the main thread, and show without a loaded ad fails.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    private static String gameId;

    private UnityAds() {
    }

    public static String getVersion() {
        return "4.12.0";
    }

    public static void initialize(Context context, String gameId) {
        UnityAds.gameId = gameId;
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialize(context, gameId);
        // Completion is posted for any game id and testMode is ignored; Unity Ads can call
        // onInitializationFailed instead.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static boolean isInitialized() {
        return gameId != null;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        show(activity, placementId, listener);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // Always fails as not ready, unlike Unity Ads, which plays a loaded ad.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready"));
    }
}
