/*
 * Drives a rewarded fullscreen video through a waterfall of network adapters. load() builds one
 * adapter per creative, sorts them by priority and loads the first; each load failure moves
 * currentIndex to the next adapter until one is ready or the list runs out. Adapters report back
 * through the RewardedVideoListener callbacks, which act only for the adapter at currentIndex and
 * only in the expected PlayState. The usual cycle runs NOT_LOADED, LOADING, LOADED, PLAY and back
 * to NOT_LOADED. Each step records a log event, prints it in debug mode and forwards a matching
 * call to FullscreenVideoListener. An Activity must be set through setActivity or setActivityRef
 * before load() and play(), or both report failure.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.AdnetworkCreativeParseException;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;
import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;
import jp.lorlevik.fluctsdk.shared.logevent.LatencyManager;
import jp.lorlevik.fluctsdk.shared.logevent.LogEvent;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

public class FullscreenVideoController implements RewardedVideoWrapper.RewardedVideoListener {
    /**
     * Gates the callbacks: load results count only in LOADING, open and start only in LOADED, and
     * click, reward and close only in PLAY.
     */
    public enum PlayState {
        /**
         *  広告未ロード状態
         */
        NOT_LOADED,
        /**
         * 広告ロード中
         */
        LOADING,
        /**
         * 広告ロード完了、再生前
         */
        LOADED,
        /**
         * 広告再生中
         */
        PLAY,
    }

    /**
     * Every event from this controller is tagged with the REWARDED endpoint type by
     * newEventBuilder.
     */
    private static final FullscreenVideoLogEventBuilder.EndpointType ENDPOINT_TYPE = FullscreenVideoLogEventBuilder.EndpointType.REWARDED;

    private final String groupId;
    private final String unitId;
    private final LogEventDataProvider dataProvider;
    private AdvertisingInfo adInfo;

    // adapterの設定に必要なフィールド
    private final RewardedVideoWrapperFactory adapterFactory;
    /**
     * Stays null until load() reaches createAdapters; each callback checks it for null before
     * indexing it.
     */
    private List<RewardedVideoWrapper> adapters;

    /**
     * Held weakly, so the controller does not keep the Activity alive; a cleared referent makes
     * createAdapters return nothing and makes play and loadAdapter report ILLEGAL_STATE.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Index into adapters of the one being loaded or shown.
     */
    private int currentIndex;
    /**
     * Only loadAdapter and the adapter callbacks change this field; play() reads it but never sets
     * it.
     */
    private PlayState state;
    private FullscreenVideoListener listener;
    private final FullscreenVideoSettings settings;
    private final LogEventRecorder eventRecorder;
    private LorlevikAdRequestTargeting targeting;
    /**
     * Supplies the tracker that onStarted2 uses for ADNW creatives.
     */
    private final FileSaveCallback trackingManager;

    public FullscreenVideoController(String groupId,
                                     String unitId,
                                     FullscreenVideoSettings settings,
                                     LorlevikAdRequestTargeting targeting,
                                     LogEventDataProvider dataProvider,
                                     LogEventRecorder eventRecorder,
                                     AdvertisingInfo adInfo,
                                     FullscreenVideoListener listener,
                                     RewardedVideoWrapperFactory adapterFactory,
                                     FileSaveCallback trackingManager) {
        this.groupId = groupId;
        this.unitId = unitId;
        this.settings = settings;
        this.targeting = targeting;
        this.dataProvider = dataProvider;
        this.eventRecorder = eventRecorder;
        this.adInfo = adInfo;
        // -1 means no adapter has been chosen, which isReady treats as not ready.
        this.currentIndex = -1;
        this.state = PlayState.NOT_LOADED;
        this.listener = listener;
        this.adapterFactory = adapterFactory;
        this.trackingManager = trackingManager;
    }

    public void setActivityRef(WeakReference<Activity> weakReference) {
        this.activityRef = weakReference;
    }

    public void setActivity(Activity activity) {
        setActivityRef(new WeakReference<>(activity));
    }

    /**
     * Builds one adapter per creative with the live Activity and the test, debug and targeting
     * settings. A creative whose construction throws is skipped and recorded as
     * CREATIVE_PARSE_ERROR, so three creatives with a failing second one give two adapters. With
     * no Activity, the result is empty.
     */
    public List<RewardedVideoWrapper> createAdapters(List<Creative2> creatives) {
        List<RewardedVideoWrapper> adapters = new ArrayList<>();
        if (this.activityRef == null) {
            return adapters;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return adapters;
        }
        for (Creative2 creative : creatives) {
            try {
                adapters.add(adapterFactory.create(creative, activity, settings.isTestMode(), settings.isDebugMode(), this, targeting, settings));
            } catch (Throwable e) {
                // reflectionの場合に例外をreflectionのwrapperから元に戻す
                if (e instanceof InvocationTargetException) {
                    e = ((InvocationTargetException) e).getTargetException();
                }
                // A creative-parse exception carries its own error code; any other throwable,
                // including Errors, is recorded as WRONG_CONFIGURATION.
                if (e instanceof AdnetworkCreativeParseException) {
                    LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CREATIVE_PARSE_ERROR)
                            .setErrorCode(((AdnetworkCreativeParseException) e).errorCode)
                            .setCreative(creative)
                            .setStackTrace(Log.getStackTraceString(e))
                            .build();
                    eventRecorder.addEvent(event);
                    logEvent(event);
                } else {
                    LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CREATIVE_PARSE_ERROR)
                            .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                            .setCreative(creative)
                            .setStackTrace(Log.getStackTraceString(e))
                            .build();
                    eventRecorder.addEvent(event);
                    logEvent(event);
                }
            }
        }
        // 優先順位が高いもの(数字が小さいもの)を前にする
        Collections.sort(adapters, new Comparator<RewardedVideoWrapper>() {
            @Override
            public int compare(RewardedVideoWrapper lhs, RewardedVideoWrapper rhs) {
                // For example, priorities 3, 1 and 2 end up ordered 1, 2, 3, so the adapter with
                // priority 1 is loaded first.
                return (lhs.getConfig().getPriority() < rhs.getConfig().getPriority()) ? -1 : 1;
            }
        });
        return adapters;
    }

    /**
     * Entry point of a load; a null list throws at size(). No creatives records
     * FAILED_MAKE_AD_CONFIG, and no buildable adapters records FAILED_MAKE_ADAPTERS; both report
     * WRONG_CONFIGURATION to the listener.
     */
    public void load(List<Creative2> creatives) {
        if (creatives.size() == 0) {
            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_MAKE_AD_CONFIG)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }
        
        // Replaces the adapters from any earlier load; on the empty path below, currentIndex keeps
        // its old value.
        adapters = createAdapters(creatives);
        if (adapters.size() == 0) {
            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_MAKE_ADAPTERS)
                    .setErrorCode(LorlevikErrorCode.WRONG_CONFIGURATION)
                    .build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                this.listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.WRONG_CONFIGURATION);
            }
            return;
        }
        // The waterfall always starts from the highest-priority adapter.
        currentIndex = 0;
        loadAdapter(adapters, currentIndex);

    }
    
    /**
     * Exceptions are recorded as a CRASH event and then rethrown to the caller.
     */
    public boolean isReady() {
        try {
            if (this.adapters != null && this.currentIndex >= 0 && this.currentIndex < this.adapters.size()) {
                // currentIndex is -1 until load() builds adapters and may be stale after a failed
                // load, so it is checked against the list before this get.
                return this.adapters.get(this.currentIndex).isLoaded();
            } else {
                return false;
            }
        } catch (Exception e) {
            this.logCrash(e);
            throw e;
        }
    }
    
    /**
     * Reports NOT_READY unless the current adapter is loaded and the state is LOADED, and
     * ILLEGAL_STATE when the Activity is gone. The state stays LOADED here; onStarted2 moves it to
     * PLAY.
     */
    public void play() {
        try {
            if (this.adapters == null || this.state != PlayState.LOADED || !isReady()) {
                if (this.listener != null) {
                    this.listener.onFailedToPlay(groupId, unitId, LorlevikErrorCode.NOT_READY);
                }
                return;
            }

            if (this.activityRef == null) {
                if (this.listener != null) {
                    this.listener.onFailedToPlay(groupId, unitId, LorlevikErrorCode.ILLEGAL_STATE);
                }
                return;
            }

            Activity activity = this.activityRef.get();
            if (activity == null) {
                if (this.listener != null) {
                    this.listener.onFailedToPlay(groupId, unitId, LorlevikErrorCode.ILLEGAL_STATE);
                }
                return;
            }

            RewardedVideoWrapper adapter = this.adapters.get(this.currentIndex);
            adapter.show(activity);
        } catch (Exception e) {
            this.logCrash(e);
            throw e;
        }
    }

    /**
     * Loads the adapter at index into the current Activity. The state becomes LOADING before
     * adapter.load, so a load callback delivered synchronously from inside that call still passes
     * the LOADING guard. An index outside the list throws IndexOutOfBoundsException.
     */
    public void loadAdapter(List<RewardedVideoWrapper> adapters, int index) {
        if (this.activityRef == null) {
            if (this.listener != null) {
                this.listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.ILLEGAL_STATE);
            }
            return;
        }
        RewardedVideoWrapper adapter = adapters.get(index);

        Activity activity = this.activityRef.get();
        // Failing here leaves the state unchanged and records no REQUEST_ADNW event.
        if (adapter == null || activity == null) {
            if (this.listener != null) {
                this.listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.ILLEGAL_STATE);
            }
            return;
        }

        this.state = PlayState.LOADING;
        adapter.load(activity);
        LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.REQUEST_ADNW).setCreative(adapter.getConfig()).setAdapter(adapter).build();
        eventRecorder.addEvent(event);
        logEvent(event);
    }

    @Override
    public void onLoaded2(RewardedVideoWrapper adapter) {
        try {
            if (this.state != PlayState.LOADING || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }
            
            // LOADED is the state that play() and onStarted2 both require.
            this.state = PlayState.LOADED;

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.READY).setCreative(adapter.getConfig()).setAdapter(adapter).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                this.listener.onLoaded(groupId, unitId);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Only notifies the listener: it neither changes state nor records an event. It also has no
     * try block, so exceptions propagate without a CRASH event.
     */
    @Override
    public void onOpened2(RewardedVideoWrapper adapter) {
        if (state != PlayState.LOADED
                || this.adapters == null
                || adapter != this.adapters.get(this.currentIndex)) {
            // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
            return;
        }

        if (this.listener != null) {
            this.listener.onOpened(groupId, unitId);
        }
    }

    /**
     * Start is accepted from LOADED and moves the state to PLAY, which is what click, reward and
     * close require.
     */
    @Override
    public void onStarted2(RewardedVideoWrapper adapter) {
        try {
            if (this.state != PlayState.LOADED || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }

            this.state = PlayState.PLAY;

            // Only ADNW creatives send their tracking event through the tracker; other creative
            // types skip it.
            if (adapter.getConfig().getType() == Creative2.CreativeType.ADNW) {
                trackingManager.getTracker().sendTrackingEvent(adapter.getConfig().getTrackingEvent());
            }

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.START).setCreative(adapter.getConfig()).setAdapter(adapter).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                this.listener.onStarted(groupId, unitId);
            }
        } catch (Exception e) {
            // Here the exception is recorded but not rethrown, unlike the load, reward and close
            // callbacks.
            logCrash(e);
        }
    }

    @Override
    public void onClicked2(RewardedVideoWrapper adapter) {
        try {
            if (this.state != PlayState.PLAY || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CLICK).setCreative(adapter.getConfig()).setAdapter(adapter).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                this.listener.onClicked(groupId, unitId);
            }
        } catch (Exception e) {
            logCrash(e);
        }
    }

    /**
     * The reward is forwarded only during PLAY from the current adapter. The state stays PLAY
     * afterwards, so onClosed2 can still act.
     */
    @Override
    public void onRewarded(RewardedVideoWrapper adapter) {
        try {
            if (this.state == PlayState.PLAY && this.adapters != null
                    && adapter == this.adapters.get(this.currentIndex)) {
                LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.COMPLETE).setCreative(adapter.getConfig()).setAdapter(adapter).build();
                eventRecorder.addEvent(event);
                logEvent(event);

                if (this.listener != null) {
                    this.listener.onShouldReward(groupId, unitId);
                }
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    public boolean isDebugMode() {
        return settings.isDebugMode();
    }

    /**
     * Closing returns the state to NOT_LOADED, so play() reports NOT_READY until a new load
     * completes. The adapters list and currentIndex are kept.
     */
    @Override
    public void onClosed2(RewardedVideoWrapper adapter) {
        try {
            if (this.state != PlayState.PLAY || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }

            this.state = PlayState.NOT_LOADED;

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CLOSE).setCreative(adapter.getConfig()).setAdapter(adapter).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (this.listener != null) {
                this.listener.onClosed(groupId, unitId);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Each failure from the current adapter records FAILED_READY, then either advances the
     * waterfall or ends it.
     */
    @Override
    public void onFailedToLoad2(RewardedVideoWrapper adapter, LorlevikErrorCode errorCode, String adnwErrorCode, FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo) {
        try {
            if (this.state != PlayState.LOADING || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_READY).setCreative(adapter.getConfig()).setAdapter(adapter).setErrorCode(errorCode).setAdnwErrorCode(adnwErrorCode).setExtraCreativeInfo(extraCreativeInfo).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            // This is true only for the last adapter: with three adapters, a failure at index 0
            // loads index 1, while a failure at index 2 (2 <= 2) ends with NOFILL.
            if (this.adapters.size() - 1 <= this.currentIndex) {

                // 次がないので、失敗した事だけ通知する
                this.state = PlayState.NOT_LOADED;

                event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.NOFILL).setCreative(adapter.getConfig()).setAdapter(adapter).setErrorCode(errorCode).setAdnwErrorCode(adnwErrorCode).build();
                eventRecorder.addEvent(event);
                logEvent(event);

                if (listener != null) {
                    // The listener always gets NO_ADS here, whatever error code the individual
                    // adapters reported.
                    listener.onFailedToLoad(groupId, unitId, LorlevikErrorCode.NO_ADS);
                }

            } else {
                // 次があるので、試行を続ける
                this.currentIndex += 1;
                // The state remains LOADING, so the next adapter's callbacks pass the guard.
                loadAdapter(this.adapters, this.currentIndex);
            }
        } catch (Exception e) {
            logCrash(e);
            throw e;
        }
    }

    /**
     * Accepted in LOADED, for a failure before the video starts, or in PLAY. It resets the state
     * to NOT_LOADED and forwards the adapter's own errorCode; exceptions are recorded but not
     * rethrown.
     */
    @Override
    public void onFailedToPlay2(RewardedVideoWrapper adapter, LorlevikErrorCode errorCode, String adnwErrorCode, FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo) {
        try {
            if (!(this.state == PlayState.LOADED || this.state == PlayState.PLAY) || this.adapters == null
                    || !(adapter == this.adapters.get(this.currentIndex))) {
                // callbackが２つ以上来たり、違うadapterからのcallbackの場合は不正
                return;
            }

            this.state = PlayState.NOT_LOADED;

            LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.FAILED_PLAY).setCreative(adapter.getConfig()).setAdapter(adapter).setErrorCode(errorCode).setAdnwErrorCode(adnwErrorCode).setExtraCreativeInfo(extraCreativeInfo).build();
            eventRecorder.addEvent(event);
            logEvent(event);

            if (listener != null) {
                listener.onFailedToPlay(groupId, unitId, errorCode);
            }
        } catch (Exception e) {
            logCrash(e);
        }
    }

    /**
     * Sets the fields common to every event; user targeting is added only when it is non-null.
     */
    private FullscreenVideoLogEventBuilder newEventBuilder(FullscreenVideoLogEventBuilder.Event event) {
        FullscreenVideoLogEventBuilder builder =  new FullscreenVideoLogEventBuilder(ENDPOINT_TYPE, event)
                .setMediaId(new MediaId(groupId, unitId))
                .setDataProvider(dataProvider)
                .setAdInfo(adInfo)
                .setLatencyManager(LatencyManager.getInstance());
        if (targeting != null) {
            builder.setUserTargetingInfo(targeting);
        }
        return builder;
    }

    /**
     * Only prints, and only in debug mode; callers record the event to eventRecorder separately.
     */
    private void logEvent(LogEvent event) {
        if (!isDebugMode()) {
            return;
        }

        Log.d("[LorlevikSDK]", event.logMessage());
    }

    /**
     * CRASH events carry only the stack trace, with no creative or adapter attached.
     */
    private void logCrash(Exception e) {
        LogEvent event = newEventBuilder(FullscreenVideoLogEventBuilder.Event.CRASH).setStackTrace(
                Log.getStackTraceString(e)).build();
        eventRecorder.addEvent(event);
        logEvent(event);
    }

    /**
     * The controller always passes groupId as the first string and unitId as the second.
     */
    public interface FullscreenVideoListener {
        void onLoaded(String verUnitID, String slotID);

        void onStarted(String verUnitID, String slotID);

        void onShouldReward(String verUnitID, String slotID);
        
        void onFailedToPlay(String verUnitID, String slotID, LorlevikErrorCode errorCode);

        void onFailedToLoad(String verUnitID, String slotID, LorlevikErrorCode errorCode);

        void onOpened(String verUnitID, String slotID);

        void onClicked(String verUnitID, String slotID);

        void onClosed(String verUnitID, String slotID);
    }
}
