/*
 * Runnable that delivers one boolean to one of three receivers picked by kind: kind 0 passes it to
 * setSoundEnabled on the ErrorHandler's current ui state, kind 1 hands it with the cast target to
 * the static EventDispatcher.g, and any other kind updates j0 on a RenderState's player.
 */
package app.playback.task;

import app.runnable.RenderState;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import app.control.ErrorHandler;
import app.ui2.AppUiUtils;

import p2.s_2;

import t2.B_2;
import t2.x_2;

public final class FlagDispatchTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public FlagDispatchTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

  @Override
  public final void run() {
    switch (this.kind) {
      default:
        RenderState renderState = (RenderState)this.target;
        boolean enabled = this.flag;
        int ignored = s_2.a;
        B_2 player = renderState.holder.player;
        // Writes j0 and sends the 23 event only when the value changes, so repeating the same flag
        // sends nothing.
        if (player.j0 != enabled) {
          player.j0 = enabled;
          x_2 event = new x_2(enabled);
          player.m.e(23, event);
        } 
        break;
      case 1:
        AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher)this.target, this.flag);
        break;
      case 0:
        ((AppUiUtils)((ErrorHandler)this.target).ui).setSoundEnabled(this.flag);
        break;
    } 
  }
}
