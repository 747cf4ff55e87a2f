/*
 * Receives a new Surface to render into, or a request to release the player.
 */
package app.player;

import android.view.Surface;

public interface SurfaceCallback {
    void releasePlayer();

    void setSurface(Surface surface);
}
