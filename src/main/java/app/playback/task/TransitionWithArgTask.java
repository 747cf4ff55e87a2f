/*
 * Runnable carrying an AdResult: mode 0 hands it to the current state's createRenderer and stores
 * the returned state in holder.ui, while mode 1 passes it to applyResult on the ImageTarget in
 * holder.target. PlayerEventListener posts mode 0 and the states' createRenderer posts mode 1.
 */
package app.playback.task;

import app.control.ErrorHandler;
import app.result.AdResult;
import app.image2.ImageTarget;
import app.ui2.AppUiUtils;

public final class TransitionWithArgTask implements Runnable {
    public final ErrorHandler holder;
    public final AdResult payload;
    public final int mode;

    public TransitionWithArgTask(ErrorHandler holder, AdResult payload) {
        this.mode = 0;
        this.holder = holder;
        this.payload = payload;
    }

    /**
     * The int argument is not stored; calling this overload is what selects mode 1.
     */
    public TransitionWithArgTask(ErrorHandler holder, int ignored, AdResult payload) {
        this.mode = 1;
        this.holder = holder;
        this.payload = payload;
    }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
          AppUiUtils state = (AppUiUtils)this.holder.ui;
          AdResult event = this.payload;
          this.holder.ui = state.createRenderer(event);
        break;
      default:
          ((ImageTarget)this.holder.target).applyResult(this.payload);
        break;
    } 
  }
}
