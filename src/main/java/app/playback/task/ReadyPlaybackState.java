/*
 * Live-player state whose kind field selects how each AppUiUtils event is handled; each transition
 * returns a new ReadyPlaybackState with the next kind, or a PreparedPlaybackState or
 * IdlePlaybackState after Z is called on the player. From the shown code, start moves 0 to 1 and 3
 * to 4, pause moves 1 to 0 and 4 to 3, onBuffering moves 1 to 4, onReady moves 2 and 3 to 0 and 4
 * to 1, and backToStart moves any kind but 2 to 2. Each step pairs player calls with an
 * ImageRunnable posted to controller.handler and usually a PlayerCommandTask posted to
 * holder.handler.
 */
package app.playback.task;

import app.bookmark.ConfigHolder;
import app.image2.ImageRunnable;
import app.image2.ImageTarget;
import app.runnable.TaskRunnable;
import app.ui2.AppUiUtils;

import app.control.ErrorHandler;
import app.result.AdResult;

import android.os.Handler;
import android.os.SystemClock;

import app.timing.StallDeadline;

public final class ReadyPlaybackState extends AppUiUtils {
  /**
   * Listener holding the player and the stall-check state; passed on unchanged to every
   * ReadyPlaybackState this one creates.
   */
  public final PlayerEventListener session;
  public final ErrorHandler holder;
  /**
   * Selects the behaviour of each overridden method; kinds with no case fall back to the
   * AppUiUtils implementation or return this.
   */
  public final int kind;
  public final ConfigHolder controller;
  public ReadyPlaybackState(ConfigHolder controller, PlayerEventListener session, ErrorHandler holder, int kind) {
    super();
      this.kind = kind;
      switch (kind) {
            case 0:
                this.controller = controller;
                this.session = session;
                this.holder = holder;
                break;
            default:
                this.controller = controller;
                this.session = session;
                this.holder = holder;
                break;
        }

  }
  
  /**
   * From 0 it calls c0(true), posts ImageRunnable 3 and PlayerCommandTask 2 with the current
   * position, and becomes kind 1 without arming a stall check. From 3 it also rearms the stall
   * check and becomes 4. Kinds 1 and 4 return this, and any other kind defers to AppUiUtils.start.
   */
  @Override
  public final AppUiUtils start() {
      switch (kind) {
          case 0: {
              PlayerEventListener controller = this.session;
              controller.cancelStallCheck();
              controller.player.c0(true);
              ConfigHolder controllerHolder = (ConfigHolder)controller.controller;
              ((Handler)controllerHolder.handler).post(new ImageRunnable(controllerHolder, 3));
              int index = getPlaybackState();
              ErrorHandler errorHandler = this.holder;
              ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 2));
              return new ReadyPlaybackState(this.controller, controller, errorHandler, 1);
          }
          case 4: {
              break;
          }
          case 1: {
              break;
          }
          case 3: {
              ReadyPlaybackState ready = this;
              PlayerEventListener playerState = ready.session;
              playerState.player.c0(true);
              playerState.cancelStallCheck();
              Long timeout = playerState.timeout;
              if (timeout != null) {
                  long now = SystemClock.uptimeMillis();
                  playerState.scheduleStallCheck(playerState.stallCheck = new StallDeadline(timeout.longValue() + now));
              }
              int index = getPlaybackState();
              ErrorHandler errorHandler = ready.holder;
              ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 2));
              return new ReadyPlaybackState(ready.controller, playerState, errorHandler, 4);
          }
          default: {
              super.start();
              break;
          }

      }

      return this;
  }
    
  
  /**
   * Any kind except 2 calls F(0L), posts ImageRunnable 1, rearms the stall check and becomes kind
   * 2 without calling c0, e0 or Y; kind 2 returns itself.
   */
  @Override
  public final AppUiUtils backToStart() {
    switch (kind) {
        case 2:
            return this;
        default:
            PlayerEventListener playerState = this.session;
            playerState.player.F(0L);
            ConfigHolder configHolder = (ConfigHolder)playerState.controller;
            ((Handler)configHolder.handler).post(new ImageRunnable(configHolder, 1));
            playerState.cancelStallCheck();
            Long timeout = playerState.timeout;
            if (timeout != null) {
                long now = SystemClock.uptimeMillis();
                playerState.scheduleStallCheck(playerState.stallCheck = new StallDeadline(timeout.longValue() + now));
            }
            return new ReadyPlaybackState(this.controller, playerState, this.holder, 2);
    }
  }
    /**
     * Kind 1 becomes 0 and kind 4 becomes 3, each after cancelling the stall check, calling
     * c0(false), and posting ImageRunnable 4 and PlayerCommandTask 4, which reaches selectTrack.
     * Kinds 0 and 3 return this, and any other kind defers to AppUiUtils.pause.
     */
    @Override
    public AppUiUtils pause() {
        switch (kind) {
            case 0: {
                return this;
            }
            case 1: {
                PlayerEventListener playerState = this.session;
                playerState.cancelStallCheck();
                playerState.player.c0(false);
                ConfigHolder playerController = (ConfigHolder)playerState.controller;
                ((Handler)playerController.handler).post(new ImageRunnable(playerController, 4));
                int index = getPlaybackState();
                ErrorHandler errorHandler = this.holder;
                ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 4));
                return new ReadyPlaybackState(this.controller, playerState, errorHandler, 0);
            }
            case 3: {

                return this;
            }
            case 4: {
                PlayerEventListener playerState = this.session;
                playerState.cancelStallCheck();
                playerState.player.c0(false);
                ConfigHolder stateController = (ConfigHolder)playerState.controller;
                ((Handler)stateController.handler).post(new ImageRunnable(stateController, 4));
                int index = getPlaybackState();
                ErrorHandler errorHandler = this.holder;
                ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 4));
                return new ReadyPlaybackState(this.controller, playerState, errorHandler, 3);
            }
            default: {
                super.pause();
                return this;
            }
        }
    }

  
  /**
   * Reads O() from the player on each call and narrows it to int; the positions posted in
   * PlayerCommandTask values come from here or from the same cast of O().
   */
  @Override
  public final int getPlaybackState() {
    return (int)this.session.player.O();
  }

  @Override
  public final AppUiUtils prepare() {
    return this;
  }
  
  /**
   * Only kind 1 handles it: position and sound flag are captured before Z is called, ImageRunnable
   * 5 and PlayerCommandTask 0 (selectIndex) are posted, the stall check is cancelled, and the
   * result is a kind 0 PreparedPlaybackState that rebuilds from 0 through backToStart.
   */
  @Override
  public final AppUiUtils onEnded() {
    switch (kind) {
        case 1:
            PlayerEventListener playerState = this.session;
            int index = (int)playerState.player.O();
            playerState.player.i0();
            // The flag is true only when the i0 field is above 0.0F after the i0() call, so
            // exactly 0.0F gives false.
            boolean playWhenReady = playerState.player.i0 > 0.0F;
            ConfigHolder playerController = (ConfigHolder)playerState.controller;
            ((Handler)playerController.handler).post(new ImageRunnable(playerController, 5));
            ErrorHandler errorHandler = this.holder;
            ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 0));
            playerState.cancelStallCheck();
            playerState.player.Z();
            errorHandler = this.holder;
            errorHandler.flushPending();
            return new PreparedPlaybackState(this.controller, errorHandler, index, playWhenReady, 0);
        default:
            super.onEnded();
            return this;
    }

  }
  
  /**
   * Only kind 1 handles it: posts ImageRunnable 6, rearms the stall check with a fresh deadline,
   * posts PlayerCommandTask 1, which resets the ad ticker, and moves to kind 4.
   */
  @Override
  public final AppUiUtils onBuffering() {
      switch (kind) {
          case 1:
              PlayerEventListener playerState = this.session;
              ConfigHolder playerController = (ConfigHolder)playerState.controller;
              ((Handler)playerController.handler).post(new ImageRunnable(playerController, 6));
              playerState.cancelStallCheck();
              Long timeout = playerState.timeout;
              if (timeout != null) {
                  long now = SystemClock.uptimeMillis();
                  playerState.scheduleStallCheck(playerState.stallCheck = new StallDeadline(timeout.longValue() + now));
              }
              int index = getPlaybackState();
              ErrorHandler errorHandler = this.holder;
              ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 1));
              return new ReadyPlaybackState(this.controller, playerState, errorHandler, 4);
          default:
              super.onBuffering();
              return this;
      }

  }
  
  /**
   * Kind 2 cancels the stall check, posts ImageRunnable 2 and TaskRunnable 9 to the ImageTarget
   * and becomes 0. Kind 3 posts ImageRunnable 0 and PlayerCommandTask 3 and becomes 0 without
   * touching the stall check, which the pause into kind 3 already cancelled. Kind 4 cancels it,
   * calls c0(true), posts ImageRunnable 3 and PlayerCommandTask 3, and becomes 1.
   */
  @Override
  public final AppUiUtils onReady() {
      switch (kind) {
          case 2: {
              PlayerEventListener playerState = this.session;
              playerState.cancelStallCheck();
              ConfigHolder playerController = (ConfigHolder)playerState.controller;
              ((Handler)playerController.handler).post(new ImageRunnable(playerController, 2));
              ErrorHandler errorHandler = this.holder;
              ((Handler)errorHandler.handler).post(new TaskRunnable((ImageTarget)errorHandler.target, 9));
              return new ReadyPlaybackState(this.controller, playerState, errorHandler, 0);
          }
          case 3: {
              PlayerEventListener listener = this.session;
              ConfigHolder listenerController = (ConfigHolder)listener.controller;
              ((Handler)listenerController.handler).post(new ImageRunnable(listenerController, 0));
              int index = getPlaybackState();
              ErrorHandler errorHandler2 = this.holder;
              ((Handler)errorHandler2.handler).post(new PlayerCommandTask(errorHandler2, index, 3));
              return new ReadyPlaybackState(this.controller, listener, errorHandler2, 0);
          }
          case 4: {
              PlayerEventListener audioListener = this.session;
              audioListener.cancelStallCheck();
              audioListener.player.c0(true);
              ConfigHolder audioController = (ConfigHolder)audioListener.controller;
              ((Handler)audioController.handler).post(new ImageRunnable(audioController, 3));
              int index2 = getPlaybackState();
              ErrorHandler errorHandler2 = this.holder;
              ((Handler)errorHandler2.handler).post(new PlayerCommandTask(errorHandler2, index2, 3));
              return new ReadyPlaybackState(this.controller, audioListener, errorHandler2, 1);
          }
          default:
              super.onReady();
              return this;
      }

  }

  /**
   * Every kind ends through suspendPlayback; kinds 1 and 4 first post PlayerCommandTask 4 with the
   * position, reaching selectTrack.
   */
  @Override
  public final AppUiUtils release() {
      switch (kind) {
          case 1: {
              int index = getPlaybackState();
              ErrorHandler errorHandler = this.holder;
              ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 4));
              return suspendPlayback();
          }
          case 4: {
              int index = getPlaybackState();
              ErrorHandler errorHandler = this.holder;
              ((Handler)errorHandler.handler).post(new PlayerCommandTask(errorHandler, index, 4));
              return suspendPlayback();
          }
          default:
              return suspendPlayback();
      }
  }
  
  /**
   * Applied at once as 1.0F or 0.0F through e0, whereas PreparedPlaybackState only stores the
   * flag.
   */
  @Override
  public final void setSoundEnabled(boolean enabled) {
    this.session.player.e0(enabled ? 1.0F : 0.0F);
  }
  
  /**
   * Reads the position before cancelling the stall check and calling Z, then forwards the result
   * through TransitionWithArgTask mode 1 to applyResult and runs flushPending before returning an
   * IdlePlaybackState with that position.
   */
  @Override
  public final IdlePlaybackState createRenderer(AdResult result) {
      result.report();
      int index = getPlaybackState();
      PlayerEventListener playerState = this.session;
      playerState.cancelStallCheck();
      playerState.player.Z();
      ErrorHandler errorHandler = this.holder;
      ((Handler)errorHandler.handler).post(new TransitionWithArgTask(errorHandler, index, result));
      errorHandler.flushPending();
      return new IdlePlaybackState(index);
  }

  /**
   * Shared end of release: captures the position and sound flag, cancels the stall check, calls Z
   * and flushPending, and returns a kind 1 PreparedPlaybackState that resumes at this position
   * through prepare. Unlike onEnded it posts no ImageRunnable or PlayerCommandTask.
   */
  public final AppUiUtils suspendPlayback() {
    PlayerEventListener playerState = this.session;
    int index = (int)playerState.player.O();
    playerState.player.i0();
    boolean playWhenReady = playerState.player.i0 > 0.0F;
    playerState.cancelStallCheck();
    playerState.player.Z();
    ErrorHandler errorHandler = this.holder;
    errorHandler.flushPending();
    return new PreparedPlaybackState(this.controller, errorHandler, index, playWhenReady, 1);
  }
}
