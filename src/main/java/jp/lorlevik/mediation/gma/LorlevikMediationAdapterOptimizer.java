/*
 * Another mediation Adapter with the same version reporting and immediate initialization success.
 * Its three formats go to the optimizer loader classes. It keeps no reference to the objects it
 * creates, because each one is a local that is built and started in a single call. Rewarded ads
 * are started through loadAd instead of load.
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

import jp.lorlevik.mediation.gma.internal.obfuscated.BidLiftBannerOptimizerLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.BidLiftOptimizerInterstitialLoader;
import jp.lorlevik.mediation.gma.internal.obfuscated.BidLiftOptimizerRewardedAd;

public class LorlevikMediationAdapterOptimizer extends Adapter {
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
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> list) {
        // Reports success at once, and the context and configuration list are never read.
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration adConfiguration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // The loader is only a local, so once load returns, nothing in this adapter refers to it.
        BidLiftBannerOptimizerLoader loader = new BidLiftBannerOptimizerLoader(adConfiguration, callback);
        loader.load();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration adConfiguration,
                                   MediationAdLoadCallback<MediationInterstitialAd,
                                           MediationInterstitialAdCallback> callback) {
        // Built and started the same way as the banner loader, with no reference kept afterwards.
        BidLiftOptimizerInterstitialLoader loader = new BidLiftOptimizerInterstitialLoader(adConfiguration, callback);
        loader.load();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // The rewarded object is started with loadAd rather than load, unlike the other two
        // formats.
        BidLiftOptimizerRewardedAd ad = new BidLiftOptimizerRewardedAd(adConfiguration, callback);
        ad.loadAd();
    }

}
