/*
 * Runnable that delivers a Surface to a SurfaceCallback. Mode 1 releases the player and then the
 * surface; any other mode passes the surface to setSurface.
 */
package app.player;

import android.view.Surface;

public final class SurfaceTask implements Runnable {
    public final SurfaceCallback target;
    public final Surface surface;
    // 1 releases the player and the surface; other modes hand the surface over
    public final int t;

    public SurfaceTask(SurfaceCallback callback, Surface surface, int i) {
        this.target = callback;
        this.surface = surface;
        this.t = i;
    }

    @Override
    public final void run() {
        switch (this.t) {
            case 1:
                this.target.releasePlayer();
                // The player is released first so it no longer renders into the surface being
                // freed.
                this.surface.release();
                return;
            default:
                this.target.setSurface(this.surface);
                return;
        }
    }
}
