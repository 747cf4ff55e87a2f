/*
 * Posted runnable that reports one player event to the controller's PlayerListener, chosen by
 * mode. Modes 0 to 2 report completed, started or paused with the controller's current position;
 * any other mode reports ready with no position.
 */
package app.player;

import app.image2.PlayerListener;

public final class PlayerTask implements Runnable {
    // 0: completed, 1: started, 2: paused, otherwise: ready
    public final int mode;
    public final MediaPlayerController owner;

    public PlayerTask(MediaPlayerController mediaPlayerController, int i) {
        this.mode = i;
        this.owner = mediaPlayerController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayerListener listener = this.owner.callback;
                // getPosition is evaluated when the task runs, not when it was posted, so it
                // reflects the controller's state at that moment.
                listener.onCompleted(this.owner.getPosition());
                return;
            case 1:
                PlayerListener listener2 = this.owner.callback;
                listener2.onStarted(this.owner.getPosition());
                return;
            case 2:
                PlayerListener listener3 = this.owner.callback;
                listener3.onPaused(this.owner.getPosition());
                return;
            default:
                this.owner.callback.onReady();
                return;
        }
    }
}
