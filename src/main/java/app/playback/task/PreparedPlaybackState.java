/*
 * State used after Z has been called on the player, holding the position index and a sound flag so
 * playback can be rebuilt. Kind 0, created by ReadyPlaybackState.onEnded, rebuilds through
 * backToStart with F(0L); kind 1, created by suspendPlayback, rebuilds through prepare with
 * F(index). Either path posts ImageRunnable 1, rearms the stall check, applies the sound flag
 * through e0, calls Y and returns a ReadyPlaybackState of kind 2. A result passed to
 * createRenderer is reported, forwarded, and turns this into an IdlePlaybackState.
 */
package app.playback.task;

import app.bookmark.ConfigHolder;
import app.image2.ImageRunnable;
import app.ui2.AppUiUtils;

import app.control.ErrorHandler;
import app.result.AdResult;

import android.os.Handler;
import android.os.SystemClock;

import app.timing.StallDeadline;

public final class PreparedPlaybackState extends AppUiUtils {
  public final ErrorHandler holder;
  
  /**
   * Position read from the player when this state was built; kind 0 still restarts at 0 rather
   * than here.
   */
  public final int index;
  
  public final ConfigHolder controller;
  public final int kind;
  /**
   * Sound flag carried across the stop; setSoundEnabled only updates this field, and it reaches
   * the player as 1.0F or 0.0F through e0 when playback is rebuilt.
   */
  public boolean playWhenReady;
  public PreparedPlaybackState(ConfigHolder controller, ErrorHandler holder, int index, boolean playWhenReady, int kind) {
    super();
      this.kind = kind;
        switch (kind) {
            case 0:
                this.controller = controller;
                this.holder = holder;
                this.index = index;
                this.playWhenReady = playWhenReady;
                break;
            default:
                this.controller = controller;
                this.holder = holder;
                this.index = index;
                this.playWhenReady = playWhenReady;
                break;
        }
  }
  
  @Override
  public final AppUiUtils backToStart() {
      switch (kind) {
          case 0: {
              PreparedPlaybackState backState = this;
              // createListener supplies the PlayerEventListener whose player and stall state are
              // rebuilt here.
              PlayerEventListener playerState = backState.controller.createListener();
              playerState.player.F(0L);
              ConfigHolder controller = playerState.controller;
              ((Handler)controller.handler).post(new ImageRunnable(controller, 1));
              // Cancels before rearming so stallCheck names the latest deadline; with a null
              // timeout no check is armed.
              playerState.cancelStallCheck();
              Long timeout = playerState.timeout;
              if (timeout != null) {
                  long now = SystemClock.uptimeMillis();
                  playerState.scheduleStallCheck(playerState.stallCheck = new StallDeadline(timeout.longValue() + now));
              }
              playerState.player.e0( backState.playWhenReady ? 1.0F : 0.0F);
              playerState.player.Y();
              // Kind 2 waits for onReady before moving on to kind 0.
              return new ReadyPlaybackState(backState.controller, playerState, backState.holder, 2);
          }
          default:
              super.backToStart();
              return this;
      }
  }

    @Override
    public AppUiUtils start() {
        switch (kind) {
            case 0:
                // Kind 0 stays as it is on start, pause and prepare.
                return this;
            default:
                super.start();
                return this;
        }
    }

    @Override
    public AppUiUtils pause() {
        switch (kind) {
            case 0:
                return this;
            default:
                super.pause();
                return this;
        }
    }

  @Override
  public final int getPlaybackState() {
      switch (kind) {
          case 0:
              return index;
          default:
              return index;
      }
  }
  
  @Override
  public final AppUiUtils prepare() {
      switch (kind) {
          case 0:
              return this;
          default:
              PreparedPlaybackState prepared = this;
              ConfigHolder config = prepared.controller;
              PlayerEventListener playerState = config.createListener();
              // Kind 1 resumes at the stored position rather than 0.
              playerState.player.F(prepared.index);
              ConfigHolder controller = playerState.controller;
              ((Handler)controller.handler).post(new ImageRunnable(controller, 1));
              playerState.cancelStallCheck();
              Long timeout = playerState.timeout;
              if (timeout != null) {
                  long now = SystemClock.uptimeMillis();
                  playerState.scheduleStallCheck(playerState.stallCheck = new StallDeadline(timeout.longValue() + now));
              }
              playerState.player.e0( prepared.playWhenReady ? 1.0F : 0.0F);
              playerState.player.Y();
              return new ReadyPlaybackState(config, playerState, prepared.holder, 2);
      }
  }
  
  /**
   * Releasing this state keeps it as is.
   */
  @Override
  public final AppUiUtils release() {
      return this;
  }

  /**
   * Both kinds report the result, post it through TransitionWithArgTask mode 1, where the index is
   * not used, so the ImageTarget's applyResult receives it, then call flushPending and end in an
   * IdlePlaybackState carrying the index.
   */
  @Override
  public final IdlePlaybackState createRenderer(AdResult result) {
      result.report();
      switch (kind) {
          case 0: {
              ErrorHandler holder = this.holder;
              ((Handler)holder.handler).post(new TransitionWithArgTask(holder, index, result));
              holder.flushPending();
              return new IdlePlaybackState(index);
          }
          default: {
              PreparedPlaybackState mine = this;
              ErrorHandler holder = mine.holder;
              int index = mine.index;
              ((Handler)holder.handler).post(new TransitionWithArgTask(holder, index, result));
              holder.flushPending();
              return new IdlePlaybackState(index);
          }
      }
  }
  
  /**
   * Only stores the flag; nothing reaches the player until playback is rebuilt.
   */
  @Override
  public final void setSoundEnabled(boolean next) {
      switch (kind) {
          case 0:
              this.playWhenReady = next;
              break;
          default:
              this.playWhenReady = next;
              break;
      }
  }
}
