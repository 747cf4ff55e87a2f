/*
 * Turns a Google mediation interstitial request into a BidLiftVideoInterstitialStarter load, with
 * this class as the starter's listener. load checks the parsed ids, builds targeting, gets an
 * Activity and reads video settings from the mediation extras. It then passes these, along with
 * LogEventDataProvider and LogEventRecorder, to the starter's constructor, so load itself needs
 * only the Activity. showAd hands off to the starter. The per-ad callback is set in onLoad, and
 * every later lifecycle event and play failure goes through it, while load failures go to
 * loadCallback.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.Locale;

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoStarter;
import jp.lorlevik.fluctsdk.BidLiftVideoInterstitialStarter;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

public class BidLiftStarterInterstitialLoader implements MediationInterstitialAd, BidLiftFullscreenVideoStarter.Listener {
    private final MediationInterstitialAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    @Nullable
    private BidLiftVideoInterstitialStarter starter;

    @Nullable
    private BidLiftAdParams adParams;

    @Nullable
    private MediationInterstitialAdCallback adCallback;

    public BidLiftStarterInterstitialLoader(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationInterstitialAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // The parsed ids are stored once and read again by load and onFailedToLoad.
        this.adParams = MediationAdapterUtils.parseServerParameters(mediationInterstitialAdConfiguration.getServerParameters().getString("parameter"));
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        if (adParams == null) {
            // A null parse stops the request here, before any starter exists.
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        final LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);
        // The Activity serves both as the load target and as the source of the application context
        // for the log-event singletons.
        final Activity activity = MediationAdapterUtils.asActivity(configuration.getContext());
        final LorlevikVideoInterstitialSettings lorlevikVideoInterstitialSettings = MediationAdapterUtils.getInterstitialSettings(configuration.getMediationExtras());
        // Targeting and the log-event provider and recorder go to the constructor, both obtained
        // through getInstance with the application context rather than the Activity.
        starter = new BidLiftVideoInterstitialStarter(
                adParams.getGroupId(),
                adParams.getUnitId(),
                adParams.getAdUnitId(),
                this,
                lorlevikVideoInterstitialSettings,
                lorlevikAdRequestTargeting,
                LogEventDataProvider.getInstance(activity.getApplicationContext()),
                LogEventRecorder.getInstance(activity.getApplicationContext())
        );
        // Only the Activity is needed here, since targeting was given at construction.
        starter.load(activity);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // The context mediation supplies goes to the starter's show, and the debug log tag matches
        // the other interstitial loaders.
        starter.show(context);
        Log.d("InterstitialLoader", "lorlevik interstitial video is shown by bid lift");
    }

    @Override
    public void onLoad() {
        // This starter's listener method is onLoad, not onLoaded, and the callback it stores backs
        // every later event.
        adCallback = loadCallback.onSuccess(BidLiftStarterInterstitialLoader.this);
    }

    @Override
    public void onStarted() {}

    @Override
    public void onOpened() {
        adCallback.onAdOpened();
    }

    @Override
    public void onShouldReward() {}

    @Override
    public void onClosed() {
        adCallback.onAdClosed();
    }

    @Override
    public void onFailedToLoad(String errorFrom, LorlevikErrorCode error) {
        // The ids come from the parsed parameters. For example, group "100", unit "200" and code 3
        // give "failed to load. groupID: 100, unitID: 200, LorlevikErrorCode: 3".
        String errorMessage = String.format(
                Locale.ROOT,
                "failed to load. groupID: %s, unitID: %s, LorlevikErrorCode: %d",
                adParams.getGroupId(),
                adParams.getUnitId(),
                error.getCode()
        );
        loadCallback.onFailure(errorMessage);
    }

    @Override
    public void onFailedToPlay(String groupId, LorlevikErrorCode error) {
        // The message is built from the groupId argument, and a play failure is routed to
        // adCallback.
        String errorMessage = String.format(
                Locale.ROOT,
                "%s, LorlevikErrorCode: %d",
                groupId,
                error.getCode()
        );
        // For example, group "100" with code 3 reaches mediation as "100, LorlevikErrorCode: 3".
        adCallback.onAdFailedToShow(errorMessage);
    }

    @Override
    public void onClicked() {
        // The click is reported, then forwarded as leaving the app.
        adCallback.reportAdClicked();
        adCallback.onAdLeftApplication();
    }
}
