/*
 * Connects AppLovin MAX rewarded ads to the GNS mediation adaptee. setUpWorker builds the reward
 * data, reads the zone id from the options, and either starts AppLovin SDK initialization (loading
 * from its callback) or loads at once when already initialized. loadRewardedAd gets the
 * MaxRewardedAd for the zone, attaches the shared listener and sets loadRequested, so a second
 * load while one is pending is reported as error 9001. The listener clears that flag on load or
 * failure, retries failed loads with exponential backoff, and hands rewards to the UI thread
 * through GNSAdapterAppLovinRewardVideoAd$2. Showing and status both depend on the ad reporting
 * itself ready.
 */
package jp.co.privonia.gnsrewardadapter;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.TimeUnit;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

/**
 * AppLovin REWARD VIDEO AD用GNアダプタ
 */
public class GNSAdapterAppLovinRewardVideoAd extends GNSAdaptee {
    /**
     * アドネットワーク名。
     */
    public static final String AD_NAME = "AppLovin";

    /**
     * The log tag is the network name itself.
     */
    public static final String TAG = AD_NAME;

    /**
     * ZoneIdカラム名。
     */
    public static String EXTERNAL_LINK_ID_COLUMN_NAME      = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME   = "external_link_media_id";

    /**
     * Recorded through saveAdapterVersion at the end of every setUpWorker call.
     */
    public static String ADAPTER_VERSION = "6.5.3";

    /**
     * Zone ID
     */
    private String zoneId = "";

    /**
     * Set only in onSdkInitialized; while false, setUpWorker initializes the SDK instead of
     * loading.
     */
    private boolean initialized = false;

    /**
     * True from the loadAd call in loadRewardedAd until the listener reports a load or a load
     * failure.
     */
    private boolean loadRequested = false;

    /**
     * Null until the first loadRewardedAd; canShow treats null as not showable.
     */
    private MaxRewardedAd rewardedAd;

    /** Retry attempt */
    private int retryCount;

   /**
    * {@link MaxRewardedAdListener}
    */
    private final MaxRewardedAdListener listener = new MaxRewardedAdListener () {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // A successful load resets the backoff so the next failure waits 2 seconds again.
            retryCount = 0;
            loadRequested = false;
            adapterDidReceiveAd(GNSAdapterAppLovinRewardVideoAd.this, mRewardData);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            loadRequested = false;
            retryCount++;
            // Delay is 2^min(6, retryCount) seconds: retry 1 waits 2 s, retry 3 waits 8 s, retry 6
            // and later wait 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

            // Handler() binds to the Looper of the thread running this callback.
            new Handler().postDelayed(() -> retryLoad(), delayMillis);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
        }

        @Override
        public void onAdClicked(MaxAd ad) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // The adapter reference lets the Runnable reach the inherited listener through
            // getAdapteeListener.
            GNSAdapterAppLovinRewardVideoAd$2 deliver = new GNSAdapterAppLovinRewardVideoAd$2();
            deliver.adapter = GNSAdapterAppLovinRewardVideoAd.this;
            deliver.adaptee = GNSAdapterAppLovinRewardVideoAd.this;
            deliver.rewardData = mRewardData;
            // The reward callback is delivered on the UI thread, not on the AppLovin callback
            // thread.
            mActivity.runOnUiThread(deliver);
        }

        // Reloads the same ad instance and listener directly, so loadRequested stays false and the
        // 9001 guard is not consulted.
        private void retryLoad(){
            rewardedAd.loadAd();
        }
    };

    @Override
    public void setUpWorker() {
        mLog.debug(TAG,"GNSAdapterAppLovinRewardVideoAd version = 6.5.3");
        mLog.debug(TAG, "setUp " + AppLovinSdk.VERSION_CODE);
        // Fresh reward data each setup, filled from the configured type and amount.
        mRewardData = new GNSVideoRewardData(AD_NAME);
        mRewardData.type = this.mType;
        mRewardData.amount = this.mAmount;
        zoneId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);
        mLog.debug(TAG, "setUp Applovin zone_Id = " + zoneId);

        if(!initialized) {
            // The mediation provider is set before initializeSdk is called.
            AppLovinSdk.getInstance(mActivity).setMediationProvider(AppLovinMediationProvider.MAX);
            AppLovinSdk.initializeSdk(mActivity, configuration -> {
                onSdkInitialized(configuration);
            });
        } else {
            // If an earlier load is still pending here, loadRewardedAd reports error 9001 instead
            // of loading.
            loadRewardedAd();
        }

        saveAdapterVersion(ADAPTER_VERSION);
    }

    @Override
    public void show() {
        mLog.debug(TAG, "show");

        if(canShow()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public String getAdnetworkName() {
        return AD_NAME;
    }

    @Override
    public boolean canShow() {
        // Needs both an ad instance and AppLovin's ready flag; an instance whose load failed is
        // not showable.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public GNSAdapteeStatus getStatus() {
        // Status is only raised to EXISTS here; otherwise whatever mStatus already holds is
        // returned.
        if(canShow()) {
            mStatus = GNSAdapteeStatus.EXISTS;
        }

        return mStatus;
    }

    @Override
    public GNSVideoRewardData getVideoRewardData() {
        return mRewardData;
    }

    @Override
    public boolean isEnable(){
        // AppLovinが読み込めているかをチェック
        try {
            // Looking the SDK class up by name makes a missing AppLovin library surface here.
            Class.forName("com.applovin.sdk.AppLovinSdk");
        }
        catch (Exception exception) {
            // クラスパスがないのでAppLovinAdsが読み込めていない
            mLog.debug_e(TAG, "ClassNotFoundException " + AD_NAME);
            mLog.debug_e(TAG, exception.getMessage());
            // Any lookup failure marks the network as unavailable to the mediation layer.
            return false;
        }
        return true;
    }

    private void onSdkInitialized(final AppLovinSdkConfiguration configuration){
        initialized = true;
        loadRewardedAd();

    }
    private void loadRewardedAd() {
        if(!loadRequested){
            // The instance is fetched for the current zoneId and Activity each time a load is
            // issued.
            rewardedAd = MaxRewardedAd.getInstance(zoneId, mActivity);
            rewardedAd.setListener(listener);
            rewardedAd.loadAd();
            loadRequested = true;
        } else {
            // Error 9001 is reported while a previous load request has not finished.
            GNSVideoRewardException exception = new GNSVideoRewardException(AD_NAME, 9001, null, mAsid);
            didFailToLoadAdwithError(exception);
        }
    }

    // Gives classes of this package access to the inherited listener
    static GNSAdaptee.GNSAdapteeListener getAdapteeListener(GNSAdapterAppLovinRewardVideoAd adapter) {
        return adapter.mAdapteeListener;
    }
}
