/*
 * Runnable that forwards an int value to the ImageTarget held in holder.target, choosing the
 * action by kind: 0 calls selectIndex, 2 selectChannel, and kinds 1 and 3 post an
 * AdPlaybackEventRunnable on the loaded ad tracker's main handler. Any other kind calls
 * selectTrack; ReadyPlaybackState posts kind 4, which lands in that default branch.
 */
package app.playback.task;

import app.control.ErrorHandler;
import app.image2.ImageTarget;

import ads.fivead.AdEventTracker;
import ad.fivead.LoadedAd;
import ads.fivead.AdPlaybackEventRunnable;

public final class PlayerCommandTask implements Runnable {
    public final ErrorHandler holder;
    public final int value;
    public final int kind;

    public PlayerCommandTask(ErrorHandler holder, int value, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.value = value;
    }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        ((ImageTarget)this.holder.target).selectTrack(this.value);
        break;
      case 3: {
        LoadedAd loadedAd = ((ImageTarget)this.holder.target).loadedAd;
        AdEventTracker adEventTracker2 = loadedAd.tracker;
        // The int is widened to long and sent as the position together with the ad's tickLength,
        // with 3 as the last constructor argument.
        long position = this.value;
        double tickLength = loadedAd.tickLength;
        adEventTracker2.mainHandler.post(new AdPlaybackEventRunnable(adEventTracker2, position, tickLength, 3));
        break;
      }
      case 2:
        ((ImageTarget)this.holder.target).selectChannel(this.value);
        break;
      case 1: {
        LoadedAd loadedAd = ((ImageTarget)this.holder.target).loadedAd;
        // Kind 1 resets the ticker before posting, and passes 4 rather than 3 as the last
        // argument.
        loadedAd.ticker.reset();
        long position = this.value;
        double tickLength = loadedAd.tickLength;
        AdEventTracker adEventTracker2 = loadedAd.tracker;
        adEventTracker2.mainHandler.post(new AdPlaybackEventRunnable(adEventTracker2, position, tickLength, 4));
        break;
      }
      case 0:
        ((ImageTarget)this.holder.target).selectIndex(this.value);
        break;
    } 
  }
}
