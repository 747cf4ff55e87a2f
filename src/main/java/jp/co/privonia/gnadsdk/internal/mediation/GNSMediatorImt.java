/*
 * Prepares ad sources one at a time. mGenerateTmpAd takes the head of mSourceList and either
 * reuses a playable or worker adaptee or creates a new one. It then reports stock at once or
 * starts preload. The success and failure callbacks post the task again through
 * requestNextPrepare, and only while the playable-getting flag is set. The chain therefore ends
 * when isPriorityPlayableFlag() turns true, the source list empties, or the flag is cleared. init
 * must run first because it supplies the logger, activity and lists every other method uses. Zone
 * info set while needTaskStop() is true is held in mNewZoneInfo until start().
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * IMT接続
 */
class GNSMediatorImt extends GNSMediatorAbstract implements GNSIMediator {

    private final static String TAG = "Imt";


    public GNSMediatorImt() {
    }


    /**
     * TmpAD 作成処理Task
     */
    private Runnable mGenerateTmpAd = new Runnable() {

        // Runs on the UI thread after being posted by requestNextPrepare. Each run handles at most
        // one source and relies on the adaptee callbacks to schedule the next run.
        @Override
        public void run() {

            // 実行開始
            mLog.debug(TAG, "TmpAD generation processing start");

            // Returns without touching any list when needTaskStop() is true; setZoneInfo and start
            // pick the work up again later.
            if ( needTaskStop() ) {
                mLog.debug(TAG, "it moved to the background so once it ended TmpAD generation task");
                return;
            }

            //+++++ 優先度高が取れている場合は終了
            if (isPriorityPlayableFlag()) {
                mLog.debug(TAG, "Since we already acquired a high priority AD, it ends. Since it is foreground, the load request flag is turned off");
                // Reporting the priority adaptee through adapterDidReceiveAd lets that method
                // clear the playable-getting flag and, when needTaskStop() is false, the
                // preload-starting flag. If getPriorityPlayable() returns null, no flag is cleared
                // here.
                GNSAdaptee adaptee = getPriorityPlayable();
                if(adaptee != null) {
                    adapterDidReceiveAd(adaptee);
                }
                return;
            }

            //+++++ 未処理の GNSAdaptee がなくなったら終了
            mLog.debug(TAG, "Number of unprocessed AD remaining "+ mSourceList.size());
            if (mSourceList.size() > 0) {

                // 未処理AD は実行Threadからは取り除かない
                GNSZoneInfoSource source = mSourceList.get(0);
                mLog.debug(TAG, "Start TmpAD generation processing " + source.adnetworkName);

                //+++++ 再生可能リストにある場合はそれを再利用する
                GNSAdaptee adaptee = findPlayableList(source);
                // A source already backed by a playable adaptee is put back into mWorkerList and
                // reported as loaded, so no new preload is started for it.
                if (adaptee != null) {
                    mWorkerList.add(adaptee);
                    mLog.debug(TAG, "Since it is already in playback standby AD, TmpAD is created there " + source.adnetworkName);
                    adapterDidReceiveAd(adaptee);
                    return;
                }

                //+++++ アダプタ生成
                //+++ 作成済みアダプタが存在する場合は、作成済みアダプタを利用
                adaptee = findWorkerList(source);
                // A new adaptee is created only when no worker exists for this source, so repeated
                // runs on the same head source reuse one adaptee.
                if (adaptee == null) {

                    // TmpAD 生成
                    mLog.debug(TAG, "Create TmpAD " + source.adnetworkName);
                    adaptee = createAdaptee(source);
                }
                if (adaptee != null) {

                    // preload 開始
                    if (adaptee.canShow()) {
                        // An adaptee that can already show is reported synchronously. Otherwise
                        // preload() starts, and its result arrives later through the listener
                        // callbacks.
                        mLog.debug(TAG, "There is already AD stock " + adaptee.getAdnetworkName());
                        adapterDidReceiveAd(adaptee);

                    } else {
                        mLog.debug(TAG, "preload start " + adaptee.getAdnetworkName());
                        adaptee.preload();
                    }

                } else {

                    // The failed source is removed before the error is reported because
                    // didFailToLoadAdwithError checks mSourceList.size() to decide whether to post
                    // the next run. For example, with two sources left, one remains and the chain
                    // continues.
                    mLog.debug(TAG, "Deletion from unprocessed AD because creation failed " + source.adnetworkName);

                    //+++++ 未処理 GNSAdaptee リストから削除
                    mSourceList.remove(source);

                    //互換バージョンかどうかチェック
                    if (isCompatibilityAdapterVersion(source)) {
                        //エラー通知処理 コード:80001 アダプタ作成失敗
                        didFailToLoadAdwithError(new GNSException(source.adnetworkName, 80001, null,source.asid));
                    } else {
                        //エラー通知処理 コード:81011 アダプタ作成失敗
                        didFailToLoadAdwithError(new GNSException(source.adnetworkName, 81011, null,source.asid));
                    }
                }
            } else {
                mLog.debug(TAG, "TmpAD geneation processing end");
                // With no sources left, clearing the flag makes any later requestNextPrepare do
                // nothing until start sets the flag again.
                setPlayableGettingFlag(false);
            }
        }
    };



    /**
     * 次の AD Preload 実行リクエスト
     */
    private void requestNextPrepare() {
        mLog.debug(TAG, "TmpAD preparation execution request");
        // A false flag ends the chain here, because no task is posted.
        if(getPlayableGettingFlag()) {
            mLog.debug(TAG, "TmpAD preparation execution");
            // runOnUiThread executes the task at once when already on the UI thread and posts it
            // otherwise, so every run happens on that thread.
            mActivity.runOnUiThread(mGenerateTmpAd);
        }
    }


    /**
     * ZoneInfo 更新処理 (直接)
     */
    private synchronized void updateWorker(GNSZoneInfo newZoneInfo) {
        if (newZoneInfo != null) {
            // Reference comparison: passing the instance already held neither rebuilds the source
            // list nor posts a run. A null update is ignored entirely.
            if(mZoneInfo != newZoneInfo) {
                mZoneInfo = newZoneInfo;
                mLog.debug(TAG, "ZoneInfo update");
                mLog.debug(TAG, "ZoneInfo adSource count=" + mZoneInfo.zoneInfoSourceArray.size());
                // The source list is rebuilt from the new zone info before the next run is
                // requested, so that run reads the new head source.
                createSourceList();
                requestNextPrepare();
            }
        }
    }


    /**
     * AD Load 成功通知
     */
    @Override
    public void adapterDidReceiveAd(GNSAdaptee adaptee) {
        mLog.debug(TAG, "Ad loading success "+adaptee.getAdnetworkName());

        // Results that arrive after the preload-starting flag was cleared are dropped before
        // anything is added to the playable list.
        if (!mGNSAdMediator.getPreloadStarting()) {
            mLog.debug(TAG, "Since the load request has not been made, the reproduction standby AD generation processing is stopped " + adaptee.getAdnetworkName());
            return;
        }

        // A success report for an adaptee that cannot show is ignored, so execAddPlayable only
        // ever receives adaptees with stock.
        if (!adaptee.canShow()) {
            mLog.e(TAG, "Because there is no stock, stop playback standby AD generation processing. Apart from occurring in the mock, this pattern usually does not exist " + adaptee.getAdnetworkName());
            return;
        }


        //+++++ 成功 GNSAdaptee
        execAddPlayable(adaptee);

        // Until a priority adaptee is held, each success asks for exactly one more run.
        if (!isPriorityPlayableFlag()) {
            mLog.debug(TAG, "Since a high priority AD can not be acquired, the next TmpAD is generated");
            requestNextPrepare();


        } else {

            // "再生待機AD生成処理" は打ち切る
            setPlayableGettingFlag(false);

            // Foreground の場合のみ "PreloadStartingFlag" 解除
            if(!needTaskStop()) {
                mLog.debug(TAG, "Since it is foreground, the load request flag is turned off");
                mGNSAdMediator.setPreloadStarting(false);
            } else {
                mLog.debug(TAG, "Since it is background, do not turn off the load request flag");
            }
        }
    }




    /**
     * AD Load 失敗通知
     */
    @Override
    public void didFailToLoadAdwithError(GNSException error) {
        mLog.debug(TAG, "Ad loading failed "+error.getAdnetworkName()+" "+error.getCode()+":"+error.getMessage());


        // Same guard as the success path: failures reported while the preload-starting flag is off
        // are ignored.
        if (!mGNSAdMediator.getPreloadStarting()) {
            mLog.debug(TAG, "Since load request has not been issued, load processing is stopped");
            return;
        }

        mLog.debug(TAG, "Ad loading failed "+error.getAdnetworkName());
        loadAdWithError(error);


        // The next run is requested only if sources remain and no priority adaptee is held. For
        // example, an empty list ends the chain even when no priority ad was found.
        if (mSourceList.size()>0 && !isPriorityPlayableFlag()) {
            mLog.debug(TAG, "Since there is an unprocessed AD and a high-priority AD can not be acquired, the next TmpAD is generated");
            requestNextPrepare();

        } else {

            // 本メソッドへ到達する場合、"再生待機AD生成処理" はこれで打ち切る
            setPlayableGettingFlag(false);

            // Foreground の場合のみ "自動ロードフラグ解除"
            if(!needTaskStop()) {
                mLog.debug(TAG, "Since it is foreground, the load request flag is turned off");
                // Re-reporting the priority adaptee goes through adapterDidReceiveAd. The
                // preload-starting flag is still on at that point, so it passes the guard and its
                // priority branch clears that flag.
                if(isPriorityPlayableFlag()) {
                    GNSAdaptee adaptee = getPriorityPlayable();
                    if(adaptee != null) {
                        adapterDidReceiveAd(adaptee);
                    }
                } else {
                    mGNSAdMediator.setPreloadStarting(false);
                }


            } else {

                // Background で成功通知済みなら "自動ロードフラグ解除"
                if(!mNeedNotify) {
                    // When needTaskStop() is true, the preload-starting flag is cleared only if
                    // mNeedNotify is false; otherwise it stays set.
                    mLog.debug(TAG, "Since the background and success notification has been completed, the load request flag is turned off");
                    mGNSAdMediator.setPreloadStarting(false);
                } else {
                    mLog.debug(TAG, "Do not turn off load request flag during background and success succeeded");
                }
            }
        }
    }


    /**
     * 初期処理
     *
     * @param activity
     * @param zoneId
     * @param userAgent
     * @param handler
     * @param workerList
     * @param playableList
     * @param workerListener
     * @param gnsAdMediator
     */
    @Override
    public void init(Activity activity,
                        String zoneId,
                        String userAgent,
                        Handler handler,
                        ArrayList<GNSAdaptee> workerList,
                        LinkedList<GNSAdaptee> playableList,
                        GNSAdaptee.GNSAdapteeListener workerListener,
                        GNSAdMediator gnsAdMediator)
    {

        // The worker and playable lists are stored by reference and shared with the caller.
        mActivity = activity;
        mZoneId = zoneId;
        mUserAgent = userAgent;
        mHandler = handler;
        mWorkerList = workerList;
        mPlayableList = playableList;
        mWorkerListener = workerListener;
        mGNSAdMediator = gnsAdMediator;
        mLog = GNAdLogger.getInstance();
        // A fresh, empty mSourceList is created here, so no source is processed until zone info is
        // applied.
        mSourceList = new ArrayList<GNSZoneInfoSource>();
    }


    /**
     * IMT動画広告のマッチング取得ステータスフラグ
     */
    @Override
    public boolean getPlayableGettingFlag() {
        return super.getPlayableGettingFlag();
    }


    /**
     * IMT動画広告のマッチング取得ステータスフラグ 更新
     */
    @Override
    public void setPlayableGettingFlag(boolean flag) {
        super.setPlayableGettingFlag(flag);
    }


    /**
     * 対象のAD Global Success フラグ
     */
    @Override
    public boolean getNeedNotify() {
        // mNeedNotify is read by didFailToLoadAdwithError when deciding whether to keep the
        // preload-starting flag with needTaskStop() true.
        return mNeedNotify;
    }


    /**
     * 対象のAD Global Success フラグ 更新
     */
    @Override
    public void setNeedNotify(boolean flag) {
        mNeedNotify = flag;
    }


    /**
     * ZoneInfo 更新処理
     * Background 中は復帰後に更新する
     */
    @Override
    public void setZoneInfo(GNSZoneInfo newZoneInfo) {

        // Applied at once only while needTaskStop() is false. Otherwise it is kept in
        // mNewZoneInfo, and a later call replaces an earlier pending value.
        if ( !needTaskStop() ) {
            mLog.debug(TAG, "Zone information immediate update");
            updateWorker(newZoneInfo);

        } else {
            mLog.debug(TAG, "Update zone information after returning from background");
            mNewZoneInfo = newZoneInfo;
        }
    }


    /**
     * ZoneInfo Reset 処理
     */
    @Override
    public void resetZoneInfo() {
        mLog.debug(TAG, "Zone information reset");
        // Replaces the zone info with an empty instance without rebuilding mSourceList or posting
        // a run.
        mZoneInfo = new GNSZoneInfo();
    }


    /**
     * 画面表示 開始
     */
    @Override
    public synchronized void start() {

        // Synchronized on the same monitor as updateWorker, so applying pending zone info cannot
        // interleave with an update from setZoneInfo.
        mLog.debug(TAG, "start");

        //+++++ 更新された ZoneInfo で Worker を更新
        if(mNewZoneInfo != null) {
            // Pending zone info takes precedence and is cleared after use, so it is applied only
            // once.
            updateWorker(mNewZoneInfo);
            mNewZoneInfo = null;

        } else if(mZoneInfo != null) {
            // requestNextPrepare sees the flag as it was before this call, because the flag is set
            // to true only afterwards. From then on, callbacks can continue the chain.
            requestNextPrepare();
        }

        setPlayableGettingFlag(true);
    }

    /**
     * 画面表示 停止
     */
    @Override
    public void stop() {
        // Stopping is left entirely to the superclass.
        super.stop();
    }


    /**
     * Pause
     */
    @Override
    public void pause() {
        // Pause and destroy only log and change no state.
        mLog.debug(TAG, "pause");
    }


    /**
     * Destroy
     */
    @Override
    public void destroy() {
        mLog.debug(TAG, "destroy");
    }


}
