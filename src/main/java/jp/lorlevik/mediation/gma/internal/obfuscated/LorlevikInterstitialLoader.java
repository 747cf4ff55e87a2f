/*
 * Shows a Google mediation interstitial through a LorlevikVideoInterstitial obtained with
 * getInstance, with this class as the listener. load checks the parsed group and unit pair, builds
 * targeting, gets an Activity and reads video settings from the mediation extras. It then fetches
 * the interstitial, attaches this listener and starts loading with the targeting. showAd plays it.
 * Listener events carry the group and unit ids, which go into the error messages. Load failures go
 * to loadCallback, and open, close and play failures go to the adCallback stored in onLoaded.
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

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitial;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;

/**
 * Interstitial adapter over a LorlevikVideoInterstitial, acting as that object's listener.
 */
public class LorlevikInterstitialLoader implements MediationInterstitialAd, LorlevikVideoInterstitial.Listener {
    private final MediationInterstitialAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    @Nullable
    private LorlevikVideoInterstitial videoInterstitial;

    @Nullable
    private AdUnitPair adParams;

    @Nullable
    private MediationInterstitialAdCallback adCallback;

    public LorlevikInterstitialLoader(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationInterstitialAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // The pair is parsed once, and load is the only method that reads it.
        this.adParams = MediationAdapterUtils.parseAdUnitPair(mediationInterstitialAdConfiguration.getServerParameters().getString("parameter"));
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        final AdUnitPair adParams = this.adParams;
        if (adParams == null) {
            // A null pair ends the request before any interstitial is fetched.
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        final LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);
        final Activity activity = MediationAdapterUtils.asActivity(configuration.getContext());
        // Settings come from the mediation extras bundle.
        final LorlevikVideoInterstitialSettings lorlevikVideoInterstitialSettings = MediationAdapterUtils.getInterstitialSettings(configuration.getMediationExtras());
        // The interstitial comes from getInstance rather than a constructor, so the listener is
        // attached separately just below.
        videoInterstitial = LorlevikVideoInterstitial.getInstance(adParams.getGroupId(), adParams.getUnitId(), activity, lorlevikVideoInterstitialSettings);
        // The listener is set before loadAd so that no event from this load can arrive before this
        // object is listening.
        videoInterstitial.setListener(this);
        videoInterstitial.loadAd(lorlevikAdRequestTargeting);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // show takes no context, and the debug log reads "custom event" where the BidLift loaders
        // say "bid lift".
        videoInterstitial.show();
        Log.d("InterstitialLoader", "lorlevik interstitial video is shown by custom event");
    }

    @Override
    public void onLoaded(String groupId, String unitId) {
        // The callback returned here is what onOpened, onClosed and onFailedToPlay report through.
        adCallback = loadCallback.onSuccess(LorlevikInterstitialLoader.this);
    }

    @Override
    public void onStarted(String groupId, String unitId) {

    }

    @Override
    public void onOpened(String groupId, String unitId) {
        adCallback.onAdOpened();
    }

    @Override
    public void onClosed(String groupId, String unitId) {
        adCallback.onAdClosed();
    }

    @Override
    public void onFailedToLoad(final String groupId, final String unitId, final LorlevikErrorCode error) {
        // The ids come from the callback arguments, not from the parsed pair. For example, group
        // "100", unit "200" and code 3 give "failed to load. groupID: 100, unitID: 200,
        // LorlevikErrorCode: 3".
        String errorMessage = String.format(
                Locale.ROOT,
                "failed to load. groupID: %s, unitID: %s, LorlevikErrorCode: %d",
                groupId,
                unitId,
                error.getCode()
        );
        loadCallback.onFailure(errorMessage);
    }

    @Override
    public void onFailedToPlay(final String groupId, final String unitId, final LorlevikErrorCode error) {
        // A play failure is routed to adCallback as a show failure.
        String errorMessage = String.format(
                Locale.ROOT,
                "failed to play. groupID: %s, unitID: %s, LorlevikErrorCode: %d",
                groupId,
                unitId,
                error.getCode()
        );
        // For example, the same ids and code give "failed to play. groupID: 100, unitID: 200,
        // LorlevikErrorCode: 3".
        adCallback.onAdFailedToShow(errorMessage);
    }
}
