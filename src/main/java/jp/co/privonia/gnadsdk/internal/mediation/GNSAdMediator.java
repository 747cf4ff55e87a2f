/*
 * Runs one ad-loading cycle for a zone: it checks a stored show rate, asks GNSZoneGetCommand for
 * zone info and hands it to a per-connection GNSIMediator, then gives out ready adaptees in the
 * zone info's source order. The worker and playable lists, the background Handler and this object
 * are passed into each mediator's init, so the mediator and this class work on the same lists.
 * Zone info reaches this class only through the listener that start() installs and stop() removes,
 * so start() belongs before loadRequest(). A failed zone fetch is retried on the handler thread
 * with growing delays. Results go out once per load through notifyAd and executeCallbackListener.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNUtil;

public class GNSAdMediator {
    public enum MediatorNotifyStatus {
        SUCCESS,
        FAIL
    }

    public enum MediatorCycleState {
        INIT,
        START,
        RESUME,
        PAUSE,
        STOP,
        DESTROY
    }

    public static final String TAG = "Mediator";

    protected String mZoneInfoUrl;
    protected GNSIMediator mMediator;
    protected GNSAdaptee.GNSAdapteeListener mWorkerListener;
    /**
     * Shared with every mediator through init; getPlayableWorker takes entries out of it, and
     * destroy clears it.
     */
    protected LinkedList<GNSAdaptee> mPlayableList;
    /**
     * Set true by show() and back to false by start() and resume().
     */
    public boolean mPrevPlaying;
    protected String mZoneId;
    // for ZonGetCommand
    protected Activity mActivity;
    protected GNAdLogger mLog;
    protected GNSZoneGetCommand mZoneGetCommand;

    /**
     * Stays RewardVideo until zone info arrives. Any other type becomes the suffix used to read
     * preload and show-rate prefs; RewardVideo uses "".
     */
    private GNSZoneInfo.ZoneType mZoneType = GNSZoneInfo.ZoneType.RewardVideo;
    /**
     * Its zoneInfoSourceArray sets the order in which getPlayableWorker matches asids. It is
     * replaced only when updateSuccess finds a mediator already set.
     */
    private GNSZoneInfo responseZoneInfo = new GNSZoneInfo();

    protected ArrayList<GNSAdaptee> mWorkerList;
    private String mUserAgent;
    /**
     * Caches one mediator per value of GNUtil.getConnectionState, so init runs once for each
     * connection state.
     */
    private HashMap<Integer, GNSIMediator> mMediatorMap;
    /**
     * Copied into the mediator on every execMediator. It is set true in the constructor and again
     * each time getPlayableWorker hands out an adaptee.
     */
    private boolean mNeedNotify;
    private MediatorCycleState mState;
    /**
     * Starts at 1 for each load and goes up on each zone-info failure. It is checked against 5 in
     * updateFail.
     */
    private int mZoneInfoRetryCount;
    /**
     * While true, loadRequest returns at once. It is set by loadRequest, and cleared by show() or
     * by a FAIL in notifyAd.
     */
    private boolean mPreloadStarting;
    private boolean mReloadForReturn = false;
    private Handler mHandler;

    /**
     * Constructor
     */
    public GNSAdMediator(Activity activity, String zoneId, String userAgent) {

        // The zone command gets the activity, zone id and user agent as they are now. Later zone
        // id or URL changes reach it through the setters below.
        mActivity = activity;
        mZoneId = zoneId;
        mUserAgent = userAgent;

        mLog = GNAdLogger.getInstance();
        mZoneGetCommand = new GNSZoneGetCommand(mActivity, mZoneId, mUserAgent);

        // initialize internal thread
        HandlerThread thread = new HandlerThread("gns_mediation_ad");
        // The thread must be running before getLooper(), which the Handler needs. Retry tasks and
        // the mediators' work run on this looper until destroy() quits it.
        thread.start();
        mHandler = new Handler(thread.getLooper());

        mWorkerList = new ArrayList<>();
        mPlayableList = new LinkedList<>();
        mMediatorMap = new HashMap<>();

        mNeedNotify = true;
        mState = MediatorCycleState.INIT;

        setPreloadStarting(false);
        mLog.debug(TAG, "Load request in progress flag off GNSAdMediator()");
    }

    /**
     * Synchronized so that loadRequest and resume cannot interleave choosing a mediator and
     * swapping mMediator.
     */
    private synchronized void chooseExecMediator() {

        GNSIMediator mediator;
        mediator = chooseMediator();
        execMediator(mediator);

    }

    private GNSIMediator chooseMediator() {
        mLog.debug(TAG, "mediator choose start");

        // Each connection state gets its own cached mediator. A change of connection between loads
        // can therefore switch mediators.
        int connectState = GNUtil.getConnectionState(mActivity);
        mLog.debug(TAG, "mediator connectState:" + connectState);
        GNSIMediator mediator = mMediatorMap.get(connectState);
        if (mediator == null) {
            // support connection type
            if (GNSEnv.getInstance().getConnectionType() != null) {
                // this connectionType (string)
                String connectionType = GNSEnv.getInstance().getConnectionType();
                switch (connectionType) { // translate connection type here
                    case "imt":
                        mediator = new GNSMediatorImt();
                        mLog.i(TAG, "carrier connection");
                        break;
                    case "wifi":
                        mediator = new GNSMediatorWifi();
                        mLog.i(TAG, "wifi connection");
                        break;
                    default:
                        mediator = new GNSMediatorImt();
                        mLog.i(TAG, "carrier connection");
                        break;
                }
            } else {
                // default behavior: connection state 1 is wifi, anything else uses the carrier mediator
                if (connectState != 1) {
                    mLog.i(TAG, "carrier connection");
                    mediator = new GNSMediatorImt();
                } else {
                    mLog.i(TAG, "wifi connection");
                    // Example: the zone type is RewardVideo, so the pref key is ""; with a stored
                    // preload flag of true you get GNSMediatorWifi, with false you get
                    // GNSMediatorImt. A cached mediator keeps this choice even if the flag changes
                    // later.
                    String zoneType = "";
                    if (mZoneType != GNSZoneInfo.ZoneType.RewardVideo) {
                        zoneType = mZoneType.toString();
                    }
                    boolean preload = GNSPrefUtil.getPreloadFlag(mActivity, zoneType);
                    if (preload) {
                        mLog.debug(TAG, "Simultaneous access to adnetwork");
                        mediator = new GNSMediatorWifi();
                    } else {
                        mLog.debug(TAG, "Do not access adnetwork at the same time");
                        mediator = new GNSMediatorImt();
                    }
                }
            }
            // init runs only for a newly built mediator. If GNSEnv gives a connection type other
            // than "imt" or "wifi", the carrier mediator is used.
            mediator.init(mActivity, mZoneId, mUserAgent, mHandler, mWorkerList, mPlayableList, mWorkerListener, this);
        }
        // Writing back a mediator that was already cached does nothing; a new one gets stored
        // here.
        mMediatorMap.put(connectState, mediator);

        return mediator;
    }

    /**
     * Runs before each (re)load so the mediator starts again from an empty worker list.
     */
    private void clearWorkerMediatorList() {

        mLog.debug(TAG, "clearWorkerMediatorList");

        // With no workers, the zone info is also left alone, even when nothing is in progress.
        if (mWorkerList.size() == 0) {
            return;
        }

        mLog.debug(TAG, "Clear the work list once to reload the API");
        // Zone info is kept while the mediator is still fetching playable ads, so the work in
        // flight still has it.
        if (mMediator != null) {
            if (mMediator.getPlayableGettingFlag() == false) {
                mLog.debug(TAG, "Play standby " +
                        "Because AD processing is not in progress, " +
                        "clear API Zone information in order to read API again");
                mMediator.resetZoneInfo();
            } else {
                mLog.debug(TAG, "Do not clear Zone information " +
                        "as playback standby AD processing is in progress");
            }
        }
        mWorkerList.clear();
    }

    /**
     * Both branches send the notify flag, fetch zone info unless the mediator is already fetching
     * playable ads, then start it. The only difference is that a replaced mediator is stopped
     * first.
     */
    private void execMediator(GNSIMediator mediator) {
        if (mMediator == mediator) {
            // same mediator. request ad sdk now!
            mLog.debug(TAG, "mediator no change, ad request");
            mMediator.setNeedNotify(mNeedNotify);

            if (mMediator.getPlayableGettingFlag() == false) {
                mZoneGetCommand.execGetZoneInfo();
            }
            mMediator.start();
        } else {
            // mediator new created . request ad sdk now!
            mLog.debug(TAG, "mediator create");
            // Stopping the old mediator before the swap keeps two mediators from loading for the
            // same zone at once.
            if (mMediator != null) {
                mMediator.stop();
            }
            mMediator = mediator;
            mMediator.setNeedNotify(mNeedNotify);

            if (mMediator.getPlayableGettingFlag() == false) {
                mZoneGetCommand.execGetZoneInfo();
            }
            mMediator.start();
        }
    }

    /**
     * The lists are cleared only if every destroy call succeeds. An exception is logged and stops
     * the rest of the cleanup. The handler thread is quit at the end.
     */
    public void destroy() {
        // Setting DESTROY first makes needTaskStop true, so a retry that is already queued quits
        // instead of fetching again.
        mState = MediatorCycleState.DESTROY;
        try {
            if (mZoneGetCommand != null) {
                mZoneGetCommand.destroy();
            }
            if (mMediator != null) {
                mMediator.destroy();
            }

            for (GNSAdaptee worker : mWorkerList) {
                if (worker != null) {
                    worker.destroy();
                }
            }

            mPlayableList.clear();
            mWorkerList.clear();
        } catch (Exception e) {
            mLog.debug_w(TAG, e.getMessage());
        }
        // Quitting the looper drops messages not yet delivered, including a pending
        // mZoneInfoRetryTask, and ends the handler thread.
        mHandler.getLooper().quit();
    }

    /**
     * Both notifyAd and the GNSException path of loadRequest report results through this method.
     * Subclasses override it to reach the app.
     */
    public void executeCallbackListener(MediatorNotifyStatus notifyState, GNSException exception) {
        // overwrite this
    }

    public LinkedList<GNSAdaptee> getPlayableList() {
        return mPlayableList;
    }

    /**
     * Confirmation of standby AD for playback
     */
    public GNSAdaptee getPlayableWorker() {

        // Stays null when the list is empty or no asid matches. show() only logs a warning in that
        // case.
        GNSAdaptee resultWoker = null;

        // Confirm whether there is an AD for playback
        if (!mPlayableList.isEmpty()) {
            mLog.debug(TAG, "AD received from playback count standby AD take api=" + responseZoneInfo.zoneInfoSourceArray.size());
            mLog.debug(TAG, "AD playback count from playback standby count=" + mPlayableList.size());

            // Traverse the buffering AD from the AD list taken from the API
            for (GNSZoneInfoSource source : responseZoneInfo.zoneInfoSourceArray) {
                // The outer loop follows the order of the zone info's sources, not the order
                // adaptees became playable. Example: sources [A, B] and playable [B, A] give A.
                mLog.debug(TAG, "AD retrieval from standby for playback AD received from api= " + source.adnetworkName);

                // Traverse the playback standby AD list
                for (int index = 0; index < mPlayableList.size(); index++) {

                    // If a standby AD with the same asid exists
                    if (source.asid.equals(mPlayableList.get(index).mAsid)) {
                        // Set the notification requirement flag
                        mNeedNotify = true;
                        // Handing out an adaptee re-opens notification, so the next load can
                        // report its result again.
                        mMediator.setNeedNotify(true);

                        mLog.debug(TAG, "Extract AD from playback standby "
                                + mPlayableList.get(index).mAsid + ": "
                                + mPlayableList.get(index).getAdnetworkName());

                        // Removing the adaptee means it cannot be handed out twice. Only the first
                        // match is returned.
                        resultWoker = mPlayableList.remove(index);
                        return resultWoker;
                    }
                }
            }
        }
        return resultWoker;
    }

    public boolean getPreloadStarting() {
        return mPreloadStarting;
    }

    public boolean getReloadForReturn() {
        return mReloadForReturn;
    }

    /**
     * Advertising load request
     */
    public void loadRequest() {
        mLog.debug(TAG, "AD request");
        // A load is already running, or its ad has not been shown yet. That case sends no
        // callback.
        if (getPreloadStarting() == true) {
            mLog.debug(TAG, "Double load prevention");
            return;
        }
        try {
            String zoneType = "";
            if (mZoneType != GNSZoneInfo.ZoneType.RewardVideo) {
                zoneType = mZoneType.toString();
            }
            // Valid advertising frequency (0-100%)
            if (GNSMediationAdTerm.randomRate100() > GNSPrefUtil.getShowRate(mActivity, zoneType)) {
                // Example: with a stored rate of 30, a draw of 45 fails here and a draw of 20 goes
                // on. The throw comes before the in-progress flag is set, so a later call can try
                // again. This failure goes straight to the callback and skips the once-only check
                // in notifyAd.
                throw new GNSException("Privonia", 10541);
            }

            // Prevent new duplicate load request
            setPreloadStarting(true);
            // Loading from here clears any pending resume-triggered reload.
            mLog.debug(TAG, "Load request flag on loadRequest()");
            setReloadForReturn(false);
            // Clear AD list once for load request
            clearWorkerMediatorList();

            // This counter is set to 1 for each load, so every load gets the same retries.
            mZoneInfoRetryCount = 1;
            // Fails are retried at most 5 times. Counting from 1 to 6, the delays are 2, 3, 4, 5
            // and 6 seconds; the next failure reports code 1101.
            chooseExecMediator();
        } catch (GNSException ex) {
            mLog.i(TAG, ex.getAdnetworkName() + ":Video advertisement load failed Notify the application side"
                    + ex.getCode() + ":" + ex.getMessage());
            executeCallbackListener(MediatorNotifyStatus.FAIL, ex);
        } catch (Exception e) {
            mLog.debug_w(TAG, e.getMessage());
        }
    }

    /**
     * PAUSE does not count, so retries go on while paused and stop only after stop() or destroy().
     */
    public boolean needTaskStop() {
        if (mState == MediatorCycleState.STOP) {
            mLog.debug(TAG, "status STOP");
        } else if (mState == MediatorCycleState.DESTROY) {
            mLog.debug(TAG, "status DESTROY");
        }
        return (mState == MediatorCycleState.STOP || mState == MediatorCycleState.DESTROY);
    }

    /**
     * Exclusive Notification Process
     *
     * @param notifyState
     * @param exception
     */
    public synchronized void notifyAd(MediatorNotifyStatus notifyState, GNSException exception) {
        mLog.debug(TAG, "Ad Request loading success / failure Notification process to application side");
        // The mediator's notify flag works as a one-time gate: the first result passes and closes
        // it, and any result after that is only logged.
        if (mMediator.getNeedNotify() == true) {
            // If display or application side notification has not been done yet, set to display prohibition
            mMediator.setNeedNotify(false);

            // SUCCESS leaves the in-progress flag set, so loadRequest stays blocked until show()
            // clears it.
            if (notifyState == MediatorNotifyStatus.SUCCESS) {
                executeCallbackListener(notifyState, exception);
            } else if (notifyState == MediatorNotifyStatus.FAIL) {
                executeCallbackListener(notifyState, exception);
                // The load request has failed, so set the processing status of the adaptee to false
                mMediator.setPlayableGettingFlag(false);
                // A failure always clears both in-progress flags, even when it is not reported, so
                // a new load can start.
                setPreloadStarting(false);
            } else {
                mLog.debug_e(TAG, "Notification status violation, it should not come here");
            }
        } else {
            if (notifyState == MediatorNotifyStatus.SUCCESS) {
                mLog.debug(TAG, "Double notification prevention, already notified Video advertisement load success");

            } else if (notifyState == MediatorNotifyStatus.FAIL) {
                mLog.debug(TAG, "Double notification prevention, already notified Video advertisement load failure");
                // The loading of the advertisement has failed,
                // so set the processing in progress of the adaptee to false
                mMediator.setPlayableGettingFlag(false);
                // Same clearing as the reported case, so a failure after a success still unblocks
                // loading.
                setPreloadStarting(false);

            } else {
                mLog.debug_e(TAG, "Double notification prevention, already notified notification status violation, should not come here");
            }
        }
    }

    /**
     * pause process of mediation
     */
    public void pause() {
        // The zone command is not paused, so its callbacks and retries keep running in this state.
        mState = MediatorCycleState.PAUSE;

        if (mMediator != null) {
            mMediator.pause();
        }

        for (GNSAdaptee worker : mWorkerList) {
            if (worker != null) {
                worker.pause();
            }
        }
    }

    /**
     * resume process of mediation
     */
    public void resume() {
        mState = MediatorCycleState.RESUME;
        // The workers get mActivity again on resume. The retry counter is not reset.
        mPrevPlaying = false;

        for (GNSAdaptee worker : mWorkerList) {
            if (worker != null) {
                worker.resume(mActivity);
            }
        }

        // If you are trying to load ads
        if (getPreloadStarting() == true) {
            // Nothing restarts unless setReloadForReturn(true) has been called while a load was in
            // progress.
            mLog.debug(TAG, "Return from the background and confirm load request restart");
            // back to any activity from background
            if (getReloadForReturn() == true) {
                mLog.debug(TAG, "******Resume from the background and resume the load request******");
                setReloadForReturn(false);
                // Clear AD list once for load request
                clearWorkerMediatorList();

                // The mediator is chosen again here, so if the connection changed while the app
                // was in the background, the load now goes through another mediator.
                chooseExecMediator();
            } else {
                mLog.debug(TAG, "It is not returning from the background");
            }
        }
    }

    public void setPreloadStarting(boolean flag) {
        mPreloadStarting = flag;
    }

    public void setReloadForReturn(boolean flag) {
        mReloadForReturn = flag;
    }

    /**
     * Passed on to the command so the next fetch uses the new zone id.
     */
    public void setZoneId(String zoneId) {
        mZoneId = zoneId;
        mZoneGetCommand.setZoneId(mZoneId);
    }

    public void setZoneInfoUrl(String zoneInfoUrl) {
        mZoneInfoUrl = zoneInfoUrl;
        mZoneGetCommand.setZoneInfoUrl(mZoneInfoUrl);
    }

    public void show() {
        GNSAdaptee worker = getPlayableWorker();

        // Set even when no adaptee is ready.
        mPrevPlaying = true;

        if (worker != null) {
            mLog.debug(TAG, "[" + mZoneId + "] playstart: "
                    + worker.getAdnetworkName());
            worker.show();
            // Both flags are cleared only once an ad is actually shown. That is what lets the next
            // loadRequest through after a successful load.
            setPreloadStarting(false);
            mLog.debug(TAG, "Load request flag off show()");
            mMediator.setPlayableGettingFlag(false);
        } else {
            mLog.w(TAG, "RewardVideoAd: Failed to acquire advertisement");
        }
    }

    public void start() {
        // Workers are started here, but the mediator is not; it is started by execMediator during
        // a load.
        mState = MediatorCycleState.START;
        mPrevPlaying = false;

        // Receive ZoneGetCommand callback from SDK
        mZoneGetCommand.setZoneGetCommandListener(mZoneGetCommandListener);

        // The listener is set first, so zone results that arrive during or after this loop are
        // handled.
        for (GNSAdaptee worker : mWorkerList) {
            if (worker != null) {
                worker.start();
            }
        }
    }

    public void stop() {
        // Removing the listener drops zone results that arrive after stop, and needTaskStop now
        // cancels retries.
        mState = MediatorCycleState.STOP;
        if (mZoneGetCommand != null) {
            mZoneGetCommand.setZoneGetCommandListener(null);
        }
        if (mMediator != null) {
            mMediator.stop();
        }

        for (GNSAdaptee worker : mWorkerList) {
            if (worker != null) {
                worker.stop();
            }
        }
    }

    //--------------------------------------------------
    // Callback to SDK for property information
    //--------------------------------------------------
    private GNSZoneGetCommand.GNSZoneGetCommandListener mZoneGetCommandListener = new GNSZoneGetCommand.GNSZoneGetCommandListener() {
        // Called when the zone-info fetch fails. While the counter is at most 5 and the task is
        // not stopped, it schedules another fetch; after that it reports the failure through
        // notifyAd.
        @Override
        public void updateFail(int errorCode, String description, Exception exception) {

            mLog.i(TAG, "Zone data is missing " + mZoneInfoRetryCount + " " + description);
            // While stopped, nothing is scheduled and nothing is reported, so the load stays
            // marked as in progress.
            if (mZoneInfoRetryCount <= 5) {
                if (needTaskStop() == false) {
                    mLog.i(TAG, "Start re-acquiring ZoneInfo");
                    mZoneInfoRetryCount++;
                    // The delay is the counter after the increment, in seconds. The first retry
                    // therefore waits 2000 ms.
                    mHandler.postDelayed(mZoneInfoRetryTask, mZoneInfoRetryCount * 1000);
                }
            } else {
                try {
                    throw new GNSException("Privonia", 1101);
                } catch (GNSException e) {
                    notifyAd(MediatorNotifyStatus.FAIL, e);
                }
            }
        }

        @Override
        public void updateSuccess(GNSZoneInfo zoneInfo) {

            if (zoneInfo != null) {
                // Recorded before any checks, so later pref lookups use this zone's type even when
                // the load fails.
                mZoneType = zoneInfo.zoneType;
                // Failures here and below go through notifyAd, so the once-only notice and the
                // clearing of the in-progress flags both apply.
                if (GNSMediationAdTerm.checkShowCntOver(mActivity, zoneInfo)) {
                    try {
                        throw new GNSException("Privonia", 10531);
                    } catch (GNSException e) {
                        notifyAd(MediatorNotifyStatus.FAIL, e);
                    }
                    return;
                }

                // Zone id 0 in the response is treated as an invalid zone and reported with code
                // 1201.
                if (zoneInfo.zoneid == 0) {
                    try {
                        throw new GNSException("Privonia", 1201);
                    } catch (GNSException e) {
                        notifyAd(MediatorNotifyStatus.FAIL, e);
                    }
                    return;
                }

                // A null zoneInfo, or no mediator yet, is skipped without any notice.
                if (mMediator != null) {
                    responseZoneInfo = zoneInfo;

                    mLog.debug(TAG, "Get ZoneInfo from API");
                    mMediator.setZoneInfo(zoneInfo);
                }
            }
        }
    };

    /**
     * Runs on the handler thread after the delay from updateFail. It checks the state again,
     * because stop or destroy may have come in while it waited.
     */
    private Runnable mZoneInfoRetryTask = new Runnable() {
        @Override
        public void run() {
            if (needTaskStop() == true) {
                mLog.i(TAG, "Quit ZoneInfoRetryTask");
            } else {
                if (mZoneGetCommand != null) {
                    // Fetches again without waiting. The result comes back through the same
                    // listener, where the retry counter is checked again.
                    mZoneGetCommand.forceUpdate();
                }
            }
        }
    };

}
