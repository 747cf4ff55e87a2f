/*
 * Handles clock start (kind 0), restart (kind 1) and pause (any other kind) for EventSink on the
 * work looper. Clock start drives a TimeAnimator-based frame clock from the buffer position.
 * Restart drops all queued work, resets state to 1, clears the frame queues and re-prepares. Pause
 * stops the clock or disarms the stall watchdog, and reports the pause on the main handler. The
 * states pause sets, 5 and 12, are the ones StartCallback's start path resumes from.
 */
package app.player;

import android.animation.TimeAnimator;
import android.os.Handler;

import java.util.ArrayDeque;

import ad.fivead.BaseSdk;

import ads.fivead.AdErrorCode;

import app.bookmark.ConfigHolder;
import app.image2.ConfigTask;
import app.media.MediaHelper;

import requests.CommuteSettingHost;

import logging.LoggerHolder;

import result.AdResult;

import queues.BufferQueue;

import setup.InitResult;

import media.buffer.BufferPool;
import media.buffer.ClockState;
import media.buffer.LoadHandler;

public final class StateCallback implements LoadHandler {
    public final int kind;
    public final EventSink player;

    public StateCallback(EventSink eventSink, int i) {
        this.kind = i;
        this.player = eventSink;
    }

    @Override
    public final void handle(Object obj) {
        int kind = this.kind;
        BufferPool bufferPool = (BufferPool) obj;
        switch (kind) {
            case 0:
                EventSink eventSink = this.player;
                // Only state 8 starts the clock, and it moves to 9 so the clock is not started
                // twice.
                if (eventSink.state == 8) {
                    eventSink.state = 9;
                    long j = bufferPool.position;
                    ClockState clockState = eventSink.frameClock;
                    // The clock restarts from the current buffer position with zero elapsed time,
                    // and the ClockState itself receives the animator's frame callbacks.
                    clockState.baseTime = j;
                    clockState.elapsedTime = 0L;
                    clockState.running = true;
                    clockState.animator = new TimeAnimator();
                    clockState.animator.setTimeListener(clockState);
                    clockState.animator.start();
                    ConfigHolder configHolder = eventSink.eventHandler;
                    ((Handler) configHolder.handler).post(new ConfigTask(configHolder, 3));
                }
                return;
            case 1:
                EventSink eventSink2 = this.player;
                try {
                    bufferPool.position = 0L;
                    // Removing with a null token drops every pending callback and message on the
                    // work handler, including queued commands and watchdog checks, before state
                    // returns to 1.
                    eventSink2.workHandler.removeCallbacksAndMessages(null);
                    eventSink2.state = 1;
                    eventSink2.frameClock.reset();
                    // The queues are cleared only for callback-sink kinds that reach the default
                    // branch; the sink that EventSink builds has kind 1.
                    switch (BaseSdk.stateOf(eventSink2.callbackSink.kind)) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            throw null;
                        default:
                            CommuteSettingHost loader = eventSink2.loader;
                            if ((Handler) loader.handler != null) {
                                loader.post(new LoggerHolder(loader));
                            }
                            BufferQueue bufferQueue = eventSink2.bufferQueue;
                            ((ArrayDeque) bufferQueue.frames).clear();
                            ((ArrayDeque) bufferQueue.pendingFrames).clear();
                            bufferQueue.flushing = false;
                            InitResult pendingQueue = eventSink2.pendingQueue;
                            ((ArrayDeque) pendingQueue.frames).clear();
                            ((ArrayDeque) pendingQueue.pendingFrames).clear();
                            pendingQueue.flushing = false;
                            break;
                    }
                } catch (Throwable th) {
                    // A failure is reported as a release-failed error, yet the prepare below still
                    // runs.
                    eventSink2.reportError(new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_RELEASE_FAILED, null, th, null));
                }
                // The posted StartCallback kind 0 acts only in state 1, which the reset above sets
                // before the queues are touched.
                eventSink2.prepare();
                return;
            default:
                EventSink eventSink3 = this.player;
                // Indexes 5 to 8 stop the clock, post ConfigTask kind 4, hand the pool to the
                // callback sink and leave state 5. Index 10 only disarms the watchdog and leaves
                // state 12. Other indexes are ignored.
                switch (BaseSdk.stateOf(eventSink3.state)) {
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        // The paused notification is posted before state changes; it reads the
                        // position when it runs on the main thread.
                        eventSink3.mainHandler.post(new PlayerTask2(eventSink3, 3));
                        eventSink3.state = 5;
                        eventSink3.frameClock.reset();
                        ConfigHolder configHolder2 = eventSink3.eventHandler;
                        ((Handler) configHolder2.handler).post(new ConfigTask(configHolder2, 4));
                        eventSink3.callbackSink.dispatch(bufferPool);
                        MediaHelper.requireNonNull(bufferPool);
                        return;
                    case 10:
                        eventSink3.mainHandler.post(new PlayerTask2(eventSink3, 3));
                        eventSink3.state = 12;
                        if (eventSink3.stallToken != null) {
                            // Removes pending watchdog checks by token and clears the token, so a
                            // later start re-arms the watchdog with a fresh deadline.
                            eventSink3.workHandler.removeCallbacksAndMessages(eventSink3.stallToken);
                            eventSink3.stallToken = null;
                            return;
                        }
                        return;
                    default:
                }
                return;
        }
    }
}
