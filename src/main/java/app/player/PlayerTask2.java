/*
 * Notifies playback listeners with the current position, or runs the stall watchdog, choosing the
 * action by kind. Kind 0 reports progress, 1 forwards position and duration to the ad event
 * tracker, 2 reports start and 3 reports pause; any other kind runs the watchdog. The position is
 * read when the task runs, not when it is posted.
 */
package app.player;

import android.os.SystemClock;

import ad.fivead.LoadedAd;

import ads.fivead.AdErrorCode;
import ads.fivead.AdEventTracker;
import ads.fivead.AdPlaybackEventRunnable;

import app.image2.PlaybackEngine;
import app.image2.PlaybackEngineBase;

import result.AdResult;

public final class PlayerTask2 implements Runnable {
    public final int kind;
    public final EventSink player;

    public PlayerTask2(EventSink eventSink, int i) {
        this.kind = i;
        this.player = eventSink;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventSink eventSink = this.player;
                PlaybackEngine playbackEngine = eventSink.scheduler;
                playbackEngine.onPlaybackProgress(eventSink.getPosition());
                return;
            case 1:
                EventSink eventSink2 = this.player;
                PlaybackEngineBase playbackEngine2 = eventSink2.scheduler;
                int position = eventSink2.getPosition();
                LoadedAd loadedAd = playbackEngine2.loadedAd;
                // The tracker is updated before duration is read and before the event is queued on
                // the tracker's own main handler.
                loadedAd.tracker.update();
                double duration = loadedAd.duration;
                AdEventTracker eventTracker = loadedAd.eventTracker;
                eventTracker.mainHandler.post(new AdPlaybackEventRunnable(eventTracker, position, duration, 4));
                return;
            case 2:
                EventSink eventSink3 = this.player;
                PlaybackEngine playbackEngine3 = eventSink3.scheduler;
                playbackEngine3.onPlaybackStarted(eventSink3.getPosition());
                return;
            case 3:
                EventSink eventSink4 = this.player;
                PlaybackEngine playbackEngine4 = eventSink4.scheduler;
                playbackEngine4.onPlaybackPaused(eventSink4.getPosition());
                return;
            default:
                // Stall watchdog: fails once the deadline has passed, otherwise checks again in 500 ms.
                EventSink eventSink5 = this.player;
                // A null token means the watchdog was disarmed (pause clears it), so the chain of
                // checks ends here without rescheduling.
                if (eventSink5.stallToken != null) {
                    if (SystemClock.uptimeMillis() > eventSink5.stallDeadline) {
                        eventSink5.reportError(new AdResult(17, AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_STALL_TIMEOUT, null, null, null));
                        return;
                    }
                    // Tagged with stallToken so that removeCallbacksAndMessages(stallToken) in the
                    // pause path cancels this pending check; for example, a check at uptime 10,000
                    // schedules the next one at 10,500.
                    eventSink5.workHandler.postAtTime(new PlayerTask2(eventSink5, 4), eventSink5.stallToken, SystemClock.uptimeMillis() + 500L);
                    return;
                }
                return;
        }
    }
}
