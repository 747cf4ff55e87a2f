/*
 * Turns a Google mediation interstitial request into a BidLiftVideoInterstitialOptimizer load,
 * with this class itself as the optimizer's listener. load checks the parsed ids, builds
 * targeting, gets an Activity from the context and reads video settings from the mediation extras
 * before creating and loading the optimizer. showAd hands off to the optimizer. Lifecycle events
 * go to adCallback, which is set only when onLoaded runs. Load failures always go to loadCallback,
 * while play failures go to adCallback once loading has succeeded.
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

import jp.lorlevik.fluctsdk.BidLiftFullscreenVideoOptimizer;
import jp.lorlevik.fluctsdk.BidLiftVideoInterstitialOptimizer;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;

public class BidLiftOptimizerInterstitialLoader implements MediationInterstitialAd, BidLiftFullscreenVideoOptimizer.Listener {
    private final MediationInterstitialAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    @Nullable
    private BidLiftVideoInterstitialOptimizer optimizer;

    @Nullable
    private BidLiftAdParams adParams;

    @Nullable
    private MediationInterstitialAdCallback adCallback;

    public BidLiftOptimizerInterstitialLoader(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationInterstitialAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // The parsed ids are stored once; load and onFailedToLoad both read them from this field.
        this.adParams = MediationAdapterUtils.parseServerParameters(mediationInterstitialAdConfiguration.getServerParameters().getString("parameter"));
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        // With no parsed ids the request ends here with INVALID_SERVER_PARAMETER, and no optimizer
        // is created.
        if (adParams == null) {
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        final LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);
        // The same Activity is given to the optimizer constructor and to its load call.
        final Activity activity = MediationAdapterUtils.asActivity(configuration.getContext());
        // Video settings come from the mediation extras bundle, not from the server parameters.
        final LorlevikVideoInterstitialSettings lorlevikVideoInterstitialSettings = MediationAdapterUtils.getInterstitialSettings(configuration.getMediationExtras());
        optimizer = new BidLiftVideoInterstitialOptimizer(
                adParams.getGroupId(),
                adParams.getUnitId(),
                adParams.getAdUnitId(),
                this,
                lorlevikVideoInterstitialSettings,
                activity
        );
        // Targeting goes to load here, not to the constructor.
        optimizer.load(activity, lorlevikAdRequestTargeting);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // The context mediation passes in goes to the optimizer's show, and the debug log shares
        // its tag with the other interstitial loaders.
        optimizer.show(context);
        Log.d("InterstitialLoader", "lorlevik interstitial video is shown by bid lift");
    }

    @Override
    public void onLoaded() {
        // onSuccess returns the interstitial callback that onOpened, onClosed, onClicked and
        // onFailedToPlay report through.
        adCallback = loadCallback.onSuccess(BidLiftOptimizerInterstitialLoader.this);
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
        // The ids in the message come from the parsed parameters. For example, group "100", unit
        // "200" and code 3 give "failed to load. groupID: 100, unitID: 200, LorlevikErrorCode: 3".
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
        // The message starts with the groupId argument instead of the usual "failed to load" text,
        // and it is sent to adCallback once the ad has loaded, otherwise to loadCallback.
        String errorMessage = String.format(
                Locale.ROOT,
                "%s, LorlevikErrorCode: %d",
                groupId,
                error.getCode()
        );
        // For example, group "100" with code 3 gives "100, LorlevikErrorCode: 3".
        if (adCallback != null) {
            adCallback.onAdFailedToShow(errorMessage);
            return;
        }
        loadCallback.onFailure(errorMessage);
    }

    @Override
    public void onClicked() {
        // A click is reported as a click and as leaving the app.
        adCallback.reportAdClicked();
        adCallback.onAdLeftApplication();
    }
}
