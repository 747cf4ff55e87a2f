/*
 * Turns a Google mediation banner request into a BidLiftBannerOptimizer request and reports the
 * result back to mediation. The constructor parses the "parameter" server string into ids once.
 * load passes those ids, the configured size and the inner listener to a new optimizer. The
 * listener keeps the LorlevikAdView the optimizer delivers, so getView returns null until onLoaded
 * has run. The per-ad mediation callback exists only after onSuccess, so click forwarding relies
 * on a successful load having come first.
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

import jp.lorlevik.fluctsdk.BidLiftBannerOptimizer;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;

/**
 * Banner adapter that hands sizing and loading to a BidLiftBannerOptimizer and exposes the
 * LorlevikAdView it returns.
 */
public class BidLiftBannerOptimizerLoader implements MediationBannerAd {
    private final MediationBannerAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    @Nullable
    private LorlevikAdView adView;

    @Nullable
    private BidLiftAdParams adParams;

    @Nullable
    private MediationBannerAdCallback adCallback;

    @Nullable
    private BidLiftBannerOptimizer optimizer;

    public BidLiftBannerOptimizerLoader(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // Parsing happens once, here; load only reads the stored result, and a null result makes
        // load report INVALID_SERVER_PARAMETER without sending any request.
        this.adParams = MediationAdapterUtils.parseServerParameters(mediationBannerAdConfiguration.getServerParameters().getString("parameter"));
    }

    /**
     * 広告リクエストを開始する。
     */
    public void load() {
        // The field is copied to a local so the null check and the later getters see the same
        // reference.
        final BidLiftAdParams adParams = this.adParams;
        if (adParams == null) {
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        AdSize size = configuration.getAdSize();
        final BidLiftBannerOptimizer optimizer = new BidLiftBannerOptimizer(
                adParams.getGroupId(),
                adParams.getUnitId(),
                adParams.getAdUnitId(),
                listener
        );
        this.optimizer = optimizer;
        // Width and height come straight from the mediation AdSize, so a 320x50 slot asks the
        // optimizer for 320 by 50 in the configuration's context.
        optimizer.request(size.getWidth(), size.getHeight(), configuration.getContext());
    }

    @Override
    public View getView() {
        return adView;
    }

    /**
     * As a field initializer this runs before the constructor body, so the listener is already set
     * when load hands it to the optimizer.
     */
    private final BidLiftBannerOptimizer.Listener listener = new BidLiftBannerOptimizer.Listener() {
        @Override
        public void onLoaded(LorlevikAdView lorlevikAdView) {
            adView = lorlevikAdView;
            // onSuccess returns the per-ad callback that later events use, and the impression is
            // reported as soon as the view loads, not when it is drawn.
            adCallback = loadCallback.onSuccess(BidLiftBannerOptimizerLoader.this);
            adCallback.reportAdImpression();
        }

        @Override
        public void onFailedToLoad(LorlevikErrorCode errorCode) {
            // The error code is appended in its string form after the "LorlevikErrorCode: "
            // prefix, the same shape load uses for bad parameters.
            loadCallback.onFailure("LorlevikErrorCode: " + errorCode);
        }

        @Override
        public void onLeftApplication() {
            // The optimizer has no separate click event, so leaving the application is reported to
            // mediation both as a click and as left-application, in that order.
            adCallback.reportAdClicked();
            adCallback.onAdLeftApplication();
        }
    };
}
