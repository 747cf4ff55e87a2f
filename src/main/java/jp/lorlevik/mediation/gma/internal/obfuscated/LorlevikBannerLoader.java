/*
 * Shows a Google mediation banner through a LorlevikAdView that this class creates in load and
 * listens to directly. The constructor parses the "parameter" server string into a group and unit
 * pair. load builds targeting, creates the view at the configured size with this as its listener,
 * then starts its load. Load results go to loadCallback, and the returned per-ad callback receives
 * the impression and click events. onUnloaded clears the view, so getView returns null afterward.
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

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;

/**
 * Banner adapter that wraps a single LorlevikAdView and acts as its own listener, forwarding its
 * events to the Google mediation callbacks.
 */
public class LorlevikBannerLoader implements MediationBannerAd, LorlevikAdView.Listener {
    private final MediationBannerAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;

    @Nullable
    private LorlevikAdView adView;

    @Nullable
    private AdUnitPair adParams;

    @Nullable
    private MediationBannerAdCallback adCallback;

    public LorlevikBannerLoader(
            @NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.configuration = mediationBannerAdConfiguration;
        this.loadCallback = mediationAdLoadCallback;
        // This parses into an AdUnitPair holding a group and a unit id, not the BidLift parameter
        // type, and a null result fails load with INVALID_SERVER_PARAMETER.
        this.adParams = MediationAdapterUtils.parseAdUnitPair(mediationBannerAdConfiguration.getServerParameters().getString("parameter"));
    }

    public void load() {
        AdUnitPair adParams = this.adParams;
        if (adParams == null) {
            loadCallback.onFailure("LorlevikErrorCode: " + LorlevikErrorCode.INVALID_SERVER_PARAMETER);
            return;
        }

        // Targeting is built before the view because the view takes it in its constructor.
        LorlevikAdRequestTargeting lorlevikAdRequestTargeting = MediationAdapterUtils.buildTargeting(configuration);

        AdSize size = configuration.getAdSize();
        // The view exists as soon as load runs, so getView can return it before the ad has
        // finished loading.
        adView = new LorlevikAdView(
                configuration.getContext(),
                adParams.getGroupId(),
                adParams.getUnitId(),
                size.getWidth(),
                size.getHeight(),
                lorlevikAdRequestTargeting,
                this
        );

        // loadAd is called only after construction, so its callbacks find the listener already in
        // place.
        adView.loadAd();
    }

    @Override
    public View getView() {
        // This is null before load, after a bad-parameter failure, and after onUnloaded.
        return adView;
    }

    @Override
    public void onLoaded() {
        // The impression is reported right after onSuccess returns the per-ad callback.
        adCallback = loadCallback.onSuccess(this);
        adCallback.reportAdImpression();
    }

    @Override
    public void onUnloaded() {
        // Dropping the reference makes getView return null from now on.
        adView = null;
    }

    @Override
    public void onFailedToLoad(LorlevikErrorCode errorCode) {
        // The error's string form follows the "LorlevikErrorCode: " prefix.
        loadCallback.onFailure("LorlevikErrorCode: " + errorCode);
    }

    @Override
    public void onLeftApplication() {
        // Leaving the application is reported both as a click and as left-application.
        adCallback.reportAdClicked();
        adCallback.onAdLeftApplication();
    }
}
