/*
 * Turns a Google mediation banner request into a BidLiftBannerStarter request, adding request
 * targeting built from the mediation configuration. The constructor parses the "parameter" server
 * string once. load builds the targeting, creates the starter with the parsed ids and the inner
 * listener, then requests the configured size. The listener stores the delivered LorlevikAdView
 * for getView and forwards success, failure and leaving the app. The per-ad callback that clicks
 * use is set only in onLoaded.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import jp.lorlevik.fluctsdk.BidLiftBannerStarter;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;

public class BidLiftBannerStarterLoader implements MediationBannerAd {
    private final MediationBannerAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    @Nullable
    private LorlevikAdView adView;

    @Nullable
    private BidLiftAdParams adParams;

    @Nullable
    private MediationBannerAdCallback adCallback;

    @Nullable
    private BidLiftBannerStarter starter;

    public BidLiftBannerStarterLoader(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // A null parse result is kept as is; load checks it and fails with
        // INVALID_SERVER_PARAMETER before any targeting or starter is built.
        this.adParams = MediationAdapterUtils.parseServerParameters(mediationBannerAdConfiguration.getServerParameters().getString("parameter"));
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        final BidLiftAdParams adParams = this.adParams;
        if (adParams == null) {
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        // Targeting is taken from the mediation configuration and goes with the request as its
        // last argument, next to size and context.
        final LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);

        AdSize size = configuration.getAdSize();
        final BidLiftBannerStarter starter = new BidLiftBannerStarter(
                adParams.getGroupId(),
                adParams.getUnitId(),
                adParams.getAdUnitId(),
                listener
        );
        this.starter = starter;
        // A 300x250 mediation slot, for example, becomes a request for 300 by 250 in the
        // configuration's context.
        starter.request(size.getWidth(), size.getHeight(), configuration.getContext(), lorlevikAdRequestTargeting);
    }

    @Override
    public View getView() {
        return adView;
    }

    /**
     * Initialized with the other fields before the constructor body runs, so load never passes a
     * null listener to the starter.
     */
    private final BidLiftBannerStarter.Listener listener = new BidLiftBannerStarter.Listener() {
        @Override
        public void onLoaded(LorlevikAdView lorlevikAdView) {
            adView = lorlevikAdView;
            // The returned callback is kept for later events, and the impression is reported right
            // away once the view has loaded.
            adCallback = loadCallback.onSuccess(BidLiftBannerStarterLoader.this);
            adCallback.reportAdImpression();
        }

        @Override
        public void onFailedToLoad(LorlevikErrorCode errorCode) {
            // The error code's string form follows the "LorlevikErrorCode: " prefix, the same as
            // load's parameter failure.
            loadCallback.onFailure("LorlevikErrorCode: " + errorCode);
        }

        @Override
        public void onLeftApplication() {
            // Leaving the application counts as a click too, so both are reported, click first.
            adCallback.reportAdClicked();
            adCallback.onAdLeftApplication();
        }
    };
}
