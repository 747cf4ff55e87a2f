/*
 * Plugs into the Google Mobile Ads mediation Adapter API. It reports one version triple as both
 * the SDK and the adapter version. It reports initialization success at once, without reading the
 * context or the configurations. For each ad format it builds a dedicated loader from the
 * configuration and callback, calls load, and keeps the newest loader of that format in a field.
 */
package jp.lorlevik.mediation.gma;

import android.content.Context;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikBannerLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikInterstitialLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.LorlevikRewardedLoader;

/**
 * Google Mobile Ads mediation adapter that hands each ad format to its own lorlevik loader.
 */
public class LorlevikMediationAdapter extends Adapter {

    /**
     * Each field holds the newest loader of its format. A new load call replaces the reference, so
     * only the latest request per format stays referenced by the adapter.
     */
    private LorlevikBannerLoader lorlevikMediationBannerCustomEventLoader;
    private LorlevikInterstitialLoader lorlevikMediationInterstitialCustomEventLoader;
    private LorlevikRewardedLoader lorlevikMediationRewardedCustomEventLoader;

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Returns the same triple as getVersionInfo.
        return new VersionInfo(9, 12, 3);
    }

    @Override
    public VersionInfo getVersionInfo() {
        return new VersionInfo(9, 12, 3);
    }

    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> list) {
        // Reports success synchronously, so the load methods can be called right after initialize
        // with no setup done here.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration adConfiguration,
                             MediationAdLoadCallback<MediationBannerAd,
                                     MediationBannerAdCallback> callback) {
        // Storing the loader in the field keeps it reachable from the adapter after this method
        // returns.
        lorlevikMediationBannerCustomEventLoader = new LorlevikBannerLoader(adConfiguration, callback);
        lorlevikMediationBannerCustomEventLoader.load();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration adConfiguration,
                                   MediationAdLoadCallback<MediationInterstitialAd,
                                           MediationInterstitialAdCallback> callback) {
        // Same pattern as the banner path: a new loader per request, stored, then started.
        lorlevikMediationInterstitialCustomEventLoader = new LorlevikInterstitialLoader(adConfiguration, callback);
        lorlevikMediationInterstitialCustomEventLoader.load();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd,
                                       MediationRewardedAdCallback> callback) {
        // Same pattern for rewarded ads. The stored loader is replaced on every call.
        lorlevikMediationRewardedCustomEventLoader = new LorlevikRewardedLoader(adConfiguration, callback);
        lorlevikMediationRewardedCustomEventLoader.load();
    }
}
