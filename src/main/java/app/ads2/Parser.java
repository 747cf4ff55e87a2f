/*
 * Keeps eleven AdStateStore registries of ads and listeners, each created with the same argument
 * 9, and fans events out over them. Each method takes the list that toList returns for one
 * registry and walks it by index. Playback positions go to the playing registry, outbound links to
 * the active one, and load errors to the listener registry.
 */
package app.ads2;

import android.content.Intent;
import android.net.Uri;

import app.binding.AdStateStore;

import java.util.ArrayList;
import java.util.Collections;

import ad.fivead.AdListener;
import ad.fivead.AdStatus;
import ad.fivead.LoadedAd;

import ads.fivead.AdEventTracker;
import ads.fivead.AdListenerRefs;
import ads.fivead.AdPlaybackEventRunnable;

public final class Parser {
    public final AdStateStore activePlayers = new AdStateStore(9);
    public final AdStateStore playingPlayers = new AdStateStore(9);
    public final AdStateStore pausedPlayers = new AdStateStore(9);
    public final AdStateStore pendingPlayers = new AdStateStore(9);
    public final AdStateStore stoppedPlayers = new AdStateStore(9);
    public final AdStateStore bufferingPlayers = new AdStateStore(9);
    public final AdStateStore loadListeners = new AdStateStore(9);
    public final AdStateStore seekingPlayers = new AdStateStore(9);
    public final AdStateStore errorPlayers = new AdStateStore(9);
    public final AdStateStore completedPlayers = new AdStateStore(9);
    public final AdStateStore readyPlayers = new AdStateStore(9);

    /**
     * For each playing ad, either ends playback or reports its current position. An ad whose
     * status state is 3 or 4 gets finishPlayback and no position event. Every other ad has its
     * position read from the player, passed to updatePosition, and then posted with its progress
     * to the event tracker's main handler, so the event runnable runs on that handler's thread and
     * not inside this loop.
     */
    public final void updatePlaybackPositions() {
        ArrayList arrayList = this.playingPlayers.toList();
        int i = 0;
        while (i < arrayList.size()) {
            Object obj = arrayList.get(i);
            i++;
            LoadedAd loadedAd = (LoadedAd) obj;
            int state = loadedAd.statusHolder.state;
            if (3 == state || 4 == state) {
                loadedAd.finishPlayback();
            } else {
                // The position is read once, so updatePosition and the posted event always see the
                // same value.
                int currentPositionMs = loadedAd.player.getCurrentPositionMs();
                loadedAd.updatePosition(currentPositionMs);
                // progress is read only after updatePosition has run for this ad.
                double d = loadedAd.progress;
                AdEventTracker adEventTracker2 = loadedAd.eventTracker;
                adEventTracker2.mainHandler.post(new AdPlaybackEventRunnable(adEventTracker2, currentPositionMs, d, 1));
            }
        }
    }

    /**
     * For every active ad, sends event 15 with the target under the key "to" and opens the URL
     * with an ACTION_VIEW intent from that ad's own context. With three active ads the same URL is
     * logged and launched three times; with none, nothing happens.
     */
    public final void openExternalUrl(String url) {
        ArrayList arrayList = this.activePlayers.toList();
        int i = 0;
        while (i < arrayList.size()) {
            Object obj = arrayList.get(i);
            i++;
            LoadedAd loadedAd = (LoadedAd) obj;
            AdEventTracker adEventTracker2 = loadedAd.eventTracker;
            // The player's int position is widened to long for sendEvent.
            long currentPositionMs = loadedAd.player.getCurrentPositionMs();
            double d = loadedAd.progress;
            adEventTracker2.getClass();
            adEventTracker2.sendEvent(15, currentPositionMs, d, null, Collections.singletonMap("to", url));
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK: the ad's context need not be an Activity, and
            // starting an activity from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loadedAd.context.startActivity(intent);
        }
    }

    /**
     * Passes a load error to every registered listener whose reference still returns one. An entry
     * whose get returns null is skipped without notice, and the remaining entries are still
     * notified. Each callback receives the entry's listener field together with the status.
     */
    public final void notifyAdLoadError(AdStatus adStatus) {
        ArrayList arrayList = this.loadListeners.toList();
        int i = 0;
        while (i < arrayList.size()) {
            Object obj = arrayList.get(i);
            i++;
            AdListenerRefs adListenerRefs = (AdListenerRefs) obj;
            AdListener adListener = (AdListener) adListenerRefs.loadListenerRef.get();
            if (adListener != null) {
                adListener.onFiveAdLoadError(adListenerRefs.listener, adStatus);
            }
        }
    }
}
