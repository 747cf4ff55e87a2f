/*
 * Drives playback of one VAST video ad on a supplied ExoPlayer and PlayerView, reporting
 * readiness, progress milestones, completion and errors to a Listener. A small state machine gates
 * the calls: prepare moves INITIALIZED to LOADED and builds the VastProgressTracker, play and
 * pause work only while LOADED, and the player's ended event moves LOADED to ENDED. release, or a
 * playback error that calls it, moves any state to RELEASED and frees the player. Quartile and
 * offset events come from the progress tracker, which reads the position through a delegate and
 * gets a dispatcher built on the given Handler.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.LorlevikUtils;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastHasOffsetTracking;

/** @hide */
class VastPlayer {
    private static final String TAG = "VastPlayer";

    @NonNull
    private final PlayerView playerView;

    /**
     * Not final because release sets it to null; getCurrentTime, play, pause, release and the
     * position delegate check for null before using it.
     */
    private SimpleExoPlayer exoPlayer;

    @NonNull
    private final Handler handler;

    @NonNull
    private final VastPlayer.Listener listener;

    @NonNull
    private final VastAd vastAd;

    /**
     * Stays null until onReady builds it; release checks for null because it can run while still
     * INITIALIZED.
     */
    @Nullable
    private VastProgressTracker progressTracker;

    /**
     * Forwards each tracker event to the matching Listener method unchanged, adding only a debug
     * log.
     */
    @NonNull
    private final VastProgressTracker.Listener progressListener =
            new VastProgressTracker.Listener() {
        @Override
        public void videoViewStarted() {
            LorlevikInternalLog.d(TAG, "videoViewStarted");
            listener.vastPlayerStarted();
        }

        @Override
        public void videoViewReachedFirstQuartile() {
            LorlevikInternalLog.d(TAG, "videoViewReachedFirstQuartile");
            listener.vastPlayerReachedFirstQuartile();
        }

        @Override
        public void videoViewReachedMidpoint() {
            LorlevikInternalLog.d(TAG, "videoViewReachedMidpoint");
            listener.vastPlayerReachedMidpoint();
        }

        @Override
        public void videoViewReachedThirdQuartile() {
            LorlevikInternalLog.d(TAG, "videoViewReachedThirdQuartile");
            listener.vastPlayerReachedThirdQuartile();
        }

        @Override
        public void videoViewReachedComplete() {
            LorlevikInternalLog.d(TAG, "videoViewReachedComplete");
            listener.vastPlayerReachedComplete();
        }

        @Override
        public void videoViewReachedProgressOffset(@NonNull List<String> offsets) {
            LorlevikInternalLog.d(TAG, "videoViewReachedProgressOffset");
            listener.vastPlayerReachedProgressOffset(offsets);
        }
    };

    /**
     * Gives the tracker the current playback position, and throws once release has nulled the
     * player rather than returning a stale value.
     */
    @NonNull
    private final VastProgressTracker.VideoPlayer progressVideoPlayerDelegate =
            new VastProgressTracker.VideoPlayer() {
        @Override
        public long getCurrentPosition() {
            if (exoPlayer == null) {
                throw new IllegalStateException("Player already released");
            }
            return exoPlayer.getCurrentPosition();
        }
    };

    /**
     * INITIALIZED becomes LOADED in onReady, LOADED becomes ENDED in onEnded, and release sets
     * RELEASED from any state; RELEASED is never left, and ENDED can only move on to RELEASED.
     */
    @NonNull
    private State state =
            State.INITIALIZED;

    private final Player.EventListener eventListener
            = new Player.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_READY is only logged; the LOADED transition comes only from prepare calling
            // onReady.
            switch (playbackState) {
                case Player.STATE_READY:
                    LorlevikInternalLog.d(TAG, "Video Ready");
                    break;
                case Player.STATE_BUFFERING:
                    LorlevikInternalLog.d(TAG, "Video Buffering");
                    break;
                case Player.STATE_ENDED:
                    onEnded();
                    break;
                case Player.STATE_IDLE:
                    LorlevikInternalLog.d(TAG, "Video Idle");
                    break;
                // Any playback state other than the four known constants throws inside the
                // player's callback.
                default:
                    throw new IllegalStateException("Anomaly pattern detected!");
            }
        }

        @Override
        public void onTimelineChanged(
                Timeline timeline,
                @Nullable Object manifest,
                int reason
        ) {
            LorlevikInternalLog.d(TAG, String.format(Locale.ROOT, "Timeline and/or manifest changed by reason of %d", reason));
        }

        @Override
        public void onPlayerError(ExoPlaybackException exception) {
            // The player is released before the listener is told, so the listener already sees
            // isReleased return true. The error is reported as a general linear error with the
            // exception message, together with the ad's error tracking URIs.
            release();
            listener.vastPlayerErrorOccurred(
                    new ErrorContainer(
                            ErrorContainer.Code.VAST_ERROR_GENERAL_LINEAR_ERROR,
                            exception.getMessage()
                    ),
                    vastAd.errors
            );
        }
    };

    /**
     * Volume levels passed to setVolume: OFF mutes at 0.0, ON_DUCK lowers to 0.3 and ON_FULL plays
     * at 1.0.
     */
    public enum SoundState {
        OFF(0.0f), ON_DUCK(0.3f), ON_FULL(1.0f);
        private final float volume;
        SoundState(float v) {
            this.volume = v;
        }
        float getVolume() {
            return volume;
        }
    }

    /** @hide */
    private enum State {
        INITIALIZED, LOADED, ENDED, RELEASED
    }

    public VastPlayer(
            @NonNull PlayerView playerView,
            @NonNull SimpleExoPlayer exoPlayer,
            @NonNull Handler handler,
            @NonNull VastPlayer.Listener listener,
            @NonNull VastAd vastAd
    ) {
        this.playerView = playerView;
        this.exoPlayer = exoPlayer;
        this.handler = handler;
        this.listener = listener;
        this.vastAd = vastAd;
        // The event listener is registered first so ended and error events reach this object; the
        // player is then set to full volume and attached to the view.
        this.exoPlayer.addListener(eventListener);

        // Full volume at start
        this.setSoundState(SoundState.ON_FULL);

        this.playerView.setPlayer(this.exoPlayer);
    }

    /**
     * Reads the duration once, when prepare succeeds, and hands it to the tracker together with
     * the position delegate and a dispatcher on the given Handler.
     */
    private void configureProgressTracker() {
        progressTracker = new VastProgressTracker(
                progressListener,
                progressVideoPlayerDelegate,
                new HandlerDispatcher(handler),
                exoPlayer.getDuration()
        );

        // The ad's "progress" and "timeSpentViewing" offset trackings are merged into one list,
        // and each is registered as a custom progress point with its URI.
        List<VastHasOffsetTracking> progressTrackings = LorlevikUtils.createList(
                vastAd.getOffsetTrackingEventUris("progress"),
                vastAd.getOffsetTrackingEventUris("timeSpentViewing")
        );
        for (VastHasOffsetTracking tracking: progressTrackings) {
            progressTracker.addCustomProgress(tracking.offset.intValue(), tracking.uri);
        }
    }

    /**
     * Runs when the player reports STATE_ENDED. An end seen outside LOADED, such as one arriving
     * before prepare, is logged and ignored, so vastPlayerEnded fires at most once.
     */
    private void onEnded() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "end is not permitted, current state is %s", state));
            return;
        }
        state = State.ENDED;

        listener.vastPlayerEnded();
    }

    /**
     * Only the first successful prepare from INITIALIZED takes effect, and later calls return
     * silently, so the tracker is built and vastPlayerBecameReady is sent at most once.
     */
    private void onReady() {
        if (state != State.INITIALIZED) {
            return;
        }
        state = State.LOADED;

        configureProgressTracker();

        listener.vastPlayerBecameReady();
    }

    /**
     * Returns 0 after release instead of throwing, unlike the position delegate.
     */
    public long getCurrentTime() {
        if (exoPlayer == null) {
            return 0;
        }
        return exoPlayer.getCurrentPosition();
    }

    public boolean isEnded() {
        return state == State.ENDED;
    }

    public boolean isReleased() {
        return state == State.RELEASED;
    }

    /**
     * Calls outside LOADED, including after the ad has ended, are logged and ignored. Once prepare
     * has succeeded, the tracker exists, so the stop call below has an object to act on.
     */
    public void pause() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "pause is not permitted, current state is %s", state));
            return;
        }

        if (exoPlayer == null) {
            throw new IllegalStateException("Player already released");
        }
        exoPlayer.setPlayWhenReady(false);
        progressTracker.stop();
    }

    /**
     * Uses the same gate as pause; starting the player and the tracker together keeps position
     * polling in step with playback.
     */
    public void play() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "play is not permitted, current state is %s", state));
            return;
        }

        if (exoPlayer == null) {
            throw new IllegalStateException("Player already released");
        }
        exoPlayer.setPlayWhenReady(true);
        progressTracker.start();
    }

    /**
     * Accepts only a player that is paused, is not loading and is still at position zero; each
     * rejection reports vastPlayerFailedReady with its reason and leaves the state at INITIALIZED.
     * For example, a player already at 1500 ms fails the third check.
     */
    public void prepare() {
        if (exoPlayer.getPlayWhenReady()) {
            listener.vastPlayerFailedReady(new IllegalArgumentException("Started player instance " +
                    "not allowed"));
        } else if (exoPlayer.isLoading()) {
            listener.vastPlayerFailedReady(new IllegalArgumentException("Uncompleted player " +
                    "instance not allowed"));
        } else if (exoPlayer.getCurrentPosition() > 0) {
            listener.vastPlayerFailedReady(new IllegalArgumentException("Started player " +
                    "instance not allowed"));
        // Firing onReady immediately for re-using the cached content
        } else {
            onReady();
        }
    }

    /**
     * The state is set first, so gated calls are refused from here on. The tracker is stopped
     * before the player is released, and the view is detached. A second call finds the player null
     * and does not release it again.
     */
    public void release() {
        state = State.RELEASED;

        if (progressTracker != null) {
            progressTracker.stop();
        }
        playerView.setPlayer(null);

        if (exoPlayer != null) {
            exoPlayer.removeListener(eventListener);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Applies the enum's volume to the player at once, so ON_DUCK sets 0.3; it uses the player
     * field without a null check, so it is meant for use before release.
     */
    public void setSoundState(SoundState state) {
        this.exoPlayer.setVolume(state.getVolume());
    }

    /**
     * Callbacks from this player: readiness or its failure, progress milestones with their
     * tracking URLs, the end of playback, and playback errors with the ad's error tracking URIs.
     */
    public interface Listener {
        void vastPlayerErrorOccurred(
                @NonNull ErrorContainer error,
                @NonNull List<String> errorTrackingUris
        );

        void vastPlayerBecameReady();

        void vastPlayerEnded();

        void vastPlayerFailedReady(Exception exception);

        void vastPlayerReachedComplete();

        void vastPlayerReachedFirstQuartile();

        void vastPlayerReachedMidpoint();

        void vastPlayerReachedProgressOffset(List<String> urls);

        void vastPlayerReachedThirdQuartile();

        void vastPlayerStarted();
    }
}
