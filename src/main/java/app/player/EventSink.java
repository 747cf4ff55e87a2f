/*
 * Drives a video player: each control call (prepare, start, pause, restart, volume) is wrapped in
 * a callback and posted to a work handler on the looper passed to the constructor. StartCallback
 * and StateCallback run there, reading and changing the shared integer state field. Playback
 * notifications travel the other way, as PlayerTask2 runnables posted to a main-thread handler.
 * Errors are pushed to the front of the work queue by reportError. The buffer pool, frame clock,
 * loader and callback sink built in the constructor are shared with those callbacks through this
 * object's public fields.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayDeque;

import ad.fivead.BaseSdk;

import app.ads2.Parser;
import app.binding.AdStateStore;
import app.bookmark.ConfigHolder;
import app.dimension.CallbackBridge;
import app.dimension.CallbackHolder;
import app.dimension.TaskRunnable;
import app.filecache.LocalFile;
import app.image2.ConfigTask;
import app.image2.PlaybackEngine;
import app.media.MediaHelper;
import app.pool.CallWrapper;
import app.runnable.NtpResult;

import requests.AdRequest2;
import requests.CommuteSettingHost;

import loaders.AdLoader;

import result.AdResult;

import queues.BufferQueue;

import setup.InitResult;

import media.buffer.BufferPool;
import media.buffer.ClockState;

import clicks.ClickHandlers;

import items.AdItem;

public final class EventSink implements PlayerControl, SurfaceCallback {
    public final ClockState frameClock;
    public final BufferQueue bufferQueue;
    public final InitResult pendingQueue;
    public final BufferPool buffers;
    public final CallbackHolder callbackSink;
    public final MediaHelper dispatcher;
    public final ConfigHolder eventHandler;
    public final Handler mainHandler;
    public final CommuteSettingHost loader;
    public final long maxBufferUs;
    public final PlaybackEngine scheduler;
    public final AdStateStore stallTimeout;
    /**
     * Uptime-millis deadline that the stall watchdog compares with SystemClock.uptimeMillis; it
     * only matters while stallToken is non-null.
     */
    public long stallDeadline;
    public final SurfaceTextureHolder textureHolder;
    /**
     * Starts at 1, the only value from which a prepare request proceeds (StartCallback then moves
     * it to 2).
     */
    public int state = 1;
    /**
     * Non-null while the stall watchdog is armed; it is also the Handler token for the watchdog's
     * messages, so they can be removed together.
     */
    public Object stallToken = null;
    /**
     * Control commands and the stall watchdog run on this handler's looper, which keeps their
     * state changes in order.
     */
    public final Handler workHandler;

    @Override
    public final int getPosition() {
        // The buffer position is divided by 1000 and truncated to int; for example, a position of
        // 2,500,999 returns 2500.
        return (int) (this.buffers.position / 1000L);
    }

    @Override
    public final void restart() {
        // Posted rather than run inline, so the reset runs on the work looper in order with other
        // commands; StateCallback kind 1 clears state and then re-prepares.
        StateCallback stateCallback = new StateCallback(this, 1);
        this.workHandler.post(new TaskRunnable(this, 20, stateCallback, false));
    }

    @Override
    public final void setSurface(Surface surface) {
        // In states 3 and 6, the pending frames are drained from the tail; each is recycled and a
        // null placeholder is pushed onto the head of frames, one per drained frame. Other states
        // ignore the surface.
        if (this.state == 3) {
            InitResult initResult = this.buffers.pending;
            while (!((ArrayDeque) initResult.pendingFrames).isEmpty()) {
                ClickHandlers.recycle(((ArrayDeque) initResult.pendingFrames).pollLast());
                ((ArrayDeque) initResult.frames).addFirst(null);
            }
            throw null;
        } else if (this.state == 6) {
            InitResult initResult2 = this.buffers.pending;
            while (!((ArrayDeque) initResult2.pendingFrames).isEmpty()) {
                ClickHandlers.recycle(((ArrayDeque) initResult2.pendingFrames).pollLast());
                ((ArrayDeque) initResult2.frames).addFirst(null);
            }
            throw null;
        }
    }

    public final void reportError(AdResult adResult) {
        CallWrapper callWrapper = new CallWrapper(18, this, adResult);
        // Front of queue, so the error is handled before commands already waiting on the work
        // handler.
        this.workHandler.postAtFrontOfQueue(new TaskRunnable(this, 21, callWrapper, false));
    }

    @Override
    public final void setVolumeEnabled(boolean enabled) {
        CallbackBridge callbackBridge = new CallbackBridge(this, enabled);
        this.workHandler.post(new TaskRunnable(this, 20, callbackBridge, false));
    }

    public EventSink(PlaybackEngine playbackEngine, LocalFile localFile, AdRequest2 adRequest2, AdLoader adLoader, ConfigHolder configHolder, TextureView textureView, Looper looper, Parser parser) {
        System.identityHashCode(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.stallToken = null;
        this.workHandler = new Handler(looper);
        this.scheduler = playbackEngine;
        AdItem adItem = adRequest2.item;
        NtpResult ntpResult = adItem.ntpResult;
        // Defaults to 2,000,000 when no timing result is present, otherwise bufferMs times 1000;
        // for example, bufferMs 1500 gives 1,500,000.
        this.maxBufferUs = ntpResult == null ? 2000000L : ntpResult.bufferMs * 1000L;
        this.stallTimeout = adItem.stallConfig;
        this.eventHandler = configHolder;
        ((Handler) configHolder.handler).post(new ConfigTask(configHolder, 1));
        this.textureHolder = new SurfaceTextureHolder(textureView, parser);
        // The listener, the handler and the cleared pendingAvailable flag are set together under
        // the holder's own lock, so a reader holding that lock sees all three updated at once.
        synchronized (this.textureHolder.lock) {
            this.textureHolder.pendingAvailable = false;
            this.textureHolder.listener = this;
            this.textureHolder.handler = this.workHandler;
        }
        this.loader = new CommuteSettingHost(parser, localFile, adRequest2, adLoader, this, looper);
        this.frameClock = new ClockState(this);
        this.bufferQueue = new BufferQueue(0);
        this.pendingQueue = new InitResult(3);
        // Created after bufferQueue and pendingQueue because it is built from them; the dispatcher
        // below in turn takes this pool.
        this.buffers = new BufferPool(this.bufferQueue, this.pendingQueue);
        Looper workLooper = this.workHandler.getLooper();
        CallbackHolder callbackHolder = new CallbackHolder();
        callbackHolder.kind = 1;
        new Handler(workLooper);
        // The sink is given kind 1 and this object as its callback; StateCallback's restart path
        // checks this kind before clearing the queues.
        callbackHolder.callback = this;
        this.callbackSink = callbackHolder;
        this.dispatcher = new MediaHelper(this.workHandler.getLooper(), this.buffers, this);
    }

    @Override
    public final void releasePlayer() {
        // Runs on the calling thread, not on the work handler. An index of 3 only rewrites state
        // to 3. An index of 6, 7 or 8 sets state 6, stops the frame clock, posts ConfigTask kind 4
        // and hands the buffers to the callback sink. Any other index returns with nothing
        // changed.
        int stateIndex = BaseSdk.stateOf(this.state);
        if (stateIndex != 3) {
            if (stateIndex != 6 && stateIndex != 7 && stateIndex != 8) {
                return;
            }
            this.state = 6;
            this.frameClock.reset();
            ConfigHolder configHolder = this.eventHandler;
            ((Handler) configHolder.handler).post(new ConfigTask(configHolder, 4));
            this.callbackSink.dispatch(this.buffers);
        } else {
            this.state = 3;
        }
        MediaHelper.requireNonNull(this.buffers);
    }

    @Override
    public final void pause() {
        StateCallback stateCallback = new StateCallback(this, 2);
        this.workHandler.post(new TaskRunnable(this, 20, stateCallback, false));
    }

    @Override
    public final void prepare() {
        // Kind 0 is the prepare path; it proceeds only when state is 1.
        StartCallback startCallback = new StartCallback(this, 0);
        this.workHandler.post(new TaskRunnable(this, 20, startCallback, false));
    }

    @Override
    public final void release() {
    }

    @Override
    public final void start() {
        // Kind 1 is the start path; it acts only in states 12 and 5.
        StartCallback startCallback = new StartCallback(this, 1);
        this.workHandler.post(new TaskRunnable(this, 20, startCallback, false));
    }
}
