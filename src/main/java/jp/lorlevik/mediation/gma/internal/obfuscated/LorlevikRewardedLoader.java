/*
 * Shows a Google mediation rewarded ad through a LorlevikRewardedVideo obtained with getInstance,
 * with this class as its listener. load checks the parsed group and unit pair, builds targeting,
 * gets an Activity, sets the extras class loader and reads rewarded settings before fetching the
 * video, attaching the listener and loading. Listener events are passed to
 * RewardedCallbackNotifier together with either loadCallback or the adCallback returned on load
 * success. showAd plays the video only when it reports itself loaded, and otherwise reports a show
 * failure.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.Locale;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideo;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;

/**
 * Rewarded adapter over a LorlevikRewardedVideo; all mediation callbacks go through
 * RewardedCallbackNotifier and are never called directly.
 */
public class LorlevikRewardedLoader implements MediationRewardedAd, LorlevikRewardedVideo.Listener {
    private final MediationRewardedAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    private final RewardedCallbackNotifier callbackHelper;

    @Nullable
    private LorlevikRewardedVideo rewardedVideo;

    @Nullable
    private AdUnitPair adParams;

    @Nullable
    private MediationRewardedAdCallback adCallback;

    public LorlevikRewardedLoader(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationRewardedAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // The pair is parsed once, and load and the not-ready branch of showAd both read it.
        this.adParams = MediationAdapterUtils.parseAdUnitPair(mediationRewardedAdConfiguration.getServerParameters().getString("parameter"));
        // The notifier is built in the constructor with this object, so it exists before any
        // listener event can arrive.
        callbackHelper = new RewardedCallbackNotifier(this);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing needs both a fetched video and a finished load; a call before load, or before
        // loading ends, takes the else branch.
        if (rewardedVideo != null && rewardedVideo.isAdLoaded()) {
            rewardedVideo.show();
            Log.d("RewardedLoader", "lorlevik rewarded video is shown by custom event");
        } else {
            // For example, group "100" and unit "200" give "failed to show. reward video not ready
            // yet. groupID: 100, unitID: 200".
            String errorMessage = String.format(
                    Locale.ROOT,
                    "failed to show. reward video not ready yet. groupID: %s, unitID: %s",
                    adParams.getGroupId(),
                    adParams.getUnitId()
            );
            // This reports to the adCallback stored by onLoaded.
            adCallback.onAdFailedToShow(errorMessage);
        }
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        final AdUnitPair adParams = this.adParams;
        if (adParams == null) {
            // A null pair ends the request before the extras are touched or a video is fetched.
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        final LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);

        // The Activity is passed to getInstance along with the ids and settings.
        final Activity activity = MediationAdapterUtils.asActivity(configuration.getContext());

        // The extras Bundle gets the Lorlevik SDK class loader before the settings are read, so Lorlevik
        // types stored in it can be unparceled.
        configuration.getMediationExtras().setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        // Unlike the interstitial loaders, this reads settings from the whole configuration rather
        // than from the extras alone.
        final LorlevikRewardedVideoSettings lorlevikRewardedVideoSettings = MediationAdapterUtils.getRewardedSettings(configuration);
        // The video is obtained through getInstance, so the listener is attached in a separate
        // step.
        rewardedVideo = LorlevikRewardedVideo.getInstance(adParams.getGroupId(), adParams.getUnitId(), activity, lorlevikRewardedVideoSettings);
        // The listener is attached before loadAd, so this load's events reach this object.
        rewardedVideo.setListener(this);
        rewardedVideo.loadAd(lorlevikAdRequestTargeting);
    }

    @Override
    public void onLoaded(String groupId, String unitId) {
        // The notifier takes loadCallback and returns the per-ad callback that every later
        // listener method passes back to it.
        adCallback = callbackHelper.notifyLoadSuccess(loadCallback);
    }

    @Override
    public void onStarted(String groupId, String unitId) {
        // The start, open, reward and close events each pass the stored adCallback through the
        // notifier.
        callbackHelper.notifyVideoStarted(adCallback);
    }

    @Override
    public void onOpened(String groupId, String unitId) {
        callbackHelper.notifyAdOpened(adCallback);
    }

    @Override
    public void onShouldReward(String groupId, String unitId) {
        // The reward signal goes to mediation through the notifier.
        callbackHelper.notifyRewardEarned(adCallback);
    }

    @Override
    public void onClosed(String groupId, String unitId) {
        callbackHelper.notifyAdClosed(adCallback);
    }

    @Override
    public void onFailedToLoad(final String groupId, final String unitId, final LorlevikErrorCode error) {
        String errorMessage = String.format(
                Locale.ROOT,
                "failed to load. groupID: %s, unitID: %s, LorlevikErrorCode: %d",
                groupId,
                unitId,
                error.getCode()
        );
        // Load failures go through the notifier with loadCallback, since no per-ad callback exists
        // yet. For example, group "100", unit "200" and code 3 give "failed to load. groupID: 100,
        // unitID: 200, LorlevikErrorCode: 3".
        callbackHelper.notifyLoadFailure(loadCallback, errorMessage);
    }

    @Override
    public void onFailedToPlay(final String groupId, final String unitId, final LorlevikErrorCode error) {
        String errorMessage = String.format(
                Locale.ROOT,
                "failed to play. groupID: %s, unitID: %s, LorlevikErrorCode: %d",
                groupId,
                unitId,
                error.getCode()
        );
        // Play failures use adCallback, which was set when loading succeeded, and the message
        // starts with "failed to play" in place of "failed to load".
        callbackHelper.notifyShowFailure(adCallback, errorMessage);
    }
}
