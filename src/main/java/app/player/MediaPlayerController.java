/*
 * Drives one MediaPlayer through a state machine held in the int field state and renders onto a
 * Surface supplied by SurfaceTextureHolder. prepare() asks the holder for a surface; when one
 * arrives, setSurface builds a fresh player, opens the cached movie file and prepares it
 * asynchronously. onPrepared then either starts playback or reports readiness. Fields are copied
 * out under lock, and MediaPlayer calls are made after the lock is released. Listener callbacks go
 * through PlayerTask on a main-looper Handler, events go through the ConfigHolder's handler, and
 * failures go through TaskRunnable carrying an AdResult code.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import ad.fivead.BaseSdk;

import ads.fivead.AdErrorCode;

import app.bookmark.ConfigHolder;
import app.cache.CachedMovieFile;
import app.dimension.TaskRunnable;
import result.AdResult;
import app.image2.DispatchTask;
import app.image2.PlayerListener;
import app.parser.Parser;
import app.status.InitResult;
import app.ui2.AppUiUtils;

import java.io.IOException;

public final class MediaPlayerController implements PlayerControl, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceCallback {
    public final PlayerListener callback;
    public final ConfigHolder eventDispatcher;
    public final Handler handler;
    /**
     * Taken around reads and writes of state and mediaPlayer, and around most updates of the other
     * mutable fields.
     */
    public final Object lock;
    public MediaPlayer mediaPlayer;
    /**
     * Counts recoveries from MediaPlayer error (-38, 0); once three have been made, that error is
     * reported like any other.
     */
    public int retryCount;
    /**
     * Position in milliseconds to resume from. It is saved on pause, on release from state 7 and
     * on completion, and onPrepared applies it with seekTo.
     */
    public int seekPosition;
    public final CachedMovieFile sourceProvider;
    public final SurfaceTextureHolder textureHelper;
    public int duration = 0;
    public boolean isVolumeOn = true;
    /**
     * Raw values used in this class: 1 before prepare, 2 after prepare, 7 while playing, 8 when
     * prepared but not playing, 9 after completion, and 10, which restart ignores. The switches
     * test BaseSdk.ordinal(state), not the raw value.
     */
    public int state = 1;

    public MediaPlayerController(PlayerListener listener, CachedMovieFile movieFile, ConfigHolder configHolder, TextureView textureView, Parser parser) {
        this.lock = new Object();
        this.seekPosition = 0;
        this.retryCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = listener;
        this.sourceProvider = movieFile;
        this.eventDispatcher = configHolder;
        this.textureHelper = new SurfaceTextureHolder(textureView, parser);
        SurfaceTextureHolder surfaceTextureHolder = this.textureHelper;
        // Registers this controller and the main-looper handler with the holder under the holder's
        // lock, so SurfaceTask callbacks reach this class on the main thread.
        synchronized (surfaceTextureHolder.lock) {
            surfaceTextureHolder.pendingAvailable = false;
            surfaceTextureHolder.listener = this;
            surfaceTextureHolder.handler = this.handler;
        }
    }

    @Override // app.player.SurfaceCallback
    public final void releasePlayer() {
        release();
    }

    @Override // app.player.SurfaceCallback
    public final void setSurface(Surface surface) {
        MediaPlayer oldPlayer = null;
        try {
            synchronized (this.lock) {
                // The old reference is cleared first, so callers never see a stale player while a new
                // one is being built; the old player is released outside the lock.
                oldPlayer = this.mediaPlayer;
                this.mediaPlayer = null;
                // Some ordinals return at once, so the old player is released and no new one is
                // built. Ordinal 7 sets state 4 and returns. The other ordinals move state to 3 or
                // 6 and fall through to build a player.
                switch (BaseSdk.ordinal(this.state)) {
                    case 0:
                    case 3:
                    case 8:
                    case 9:
                        return;
                    case 1:
                    case 2:
                        this.state = 3;
                        break;
                    case 4:
                        this.state = 6;
                        break;
                    case 5:
                    case 6:
                        AppUiUtils.validateEnumValue(this.state);
                        this.state = 6;
                        break;
                    case 7:
                        this.state = 4;
                        return;
                    default:
                        break;
                }
            }
        } finally {
            // This finally block runs on the early returns too, so the detached player is released
            // on every path.
            releaseDetached(oldPlayer);
        }
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            // setReadable() must succeed before the data source is set. On failure the new player
            // is released, and the error from initResult is attached to the posted AdResult.
            InitResult initResult = this.sourceProvider.setReadable();
            if (initResult.success) {
                mediaPlayer.setDataSource(this.sourceProvider.getDataSource());
                mediaPlayer.prepareAsync();
                synchronized (this.lock) {
                    // The new player is published under the lock only after prepareAsync has
                    // returned without throwing.
                    this.mediaPlayer = mediaPlayer;
                }
                return;
            }
            releaseDetached(mediaPlayer);
            this.handler.post(new TaskRunnable(this, 22, new AdResult(17, AdErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_SET_READABLE_FAILED, null, null, (AdResult) initResult.error), false));
        } catch (IOException e) {
            // Both exception paths release the half-built player before posting, so it is not left
            // attached to the surface when setDataSource or prepareAsync throws.
            releaseDetached(mediaPlayer);
            this.handler.post(new TaskRunnable(this, 22, new AdResult(17, AdErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_DATA_EXCEPTION, null, e, null), false));
        } catch (IllegalStateException e2) {
            releaseDetached(mediaPlayer);
            this.handler.post(new TaskRunnable(this, 22, new AdResult(17, AdErrorCode.FULL_CACHE_MOVIE_PLAYER_SURFACE_CREATE_STATE_EXCEPTION, null, e2, null), false));
        }
    }

    /**
     * Accepts null. Otherwise it detaches the surface and resets the player before releasing it,
     * in the same order as release().
     */
    private static void releaseDetached(MediaPlayer player) {
        if (player == null) {
            return;
        }
        player.setSurface(null);
        player.reset();
        player.release();
    }

    @Override // app.player.PlayerControl
    public final void setVolumeEnabled(boolean enabled) {
        MediaPlayer mediaPlayer;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            this.isVolumeOn = enabled;
            int state = this.state;
            // Volume is applied at once only in state 7 or 8; in other states the flag is only
            // stored, and onPrepared applies it later.
            if (state != 8 && state != 7) {
                return;
            }
        }
        // Mute sets both channels to 0.0, and unmute sets them to 1.0.
        float volume = enabled ? 1.0f : 0.0f;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override // app.player.PlayerControl
    public final void restart() {
        synchronized (this.lock) {
            // State 10 is left alone. Any other state has seekPosition reset to 0 and state set to
            // 1, after which the player is released and prepared again.
            if (this.state == 10) {
                return;
            }
            this.seekPosition = 0;
            this.state = 1;
        }
        release();
        prepare();
    }

    @Override // app.player.PlayerControl
    public final int getPosition() {
        MediaPlayer mediaPlayer;
        synchronized (this.lock) {
            // The live player position is read only in state 7; otherwise the saved seekPosition
            // is returned, which after completion is the duration.
            if (this.state != 7) {
                return this.seekPosition;
            }
            mediaPlayer = this.mediaPlayer;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        synchronized (this.lock) {
            // Completion pins the position to the duration and sets state 9, so later getPosition
            // calls return the full length.
            this.seekPosition = this.duration;
            this.state = 9;
        }
        ConfigHolder configHolder = this.eventDispatcher;
        ((Handler) configHolder.handler).post(new DispatchTask(configHolder, 5));
        SurfaceTextureHolder surfaceTextureHolder = this.textureHelper;
        Surface surface;
        Object surfaceCallback = null;
        Handler handler = null;
        // Takes the holder's surface and clears it under the holder's lock. Posting SurfaceTask
        // mode 1 then releases the player and the surface on the listener's handler; when no
        // listener or handler is set, the surface is released directly.
        synchronized (surfaceTextureHolder.lock) {
            surface = surfaceTextureHolder.surface;
            if (surface != null) {
                surfaceTextureHolder.surface = null;
                surfaceCallback = surfaceTextureHolder.listener;
                handler = surfaceTextureHolder.handler;
            }
        }
        if (surface != null) {
            if (surfaceCallback != null && handler != null) {
                handler.post(new SurfaceTask((SurfaceCallback) surfaceCallback, surface, 1));
            } else {
                surface.release();
            }
        }
        // onCompleted reads getPosition when the task runs, which normally returns the duration
        // saved above.
        this.handler.post(new PlayerTask(this, 0));
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Error (-38, 0) is retried by releasing the player and requesting a surface again. For
        // example, with retryCount 2 the count becomes 3 and the retry happens; with retryCount 3
        // the error is reported.
        if (what == -38 && extra == 0) {
            int retries = this.retryCount;
            if (retries < 3) {
                this.retryCount = retries + 1;
                release();
                this.textureHelper.createSurface();
                return true;
            }
        }
        // Any other error, or a fourth (-38, 0), is posted as MEDIA_PLAYER_EXCEPTION with what,
        // extra and the retry count in the message. Returning true marks the error as handled, so
        // MediaPlayer does not also call onCompletion.
        this.handler.post(new TaskRunnable(this, 22, new AdResult(17, AdErrorCode.FULL_CACHE_MOVIE_PLAYER_MEDIA_PLAYER_EXCEPTION, String.format("what: %d, extra: %d, retry: %d", Integer.valueOf(what), Integer.valueOf(extra), Integer.valueOf(this.retryCount)), null, null), false));
        return true;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returns false, so info events are not consumed here.
        return false;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        boolean z;
        int i;
        int duration = mediaPlayer.getDuration();
        synchronized (this.lock) {
            this.duration = duration;
            this.mediaPlayer = mediaPlayer;
            z = this.isVolumeOn;
            // Only some ordinals get past the lock: ordinal 2 becomes state 8, ordinal 5 becomes
            // state 7, and ordinal 1 and unlisted ordinals keep their state. All other ordinals
            // return without seeking or starting.
            switch (BaseSdk.ordinal(this.state)) {
                case 0:
                    i = this.state;
                    AppUiUtils.validateEnumValue(i);
                    return;
                case 1:
                default:
                    i = this.state;
                    break;
                case 2:
                    this.state = 8;
                    i = this.state;
                    break;
                case 3:
                    return;
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    i = this.state;
                    AppUiUtils.validateEnumValue(i);
                    return;
                case 5:
                    this.state = 7;
                    i = this.state;
                    break;
            }
        }
        // The saved position and volume are applied to each player that reaches this point, so a
        // player rebuilt after release seeks back to the saved position.
        mediaPlayer.seekTo(this.seekPosition);
        float f = z ? 1.0f : 0.0f;
        mediaPlayer.setVolume(f, f);
        // State 7 starts playback and posts DispatchTask 3, as start() does; state 8 only posts
        // PlayerTask 3, which calls onReady.
        if (i == 7) {
            mediaPlayer.start();
            ConfigHolder configHolder = this.eventDispatcher;
            ((Handler) configHolder.handler).post(new DispatchTask(configHolder, 3));
        } else if (i == 8) {
            this.handler.post(new PlayerTask(this, 3));
        }
    }

    @Override // app.player.PlayerControl
    public final void pause() {
        MediaPlayer mediaPlayer;
        int i;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            // Ordinals 4 and 5 become state 4 and ordinal 6 becomes state 8; ordinals 0, 3, 7, 8
            // and 9 return without any notification.
            switch (BaseSdk.ordinal(this.state)) {
                case 0:
                    return;
                case 1:
                case 2:
                default:
                    i = this.state;
                    break;
                case 3:
                case 7:
                case 8:
                case 9:
                    return;
                case 4:
                case 5:
                    this.state = 4;
                    i = this.state;
                    break;
                case 6:
                    this.state = 8;
                    i = this.state;
                    break;
            }
        }
        // Only a move to state 8 touches the player, saving its position before pausing it. Every
        // path that gets past the switch posts the paused event and onPaused.
        if (i == 8) {
            this.seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        ConfigHolder configHolder = this.eventDispatcher;
        ((Handler) configHolder.handler).post(new DispatchTask(configHolder, 4));
        this.handler.post(new PlayerTask(this, 2));
    }

    @Override // app.player.PlayerControl
    public final void prepare() {
        synchronized (this.lock) {
            int i = this.state;
            // Valid only from state 1; any other state is passed to validateEnumValue and the call
            // does nothing else.
            if (i != 1) {
                AppUiUtils.validateEnumValue(i);
                return;
            }
            this.state = 2;
        }
        // The player itself is built later, in setSurface, once the holder delivers a surface.
        this.textureHelper.createSurface();
    }

    @Override // app.player.PlayerControl
    public final void release() {
        MediaPlayer mediaPlayer;
        int previousState;
        int currentPosition;
        synchronized (this.lock) {
            // The reference is cleared under the lock so other methods stop using the player being
            // torn down.
            mediaPlayer = this.mediaPlayer;
            previousState = this.state;
            this.mediaPlayer = null;
            switch (BaseSdk.ordinal(previousState)) {
                case 0:
                default:
                    break;
                case 1:
                case 2:
                    this.state = 2;
                    break;
                case 3:
                case 7:
                    this.state = 4;
                    break;
                case 4:
                case 5:
                case 6:
                    this.state = 5;
                    break;
            }
        }
        // With no player there is nothing to release, although the state change above still
        // applies.
        if (mediaPlayer == null) {
            return;
        }
        // The live position is kept only when the previous state was 7; it is stored after release
        // so that onPrepared of the next player can seek back to it.
        if (previousState == 7) {
            currentPosition = mediaPlayer.getCurrentPosition();
        } else {
            currentPosition = 0;
        }
        mediaPlayer.setSurface(null);
        mediaPlayer.reset();
        mediaPlayer.release();
        if (previousState == 7) {
            synchronized (this.lock) {
                this.seekPosition = currentPosition;
            }
        }
    }

    @Override // app.player.PlayerControl
    public final void start() {
        MediaPlayer mediaPlayer;
        int i;
        synchronized (this.lock) {
            mediaPlayer = this.mediaPlayer;
            // Ordinal 3 becomes state 5 and ordinal 7 stays 7. Ordinals 2 and 4 to 6 return
            // silently, while ordinals 0, 8 and 9 go through validateEnumValue and return.
            switch (BaseSdk.ordinal(this.state)) {
                case 0:
                    i = this.state;
                    AppUiUtils.validateEnumValue(i);
                    return;
                case 1:
                default:
                    i = this.state;
                    break;
                case 2:
                    return;
                case 3:
                    this.state = 5;
                    i = this.state;
                    break;
                case 4:
                case 5:
                case 6:
                    return;
                case 7:
                    this.state = 7;
                    i = this.state;
                    break;
                case 8:
                case 9:
                    i = this.state;
                    AppUiUtils.validateEnumValue(i);
                    return;
            }
        }
        // State 5 has no player yet, so it requests a surface, which leads to setSurface building
        // one, and posts onStarted at once; state 7 starts the existing player directly.
        if (i == 5) {
            this.textureHelper.createSurface();
            this.handler.post(new PlayerTask(this, 1));
        } else if (i == 7) {
            mediaPlayer.start();
            ConfigHolder configHolder = this.eventDispatcher;
            ((Handler) configHolder.handler).post(new DispatchTask(configHolder, 3));
            this.handler.post(new PlayerTask(this, 1));
        }
    }
}
