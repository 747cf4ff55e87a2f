package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Bundle;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.rewardvideo.GNSVideoRewardData;

/**
 * One ad source of a zone as the mediators run it: the adapter of its ad network (the classes of
 * jp.co.privonia.gnsfullscreeninterstitialadapter and gnsrewardadapter), which loads and shows the network's
 * ad and reports to the mediator's listener.
 */
public abstract class GNSAdaptee {

    public enum GNSAdapteeStatus {
        INIT,
        EXISTS
    }

    /** What an adaptee reports to its mediator. */
    public interface GNSAdapteeListener {
        void adapterDidShownAd(GNSAdaptee adapter, Object extra);

        void didFailToLoadAdwithError(GNSException e);

        void adapterDidReceiveAd(GNSAdaptee adaptee, Object extra);

        void adapterDidCloseAd(GNSAdaptee adapter, Object extra);
    }

    /** What a reward video adaptee reports besides: the user earned the reward. */
    public interface GNSRewardVideoAdapteeListener extends GNSAdapteeListener {
        void didRewardUserWithReward(GNSAdaptee adaptee, GNSVideoRewardData rewardData);
    }

    public String mAsid = "";
    protected Activity mActivity;
    protected String mZoneId;
    protected GNSZoneInfo mZoneInfo;
    protected GNSZoneInfoSource mSource;
    protected Bundle mOptions = new Bundle();
    protected String mUserAgent;
    protected GNSAdMediator mMediator;
    protected GNSAdapteeListener mAdapteeListener;
    protected GNSAdapteeStatus mStatus = GNSAdapteeStatus.INIT;
    protected GNAdLogger mLog = GNAdLogger.getInstance();
    /** A reward video's reward: its type and amount come from the zone. */
    protected GNSVideoRewardData mRewardData;
    protected String mType;
    protected double mAmount;

    /** The adapter of the source's network for its kind of zone, or null when the app carries none. */
    public static GNSAdaptee createWorker(GNSZoneInfoSource source) {
        String name = source.zoneType == GNSZoneInfo.ZoneType.FullscreenInterstitial
                ? "jp.co.privonia.gnsfullscreeninterstitialadapter.GNSAdapter" + source.adnetworkName + "FullscreenInterstitialAd"
                : "jp.co.privonia.gnsrewardadapter.GNSAdapter" + source.adnetworkName + "RewardVideoAd";
        try {
            return (GNSAdaptee) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public void setAdapterWorkerListener(GNSAdapteeListener listener) {
        mAdapteeListener = listener;
    }

    public void setUp(Activity activity, String zoneId, GNSZoneInfo zoneInfo, GNSZoneInfoSource source, String userAgent, GNSAdMediator mediator) {
        mActivity = activity;
        mZoneId = zoneId;
        mZoneInfo = zoneInfo;
        mSource = source;
        mAsid = source.asid;
        mOptions = source.options;
        mUserAgent = userAgent;
        mMediator = mediator;
        mType = zoneInfo.rewardType;
        mAmount = zoneInfo.rewardAmount;
    }

    /** Loads one ad of the network. */
    public abstract void setUpWorker();

    public void preload() {
        setUpWorker();
    }

    public abstract boolean isEnable();

    public abstract boolean canShow();

    public abstract void show();

    public abstract String getAdnetworkName();

    public GNSVideoRewardData getVideoRewardData() {
        return mRewardData;
    }

    public GNSAdapteeStatus getStatus() {
        return mStatus;
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume(Activity activity) {
        mActivity = activity;
    }

    public void destroy() {
    }

    protected void saveAdapterVersion(String version) {
        GNSPrefUtil.setAdapterVersion(mActivity, mSource.zoneType.toString(), version);
    }

    protected void adapterDidReceiveAd(GNSAdaptee adaptee, Object extra) {
        if (mAdapteeListener != null) mAdapteeListener.adapterDidReceiveAd(adaptee, extra);
    }

    protected void didFailToLoadAdwithError(GNSException e) {
        if (mAdapteeListener != null) mAdapteeListener.didFailToLoadAdwithError(e);
    }

    protected void adapterDidShownAd(GNSAdaptee adaptee, Object extra) {
        if (mAdapteeListener != null) mAdapteeListener.adapterDidShownAd(adaptee, extra);
    }

    protected void adapterDidCloseAd(GNSAdaptee adaptee, Object extra) {
        if (mAdapteeListener != null) mAdapteeListener.adapterDidCloseAd(adaptee, extra);
    }

    /** Counts the shown ad against the zone's limit and sends the source's impression. */
    protected void requestImp() {
        GNSMediationAdStartCnt.addCnt(mActivity, String.valueOf(mZoneInfo.zoneid), mZoneInfo.showAdCountTerm);
        final String impUrl = mSource.impUrl;
        if (impUrl.isEmpty()) return;
        final Activity context = mActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                GNSAladdinApiUtil.sendImpression(context, null, mZoneId, mLog, mUserAgent, null, mAsid, null, impUrl);
            }
        }).start();
    }

    /** The network's ad played to its end: the zone server is told (GNSAladdinApiUtil.sendFinished). */
    protected void requestFinished() {
        GNSAladdinApiUtil.sendFinished(null, mZoneId, mLog, mUserAgent, null, mAsid);
    }

    /** The network's ad closed: the mediator goes on as after a return to the app. */
    protected void mediatorResume() {
        mMediator.resume();
    }
}
