/*
 * Prepares every source of the current zone info in one pass. mGenerateTmpAd walks
 * mZoneInfo.zoneInfoSourceArray, reusing a playable or worker adaptee or creating one, and for
 * each either reports stock at once or starts preload. The callbacks never post another run. They
 * only record results, and they clear the playable-getting and preload-starting flags once a
 * priority adaptee is held or mSourceList is empty. updateWorker posts a full pass on every
 * non-null update. init must run first, and zone info set while needTaskStop() is true waits in
 * mNewZoneInfo for start().
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * Wifi接続
 */
class GNSMediatorWifi extends GNSMediatorAbstract implements GNSIMediator {

      private final static String TAG = "Wifi";


      public GNSMediatorWifi() {
      }
    
        /**
       * TmpAD 作成処理Task
       */
      private Runnable mGenerateTmpAd = new Runnable() {
    
          // Runs on the UI thread, and a single run covers all sources. Results of the preloads
          // started here arrive later through the listener callbacks.
          @Override
          public void run() {
    
              // 実行開始
              mLog.debug(TAG, "TmpAD generation start");
              logWorkerList();
              logPlayableList();
    
              // Returns before the loop when needTaskStop() is true, so no source is touched and
              // no preload starts.
              if ( needTaskStop() ) {
                  mLog.debug(TAG, "it moved to the background so once it ended TmpAD generation task");
                  return;
              }
    
              // Iterates mZoneInfo.zoneInfoSourceArray rather than mSourceList, while failed
              // sources are removed from mSourceList, which didFailToLoadAdwithError checks.
              for(GNSZoneInfoSource source : mZoneInfo.zoneInfoSourceArray) {
    
                  //+++++ 再生可能リストにある場合はそれを再利用する
                  GNSAdaptee adaptee = findPlayableList(source);
                  // A source already backed by a playable adaptee is re-added to mWorkerList,
                  // reported as loaded, and skipped with continue.
                  if (adaptee != null) {
                      mWorkerList.add(adaptee);
                      mLog.debug(TAG, "Since it is already in playback standby AD, TmpAD is created there " + source.adnetworkName);
                      adapterDidReceiveAd(adaptee);
                      continue;
                  }
    
                  //+++++ アダプタ生成
                  //+++ 作成済みアダプタが存在する場合は、作成済みアダプタを利用
                  adaptee = findWorkerList(source);
                  // A new adaptee is created only when no worker exists for the source, so a
                  // repeated pass reuses existing adaptees.
                  if (adaptee == null) {
    
                      // TmpAD 生成
                      mLog.debug(TAG, "TmpAD Create "+source.adnetworkName);
                      adaptee = createAdaptee(source);
                  }
                  if (adaptee != null) {
    
                      // preload 開始
                      if (adaptee.canShow()) {
                          // Adaptees that can show are reported within this pass; the others get
                          // preload() and report later.
                          mLog.debug(TAG, "There is already AD stock " + adaptee.getAdnetworkName());
                          adapterDidReceiveAd(adaptee);
    
                      } else {
                          mLog.debug(TAG, "preload start " + adaptee.getAdnetworkName());
                          adaptee.preload();
                      }
    
                  } else {
    
                      // Removing the source first lets didFailToLoadAdwithError see the shorter
                      // list. Once the list reaches zero, the flags are cleared.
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
              }
              mLog.debug(TAG, "TmpAD generation end");
              logWorkerList();
              logPlayableList();
          }
      };
    
    
    
    
      /**
     * ZoneInfo 更新処理
     *
     * @param newZoneInfo
     */
    private synchronized void updateWorker(GNSZoneInfo newZoneInfo) {
          // A null update is ignored. Any other value, even the instance already held, rebuilds
          // the source list and posts a full pass.
          if (newZoneInfo != null) {
              mZoneInfo = newZoneInfo;
              mLog.debug(TAG, "ZoneInfo update");
    
              createSourceList();
              // runOnUiThread runs the pass immediately when already on the UI thread, still
              // inside this synchronized method, and posts it otherwise.
              mActivity.runOnUiThread(mGenerateTmpAd);
    
          }
      }
    
    
    
      /**
     * AD Load 成功通知
     */
    @Override
    public void adapterDidReceiveAd(GNSAdaptee adaptee) {
          mLog.debug(TAG, "Ad loading success "+adaptee.getAdnetworkName());
    
          // Results arriving while the preload-starting flag is off are dropped before anything is
          // added.
          if (!mGNSAdMediator.getPreloadStarting()) {
              mLog.debug(TAG, "Since the load request has not been made, the reproduction standby AD generation processing is stopped " + adaptee.getAdnetworkName());
              return;
          }
    
          // A success report for an adaptee that cannot show is ignored, so execAddPlayable only
          // receives adaptees with stock.
          if (!adaptee.canShow()) {
              mLog.e(TAG, "Because there is no stock, stop playback standby AD generation processing. Apart from occurring in the mock, this pattern usually does not exist " + adaptee.getAdnetworkName());
              return;
          }
    
          //+++++ 成功 GNSAdaptee
          execAddPlayable(adaptee);
    
          mLog.debug(TAG, "Determining whether it was possible to acquire a high priority AD from successful video advertisement loading " + adaptee.getAdnetworkName());
          // No further run is requested in either case. Only holding a priority adaptee clears the
          // flags; other successes just add to the playable list.
          if (isPriorityPlayableFlag()) {
    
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
          mLog.debug(TAG, "Ad loading failure "+error.getAdnetworkName()+" "+error.getCode()+":"+error.getMessage());
    
    
          // Same guard as the success path: failures while the preload-starting flag is off are
          // ignored.
          if (!mGNSAdMediator.getPreloadStarting()) {
              mLog.debug(TAG, "Since load request has not been issued, load processing is stopped");
              return;
          }
    
          mLog.debug(TAG, "Ad loading failure "+error.getAdnetworkName());
          loadAdWithError(error);
    
          mLog.debug(TAG, "Determine whether it was possible to acquire a high priority AD from ad load failure " + error.getAdnetworkName());
          // Flags change only when no sources remain or a priority adaptee is held. For example,
          // with two sources left and no priority ad, nothing changes and the other preloads keep
          // running.
          if (mSourceList.size()==0 || isPriorityPlayableFlag()) {
    
              // 本メソッドへ到達する場合、"再生待機AD生成処理" はこれで打ち切る
              setPlayableGettingFlag(false);
    
              // Foreground の場合のみ "自動ロードフラグ解除"
              if(!needTaskStop()) {
                  mLog.debug(TAG, "Since it is foreground, the load request flag is turned off");
                  // The preload-starting flag is cleared directly here, even when a priority
                  // adaptee is held, without re-reporting it.
                  mGNSAdMediator.setPreloadStarting(false);
    
    
              } else {
    
                  // Background で成功通知済みなら "自動ロードフラグ解除"
                  if(!mNeedNotify) {
                      // When needTaskStop() is true, the flag is cleared only if mNeedNotify is
                      // false; otherwise it stays set.
                      mLog.debug(TAG, "Background and Successfully notified, so please turn off the load request flag");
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
         // mSourceList starts empty and is filled only when updateWorker applies zone info.
         mSourceList = new ArrayList<GNSZoneInfoSource>();
    }


    /**
     * 動画広告のマッチング取得ステータスフラグ
     */
    @Override
    public boolean getPlayableGettingFlag() {
        return super.getPlayableGettingFlag();
    }


    /**
     * 動画広告のマッチング取得ステータスフラグ 更新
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
        // mNeedNotify decides, in didFailToLoadAdwithError, whether the preload-starting flag is
        // kept while needTaskStop() is true.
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

        // Applied at once only while needTaskStop() is false. Otherwise it is held in
        // mNewZoneInfo, and a later call replaces an earlier pending value.
        if ( !needTaskStop() ) {
             updateWorker(newZoneInfo);

         } else {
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
        // a pass.
        mZoneInfo = new GNSZoneInfo();
    }


    /**
     * 画面表示 開始
     */
    @Override
    public synchronized void start() {

        // Synchronized on the same monitor as updateWorker, so applying pending zone info cannot
        // interleave with another update.
        mLog.debug(TAG, "start");

        //+++++ 更新された ZoneInfo があればそれで Worker を更新
        if(mNewZoneInfo != null) {

            mLog.debug(TAG, "start New ZoneInfo worker");
            // Pending zone info takes precedence and is cleared after use, so it is applied only
            // once.
            updateWorker(mNewZoneInfo);
            mNewZoneInfo = null;

        } else if(mZoneInfo != null) {

            mLog.debug(TAG, "start ZoneInfo task");

            // With the current zone info, a new pass runs only if the flag was already true before
            // this call. The flag is set to true afterwards in every case.
            if (getPlayableGettingFlag()) {
                updateWorker(mZoneInfo);
            }
        }

        //+++++ "再生待機Ad生成処理" FLGをセット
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
