/*
 * Runnable that advances the state machine by one event: it calls the transition chosen by kind on
 * holder.ui and stores the returned state back in holder.ui, so the next task sees the new state.
 * Kinds 0 to 6 map to prepare, pause, backToStart, start, release, onReady and onEnded; any other
 * kind, such as 7, calls onBuffering.
 */
package app.playback.task;

import app.control.ErrorHandler;
import app.ui2.AppUiUtils;

public final class TransitionTask implements Runnable {
    public final ErrorHandler holder;
    public final int kind;

    public TransitionTask(ErrorHandler holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        holder.ui = ((AppUiUtils)holder.ui).onBuffering();
        break;
      case 6:
        holder.ui = ((AppUiUtils)holder.ui).onEnded();
        break;
      case 5:
        holder.ui = ((AppUiUtils)holder.ui).onReady();
        break;
      case 4:
        holder.ui = ((AppUiUtils)holder.ui).release();
        break;
      case 3:
        holder.ui = ((AppUiUtils)holder.ui).start();
        break;
      case 2:
        holder.ui = ((AppUiUtils)holder.ui).backToStart();
        break;
      case 1:
        holder.ui = ((AppUiUtils)holder.ui).pause();
        break;
      case 0:
        holder.ui = ((AppUiUtils)holder.ui).prepare();
        break;
    } 
  }
}
