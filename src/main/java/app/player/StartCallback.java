/*
 * Handles the prepare (kind 0) and start (any other kind) commands on the work looper, advancing
 * EventSink's state only from specific values and ignoring the rest. Prepare replaces the loader's
 * request and handler and asks the loader to begin. Start resumes from state 12 and arms the stall
 * watchdog, or resumes from state 5 and creates the surface. Both start paths report playback
 * start on the main handler.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import ads.fivead.AdErrorCode;

import app.binding.AdStateStore;

import requests.CommuteSettingHost;

import logging.AtomicCounter;
import logging.LoggerHolder;

import result.AdResult;

import media.buffer.BufferPool;
import media.buffer.LoadHandler;
import media.buffer.LoadRequest;

public final class StartCallback implements LoadHandler {
    public final int kind;
    public final EventSink player;

    public StartCallback(EventSink eventSink, int i) {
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
                CommuteSettingHost loader = eventSink.loader;
                // Only state 1 triggers prepare, and state moves to 2 first, so a second prepare
                // request is ignored.
                switch (eventSink.state) {
                    case 1:
                        eventSink.state = 2;
                        try {
                            // An existing loader handler is sent a LoggerHolder task before it is
                            // replaced by a fresh Handler on the loader's looper.
                            if ((Handler) loader.handler != null) {
                                loader.post(new LoggerHolder(loader));
                            }
                            loader.request = new LoadRequest();
                            loader.handler = new Handler((Looper) loader.looper);
                            loader.submit(new AtomicCounter(loader, 11));
                            return;
                        } catch (Throwable th) {
                            eventSink.reportError(new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_PREPARE_FAILED, null, th, null));
                            return;
                        }
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        return;
                    default:
                        throw null;
                }
            default:
                EventSink eventSink2 = this.player;
                // State 12, which pause sets from a running state, resumes to 11.
                if (eventSink2.state == 12) {
                    eventSink2.state = 11;
                    AdStateStore stallTimeout = eventSink2.stallTimeout;
                    // Arms the watchdog only when a timeout value is configured and no token
                    // exists yet, so repeated starts do not stack chains of checks.
                    if (!(stallTimeout == null || ((Long) stallTimeout.primary) == null || eventSink2.stallToken != null)) {
                        eventSink2.stallToken = new Object();
                        // The deadline is the configured timeout plus current uptime; for example,
                        // timeout 5000 at uptime 100,000 gives 105,000, with the first check at
                        // 100,500.
                        eventSink2.stallDeadline = ((Long) stallTimeout.primary) + SystemClock.uptimeMillis();
                        if (eventSink2.stallToken != null) {
                            // Performs once, immediately, the same check that PlayerTask2 kind 4
                            // performs.
                            if (SystemClock.uptimeMillis() > eventSink2.stallDeadline) {
                                eventSink2.reportError(new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_STALL_TIMEOUT, null, null, null));
                            } else {
                                eventSink2.workHandler.postAtTime(new PlayerTask2(eventSink2, 4), eventSink2.stallToken, SystemClock.uptimeMillis() + 500L);
                            }
                        }
                    }
                    eventSink2.mainHandler.post(new PlayerTask2(eventSink2, 2));
                    return;
                } else if (eventSink2.state != 5) {
                    return;
                } else {
                    // State 5, which pause sets, moves to 6, and the surface is created before the
                    // started notification is posted.
                    eventSink2.state = 6;
                    eventSink2.textureHolder.createSurface();
                    eventSink2.mainHandler.post(new PlayerTask2(eventSink2, 2));
                    return;
                }
        }
    }
}
