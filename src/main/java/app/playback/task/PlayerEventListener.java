/*
 * Bridges player callbacks into the state machine held by an ErrorHandler: player errors and
 * playback-state changes become TransitionWithArgTask or TransitionTask runnables posted on
 * holder.handler, and the current state object then performs the transition. It also tracks a
 * single stall deadline in stallCheck, polled through its own main-looper Handler. State classes
 * call cancelStallCheck, store a new deadline in stallCheck and then call scheduleStallCheck, and
 * skip arming entirely when timeout is null.
 */
package app.playback.task;

import app.bookmark.ConfigHolder;
import app.dispatch.ResultRunnable;

import app.control.ErrorHandler;
import app.result.AdResult;

import ads.fivead.AdErrorCode;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import m2.I_2;

import t2.B_2;
import t2.l;

import app.timing.StallDeadline;

public final class PlayerEventListener implements I_2 {

  public final B_2 player;
  /**
   * Main-looper handler used here for stall polling; its runnables are posted with the
   * StallDeadline as token so cancelStallCheck can remove them.
   */
  public final Handler handler;

  public final ConfigHolder controller;

  public final Long timeout;
  /**
   * Deadline of the armed stall check, or null when none is armed; set by callers before
   * scheduleStallCheck and cleared by cancelStallCheck.
   */
  public StallDeadline stallCheck;
  public final ErrorHandler holder;
  
  public PlayerEventListener(B_2 player, ConfigHolder controller, Long timeout, ErrorHandler holder) {
    this.player = player;
    player.m.a((I_2)this);
    this.handler = new Handler(Looper.getMainLooper());
    this.controller = controller;
    this.timeout = timeout;
    this.holder = holder;
    this.stallCheck = null;
  }
  
  /**
   * Translates the numeric code in error.a into the matching AdErrorCode, for example 2004 becomes
   * EXO_PLAYER_ERROR_CODE_IO_BAD_HTTP_STATUS, and any code not listed becomes
   * EXO_PLAYER_UNKNOWN_ERROR_CODE. The result keeps the original error and is posted as
   * TransitionWithArgTask mode 0, so the current state's createRenderer handles it; for the
   * prepared and ready states that yields an IdlePlaybackState.
   */
  @Override
  public final void h(l error) {
      ErrorHandler errorHandler;
      AdErrorCode code;
      switch (error.a) {
          case 1003:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_TIMEOUT;
              break;
          case 3003:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED;
              break;
          case 3002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_MANIFEST_MALFORMED;
              break;
          case 3001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_CONTAINER_MALFORMED;
              break;
          case 3004:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED;
              break;
          case 2008:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE;
              break;
          case 2007:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED;
              break;
          case 2006:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_NO_PERMISSION;
              break;
          case 2005:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_FILE_NOT_FOUND;
              break;
          case 2004:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_BAD_HTTP_STATUS;
              break;
          case 2003:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE;
              break;
          case 2002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT;
              break;
          case 2001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
              break;
          case 2000:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_IO_UNSPECIFIED;
              break;
          case 1004:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_FAILED_RUNTIME_CHECK;
              break;
          case 1002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_BEHIND_LIVE_WINDOW;
              break;
          case 1001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_REMOTE_ERROR;
              break;
          case 1000:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_UNSPECIFIED;
              break;
          case 6000:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_UNSPECIFIED;
              break;
          case 6008:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_LICENSE_EXPIRED;
              break;
          case 6007:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_DEVICE_REVOKED;
              break;
          case 6006:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_SYSTEM_ERROR;
              break;
          case 6005:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_DISALLOWED_OPERATION;
              break;
          case 6004:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED;
              break;
          case 6003:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_CONTENT_ERROR;
              break;
          case 6002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_PROVISIONING_FAILED;
              break;
          case 6001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DRM_SCHEME_UNSUPPORTED;
              break;
          case 4005:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FORMAT_UNSUPPORTED;
              break;
          case 4004:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
              break;
          case 4003:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FAILED;
              break;
          case 4002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DECODER_QUERY_FAILED;
              break;
          case 4001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_DECODER_INIT_FAILED;
              break;
          case 5002:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_AUDIO_TRACK_WRITE_FAILED;
              break;
          case 5001:
              code = AdErrorCode.EXO_PLAYER_ERROR_CODE_AUDIO_TRACK_INIT_FAILED;
              break;
          default: {
              code = AdErrorCode.EXO_PLAYER_UNKNOWN_ERROR_CODE;
              break;
          }
      }
      AdErrorCode errorCode = code;
      AdResult errorResult = new AdResult(17, errorCode, null, error, null);
      errorHandler = this.holder;
      ((Handler)errorHandler.handler).post(new TransitionWithArgTask(errorHandler, errorResult));
  }
  /**
   * Removes any pending stall poll by its token and clears stallCheck; with no check armed it does
   * nothing, so repeated calls have no further effect.
   */
  public final void cancelStallCheck() {
    StallDeadline deadline = this.stallCheck;
    if (deadline != null) {
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(deadline);
        this.stallCheck = null;
    }

  }
  
  /**
   * Maps player states to transitions: 2 posts TransitionTask kind 7, which falls to the default
   * onBuffering branch, 3 posts kind 5 for onReady and 4 posts kind 6 for onEnded. Any other state
   * posts no transition.
   */
  @Override
  public final void onPlaybackStateChanged(int state) {
      ErrorHandler holder;
      holder = this.holder;
      switch (state) {
          case 4:
              ((Handler)holder.handler).post(new TransitionTask(holder, 6));
              break;
          case 2:
              ((Handler)holder.handler).post(new TransitionTask(holder, 7));
              break;
          case 3:
              ((Handler)holder.handler).post(new TransitionTask(holder, 5));
              break;
          default:
              String.format("onPlaybackStateChanged: %d", Integer.valueOf(state));
      }

  }
  
  /**
   * Once uptime has passed the deadline it posts a stall-timeout error through the same path as h;
   * otherwise it posts a ResultRunnable 500 ms ahead with the deadline as token. For example, a
   * 5000 ms timeout armed at uptime 10000 gives a deadline of 15000, and a call at 10000 schedules
   * the runnable for 10500.
   */
  public final void scheduleStallCheck(StallDeadline deadline) {
    // Strictly greater, so a call landing exactly on the deadline still posts another
    // ResultRunnable rather than the error.
    if (SystemClock.uptimeMillis() > deadline.uptimeMillis) {
      AdResult result = new AdResult(17, AdErrorCode.FIVE_EXO_PLAYER_ERROR_STALL_TIMEOUT, null, null, null);
        ErrorHandler errorHandler = this.holder;
        ((Handler)errorHandler.handler).post(new TransitionWithArgTask(errorHandler, result));
      return;
    } 
    Handler handler = this.handler;
    // The token is the same object kept in stallCheck, because cancelStallCheck removes callbacks
    // by that token.
    handler.postAtTime((Runnable)new ResultRunnable(6, this, deadline), deadline, SystemClock.uptimeMillis() + 500L);
  }
}
