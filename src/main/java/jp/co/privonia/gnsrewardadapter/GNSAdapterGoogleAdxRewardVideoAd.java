/*
 * Connects Google Ad Manager rewarded ads to the GNS mediation adaptee. setUpWorker builds the
 * reward data, reads the ad unit id from the options and starts RewardedAd.load; the load callback
 * stores the ad and attaches fullScreenCallback, or clears it and reports error 80011. show
 * displays the stored ad when one exists, and the earned-reward callback goes through rewardUser
 * onto the UI thread. fullScreenCallback reports the shown ad with an impression request, and on
 * dismissal or show failure clears rewardedAd and reports a close, so within this class only
 * another setUpWorker makes the adapter showable again.
 */
package jp.co.privonia.gnsrewardadapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardException;

/**
 * GoogleAdx REWARD VIDEO AD用GNアダプタ
 */
public class GNSAdapterGoogleAdxRewardVideoAd extends GNSAdaptee {
    /**
     * アドネットワーク名。
     */
    public static final String AD_NAME = "GoogleAdx";
    /**
     * ログ出力用タグ
     */
    public static final String TAG = "GoogleAdxReward";

    /**
     * アダプタバージョン
     */
    public static String ADAPTER_VERSION = "6.5.3";

    /**
     * ZoneIdカラム名。
     */
    public static String EXTERNAL_LINK_ID_COLUMN_NAME      = "external_link_id";
    public static String EXTERNAL_LINK_MEDIA_ID_COLUMN_NAME   = "external_link_media_id";

    /**
     * Ad unit id read from the options on each setUpWorker; null before the first one.
     */
    private String zoneId;

    /**
     * Non-null only between a successful load and the dismissal or show failure of that ad;
     * canShow is exactly this null check.
     */
    private RewardedAd rewardedAd;

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            mLog.debug(TAG, "onAdDismissedFullScreenContent");
            // Dropping the ad first makes canShow false before the close is reported.
            rewardedAd = null;
            adapterDidCloseAd(GNSAdapterGoogleAdxRewardVideoAd.this, mRewardData);
            // Closing ends the request cycle; the ad object is cleared, so canShow is false after
            // dismissal.
            requestFinished();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            mLog.debug(TAG, "onAdFailedToShowFullScreenContent");
            // A show failure is reported through the same close callback, and the ad is dropped so
            // canShow turns false.
            rewardedAd = null;
            adapterDidCloseAd(GNSAdapterGoogleAdxRewardVideoAd.this, mRewardData);
        }

        @Override
        public void onAdImpression() {
            mLog.debug(TAG, "onAdImpression");
        }

        @Override
        public void onAdShowedFullScreenContent() {
            mLog.debug(TAG, "onAdShowedFullScreenContent");
            adapterDidShownAd(GNSAdapterGoogleAdxRewardVideoAd.this, mRewardData);
            // The impression request follows the shown notification.
            requestImp();
        }
    };


    @Override
    public void setUpWorker() {

        mLog.debug(TAG,"GNSAdapterGoogleAdxRewardRewarded Video version = 6.5.3");
        mLog.debug(TAG,"Google Ad Manager version = 20.0.0");

        mRewardData = new GNSVideoRewardData(AD_NAME);
        mRewardData.type = this.mType;
        mRewardData.amount = this.mAmount;

        zoneId = mOptions.getString(EXTERNAL_LINK_ID_COLUMN_NAME);

        // A default request with no extra targeting.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        RewardedAd.load(mActivity, zoneId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        // The full-screen callback is attached before receipt is reported, so any
                        // show that follows routes its events here.
                        rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                        adapterDidReceiveAd(GNSAdapterGoogleAdxRewardVideoAd.this, mRewardData);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                        // Load failures use code 80011 and carry Google's error message.
                        didFailToLoadAdwithError(new GNSVideoRewardException(AD_NAME, 80011, loadAdError.getMessage(), mAsid));
                    }
                });

        saveAdapterVersion(ADAPTER_VERSION);
    }

    @Override
    public void show() {
        // rewardedAd is reset only once the shown ad is dismissed or fails to show.
        if(canShow()) {
            if (canShow()) {
                rewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // The earned reward is delivered through rewardUser with this adapter's
                        // reward data.
                        rewardUser(GNSAdapterGoogleAdxRewardVideoAd.this, mRewardData);
                    }
                });
            }
        }
    }

    @Override
    public String getAdnetworkName() {
        return AD_NAME;
    }

    @Override
    public boolean canShow() {
        // Unlike the AppLovin adapter, there is no separate readiness check; holding a loaded ad
        // is enough.
        return (rewardedAd != null);
    }

    @Override
    public GNSAdapteeStatus getStatus() {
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
        // Always reports the network as available, with no library lookup.
        return true;
    }

    /**
     * リワード付与します。
     * @param adaptee アダプタ
     * @param rewardData リワードデータ
     */
    public void rewardUser(final GNSAdaptee adaptee, final GNSVideoRewardData rewardData){
        // With no Activity the reward callback is skipped entirely.
        if(mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((GNSRewardVideoAdapteeListener) mAdapteeListener).didRewardUserWithReward(adaptee, rewardData);
                }
            });
        }
    }

    @Override
    public void pause() {
        // Only delegates to the base class.
        super.pause();

    }

    @Override
    public void resume(final Activity activity) {
        // Only delegates to the base class with the new Activity.
        super.resume(activity);

    }
}
