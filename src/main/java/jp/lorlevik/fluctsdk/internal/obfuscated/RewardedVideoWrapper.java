/*
 * Wraps one mediation adapter's rewarded-video custom event and passes its callbacks on to a
 * RewardedVideoListener only when they fit the wrapper's own state. The adapter is built through
 * an EventFactory with this wrapper as its listener. load moves to LOADING and may post a timeout
 * task, onLoaded moves to LOADED, and show moves to PLAY and starts playback. Load results are
 * forwarded only in LOADING and most playback callbacks only in PLAY; after destroy nothing is
 * forwarded. The timeout task runs on the thread of the given Handler.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.os.Handler;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

public class RewardedVideoWrapper implements LorlevikRewardedVideoCustomEvent.Listener {

    private final LorlevikRewardedVideoCustomEvent event;
    private final Creative2 config;
    private final RewardedVideoListener listener;
    private final Handler handler;
    private final RewardedVideoTimeouts timeoutPolicy;
    /**
     * Moves from NOT_LOADED to LOADING in load, to LOADED in onLoaded, and to PLAY in show. A load
     * failure or timeout returns it to NOT_LOADED.
     */
    private RewardedVideoState state;
    /**
     * Holds the task posted by the most recent load that had a timeout; each such load replaces
     * it.
     */
    private LoadTimeoutTask pendingTimeout;
    /**
     * Once set by destroy, load, show and every adapter callback return without doing anything.
     */
    private boolean destroyed = false;

    public enum RewardedVideoState {
        NOT_LOADED, LOADING, LOADED, PLAY
    }

    public interface RewardedVideoListener {
        void onLoaded2(RewardedVideoWrapper w);
        void onOpened2(RewardedVideoWrapper w);
        void onClosed2(RewardedVideoWrapper w);
        void onFailedToPlay2(
                RewardedVideoWrapper w,
                LorlevikErrorCode code,
                String message,
                FullscreenVideoLogEventBuilder.ExtraCreativeInfo info
        );
        void onStarted2(RewardedVideoWrapper w);
        void onRewarded(RewardedVideoWrapper w);
        void onFailedToLoad2(
                RewardedVideoWrapper w,
                LorlevikErrorCode code,
                String message,
                FullscreenVideoLogEventBuilder.ExtraCreativeInfo info
        );
        void onClicked2(RewardedVideoWrapper w);
    }

    public interface EventFactory {
        LorlevikRewardedVideoCustomEvent createEvent(
                Creative2 creative,
                Activity activity,
                Boolean isDebug,
                Boolean tfc,
                LorlevikRewardedVideoCustomEvent.Listener l,
                LorlevikAdRequestTargeting t,
                FullscreenVideoSettings s
        ) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
    }

    public static class ReflectiveEventFactory implements EventFactory {

        @Override
        public LorlevikRewardedVideoCustomEvent createEvent(Creative2 creative, Activity activity, Boolean isDebug, Boolean tfc, LorlevikRewardedVideoCustomEvent.Listener l, LorlevikAdRequestTargeting t, FullscreenVideoSettings s) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
            // The adapter class is resolved by name under jp.lorlevik.mediation and must have this
            // exact constructor signature.
            final String className = "jp.lorlevik.mediation." + creative.getAdapterName();
            // asSubclass throws ClassCastException when the named class does not extend
            // LorlevikRewardedVideoCustomEvent. A missing class raises ClassNotFoundException, and
            // an exception inside the adapter's constructor arrives wrapped in
            // InvocationTargetException.
            return Class
                    .forName(className)
                    .asSubclass(LorlevikRewardedVideoCustomEvent.class)
                    .getConstructor(Map.class, Activity.class, Boolean.class, Boolean.class, LorlevikRewardedVideoCustomEvent.Listener.class, LorlevikAdRequestTargeting.class, FullscreenVideoSettings.class)
                    .newInstance(creative.getParams(), activity, isDebug, tfc, l, t, s)
                    ;
        }
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so this constructor must run on a
     * thread that has one. The wrapper starts in NOT_LOADED with the default timeout policy.
     */
    public RewardedVideoWrapper(Creative2 creative, Activity activity, Boolean isDebug, Boolean tfc, RewardedVideoListener l, LorlevikAdRequestTargeting t, FullscreenVideoSettings s, EventFactory f) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this(creative, activity, isDebug, tfc, l, t, s, f, new Handler(), RewardedVideoState.NOT_LOADED, new RewardedVideoTimeouts());
    }

    public RewardedVideoWrapper(
            Creative2 creative,
            Activity activity,
            Boolean isDebug,
            Boolean tfc,
            RewardedVideoListener l,
            LorlevikAdRequestTargeting t,
            FullscreenVideoSettings s,
            EventFactory f,
            Handler handler,
            RewardedVideoState state,
            RewardedVideoTimeouts timeouts
    ) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The adapter receives this wrapper as its listener, so its callbacks arrive in the
        // override methods below. If the factory throws, the exception propagates and no wrapper
        // is created.
        event = f.createEvent(creative, activity, isDebug, tfc, this, t, s);
        config = creative;
        listener = l;
        this.handler = handler;
        this.state = state;
        timeoutPolicy = timeouts;
    }

    /**
     * @return true if the video is loaded enough so can be displayed with #show, otherwise false
     */
    public boolean isLoaded() {
        // Reads the adapter's own load status rather than the wrapper's state, so the two can
        // disagree.
        return event.loadStatus() == AdnetworkStatus.LOADED;
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        // Acts only in LOADED, so a show before loading or a second show during PLAY is ignored.
        if (state == RewardedVideoState.LOADED) {
            state = RewardedVideoState.PLAY;
            event.show(activity);
        }
    }

    public String getName() {
        return event.getName();
    }

    public String getSdkVersion() {
        return event.getSdkVersion();
    }

    public void load(Activity activity) {
        if (destroyed) {
            return;
        }

        // The timeout is posted before the adapter's load, so an adapter that reports a result at
        // once still finds a task to cancel. The delay comes from the policy for this adapter
        // name.
        if (isTimeoutEnabled()) {
            pendingTimeout = new LoadTimeoutTask(new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            handler.postDelayed(pendingTimeout, timeoutPolicy.getTimeout(config.getAdapterName()));
        }
        // The state is set before the adapter's load so that an onLoaded or onFailedToLoad
        // arriving during that call sees LOADING and is forwarded.
        state = RewardedVideoState.LOADING;
        event.load(config.getParams(), activity);
    }

    public Creative2 getConfig() {
        return config;
    }

    public void destroy() {
        // Cancels the pending timeout before releasing the adapter, so the task cannot report a
        // failure for a destroyed wrapper.
        cancelTimeout();
        event.destroy();
        destroyed = true;
    }

    @Override
    public void onLoaded(LorlevikRewardedVideoCustomEvent e) {
        // The cancellation comes before the destroyed check, so even a late callback removes the
        // pending task.
        cancelTimeout();
        if (destroyed) {
            return;
        }
        // A load result outside LOADING is dropped, for example an onLoaded that arrives after the
        // timeout has already reset the state to NOT_LOADED.
        if (state == RewardedVideoState.LOADING) {
            state = RewardedVideoState.LOADED;
            listener.onLoaded2(this);
        }
    }

    @Override
    public void onFailedToLoad(LorlevikRewardedVideoCustomEvent e, LorlevikErrorCode code, String message, FullscreenVideoLogEventBuilder.ExtraCreativeInfo extra) {
        cancelTimeout();
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.LOADING) {
            state = RewardedVideoState.NOT_LOADED;
            listener.onFailedToLoad2(this, code, message, extra);
        }
    }

    @Override
    public void onOpened(LorlevikRewardedVideoCustomEvent e) {
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.PLAY) {
            listener.onOpened2(this);
        }
    }

    @Override
    public void onStarted(LorlevikRewardedVideoCustomEvent e) {
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.PLAY) {
            listener.onStarted2(this);
        }
    }

    @Override
    public void onShouledReward(LorlevikRewardedVideoCustomEvent e) {
        if (destroyed) {
            return;
        }
        // Unlike the other playback callbacks, a reward is forwarded in any state, as long as the
        // wrapper is not destroyed.
        listener.onRewarded(this);
    }

    @Override
    public void onClosed(LorlevikRewardedVideoCustomEvent e) {
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.PLAY) {
            listener.onClosed2(this);
        }
    }

    @Override
    public void onClicked(LorlevikRewardedVideoCustomEvent e) {
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.PLAY) {
            listener.onClicked2(this);
        }
    }

    @Override
    public void onFailedToPlay(LorlevikRewardedVideoCustomEvent e, LorlevikErrorCode code, String message, FullscreenVideoLogEventBuilder.ExtraCreativeInfo extra) {
        if (destroyed) {
            return;
        }
        if (state == RewardedVideoState.PLAY) {
            listener.onFailedToPlay2(this, code, message, extra);
        }
    }

    private boolean isTimeoutEnabled() {
        return timeoutPolicy.hasTimeout(config.getAdapterName());
    }

    private void cancelTimeout() {
        // Removes the task only when the policy gives this adapter a timeout, which matches the
        // condition under which load posts one.
        if (isTimeoutEnabled()) {
            handler.removeCallbacks(pendingTimeout);
        }
    }

    public class LoadTimeoutTask implements Runnable {
        private final FullscreenVideoLogEventBuilder.ExtraCreativeInfo info;

        public LoadTimeoutTask(FullscreenVideoLogEventBuilder.ExtraCreativeInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Reports a failure only when the state is still LOADING, so the task does nothing
            // once a load result has arrived. It does not cancel the adapter's load, so a later
            // onLoaded finds NOT_LOADED and is dropped.
            if (RewardedVideoWrapper.this.state == RewardedVideoState.LOADING) {
                RewardedVideoWrapper.this.state = RewardedVideoState.NOT_LOADED;
                RewardedVideoWrapper.this.listener.onFailedToLoad2(
                        RewardedVideoWrapper.this,
                        LorlevikErrorCode.CONNECTION_TIMEOUT,
                        RewardedVideoError.LORLEVIK_TIMEOUT.toString(),
                        info
                );
            }
        }
    }

    /**
     * toString on the constant supplies the message text "LORLEVIK_TIMEOUT" that the timeout task
     * reports.
     */
    public enum RewardedVideoError {
        LORLEVIK_TIMEOUT,
    }
}
