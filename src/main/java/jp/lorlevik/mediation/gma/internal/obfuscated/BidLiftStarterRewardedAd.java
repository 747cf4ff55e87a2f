/*
 * Adapts a bid-lift rewarded video starter from the SDK to the mediation rewarded-ad contract. The
 * constructor splits the "parameter" server value into group, unit and bid-lift ids. loadAd builds
 * targeting and settings, then creates the starter with a listener, the targeting, and log-event
 * provider and recorder instances taken from the application context. Listener events go through a
 * RewardedCallbackNotifier, and the rewarded callback returned on load success serves every later
 * playback event. showAd is meant to follow a successful load.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import java.util.Locale;

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoStarter;
import jp.lorlevik.fluctsdk.BidLiftRewardedVideoStarter;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

public class BidLiftStarterRewardedAd implements MediationRewardedAd {

    public final MediationRewardedAdConfiguration adConfiguration;

    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
            loadCallback;

    /**
     * Bound to this instance, so a successful load hands this ad object to the mediation layer.
     */
    public final RewardedCallbackNotifier notifier;

    /**
     * Null until onLoad fires. The notifier ignores events while it is null, so nothing before
     * load success is forwarded.
     */
    public MediationRewardedAdCallback rewardedCallback;

    public BidLiftRewardedVideoStarter starter;

    /**
     * Null when the "parameter" value does not split into exactly three comma-separated parts.
     */
    public BidLiftAdParams serverParams;

    public BidLiftStarterRewardedAd(
            MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = callback;
        String parameters = this.adConfiguration.getServerParameters().getString("parameter");
        // For example "g1,u1,b1" gives group g1, unit u1 and bid-lift id b1, while "g1,u1" gives
        // null.
        this.serverParams = MediationAdapterUtils.parseServerParameters(parameters);
        this.notifier = new RewardedCallbackNotifier(this);
    }

    public void loadAd() {
        // 1.check server parameter, groupID,unitID,bidLiftId
        if (this.serverParams == null) {
            // Fails through the load callback before a starter is built, so starter stays null.
            this.loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }
        // 2.construct a BidLiftRewardedVideoStarter
        LorlevikAdRequestTargeting targeting = MediationAdapterUtils.buildTargeting(this.adConfiguration);
        // Throws IllegalArgumentException out of loadAd when the context is not an Activity; the
        // starter construction below also needs it for getApplicationContext.
        Activity activity = MediationAdapterUtils.asActivity(this.adConfiguration.getContext());
        // Lets Lorlevik Parcelable values in the extras bundle unparcel with the SDK class loader.
        this.adConfiguration.getMediationExtras().setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        // Uses the "settings" extra if it holds rewarded settings; otherwise it builds defaults
        // with test mode taken from the request.
        LorlevikRewardedVideoSettings settings = MediationAdapterUtils.getRewardedSettings(this.adConfiguration);
        BidLiftFullscreenVideoStarter.Listener listener = new BidLiftFullscreenVideoStarter.Listener() {
            @Override
            public void onLoad() {
                // Keeps the callback returned by onSuccess; the play, open, start, click, reward
                // and close handlers below all depend on it.
                rewardedCallback = notifier.notifyLoadSuccess(loadCallback);
            }

            @Override
            public void onFailedToLoad(String groupId, LorlevikErrorCode errorCode) {
                // The error code is concatenated into the format string before formatting, and the
                // group and unit ids fill the %s slots.
                String error = String.format(Locale.ROOT, "failed to load. groupID: %s, unitID: %s, LorlevikErrorCode: " + errorCode.getCode(),
                        serverParams.getGroupId(), serverParams.getUnitId());
                notifier.notifyLoadFailure(loadCallback, error);
            }

            @Override
            public void onFailedToPlay(String groupId, LorlevikErrorCode errorCode) {
                String error = String.format(Locale.ROOT, "failed to play. groupID: %s, unitID: %s, LorlevikErrorCode: " + errorCode.getCode(),
                        serverParams.getGroupId(), serverParams.getUnitId());
                // A play failure before load success finds rewardedCallback null and is dropped by
                // the notifier.
                notifier.notifyShowFailure(rewardedCallback, error);
            }

            @Override
            public void onOpened() {
                notifier.notifyAdOpened(rewardedCallback);
            }

            @Override
            public void onStarted() {
                // Video start also produces an impression report in the notifier.
                notifier.notifyVideoStarted(rewardedCallback);
            }

            @Override
            public void onClicked() {
                notifier.notifyAdClicked(rewardedCallback);
            }

            @Override
            public void onShouldReward() {
                // The notifier reports video completion before granting the default reward.
                notifier.notifyRewardEarned(rewardedCallback);
            }

            @Override
            public void onClosed() {
                notifier.notifyAdClosed(rewardedCallback);
            }
        };
        // Unlike the optimizer variant, targeting goes to the constructor here and load receives
        // only the activity.
        this.starter = new BidLiftRewardedVideoStarter(
                this.serverParams.getGroupId(), this.serverParams.getUnitId(), this.serverParams.getBidLiftId(),
                listener, settings, targeting,
                LogEventDataProvider.getInstance(activity.getApplicationContext()),
                LogEventRecorder.getInstance(activity.getApplicationContext())
        );
        // 3.call load(), return success or failure through callback
        this.starter.load(activity);
    }

    @Override
    public void showAd(Context context) {
        // Shows only when a starter exists and reports a loaded ad; otherwise the failure goes
        // straight to rewardedCallback.
        if (this.starter != null && this.starter.isAdLoaded()) {
            this.starter.show(context);
            Log.d("RewardedStarter", "lorlevik rewarded video is shown by bid lift");
        } else {
            String error = String.format(Locale.ROOT, "failed to show. reward video not ready yet. groupID: %s, unitID: %s",
                    this.serverParams.getGroupId(), this.serverParams.getUnitId());
            this.rewardedCallback.onAdFailedToShow(error);
        }
    }
}
