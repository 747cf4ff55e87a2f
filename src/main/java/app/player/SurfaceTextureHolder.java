/*
 * Connects a TextureView to a SurfaceCallback by turning the view's SurfaceTexture into a Surface
 * and posting it on the listener's handler. createSurface and onSurfaceTextureAvailable cover both
 * orders of arrival: a request made before the texture exists is recorded in pendingAvailable and
 * served when the texture appears. On texture destruction the surface is handed to a
 * TaskDispatcher, or released directly when no listener is set. lock is held around the surface,
 * texture, listener, handler and pending fields, and tasks are posted only after it is released.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import ad.fivead.BaseSdk;

import ads.fivead.LogTarget;

import app.dimension.TaskDispatcher;
import app.logging.ErrorHandler;
import app.parser.Parser;

import java.util.ArrayList;

public final class SurfaceTextureHolder implements TextureView.SurfaceTextureListener {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * listener and handler stay null until the owner sets them; while either is null, no surface
     * task is posted.
     */
    public Object listener;
    public Handler handler;
    public final Object lock;
    // Set when a surface was requested before the texture became available.
    public boolean pendingAvailable;
    public final Parser owner;

    public SurfaceTextureHolder(TextureView textureView, Parser parser) {
        System.identityHashCode(this);
        this.lock = new Object();
        this.pendingAvailable = false;
        this.owner = parser;
        textureView.setSurfaceTextureListener(this);
    }

    // Hands the current surface to the listener, or waits until the texture is available.
    public final void createSurface() {
        Surface surface;
        Object surfaceCallback;
        Handler handler;
        synchronized (this.lock) {
            surface = this.surface;
            // An existing surface is reused, not rebuilt, so repeated calls post the same Surface
            // again.
            if (surface != null) {
                this.pendingAvailable = false;
            } else {
                // With no texture yet, the request is recorded and the method returns;
                // onSurfaceTextureAvailable will post the surface later.
                if (this.surfaceTexture == null) {
                    this.pendingAvailable = true;
                    return;
                }
                this.pendingAvailable = false;
                surface = new Surface(this.surfaceTexture);
                this.surface = surface;
            }
            surfaceCallback = this.listener;
            handler = this.handler;
        }
        if (surfaceCallback != null && handler != null) {
            handler.post(new SurfaceTask((SurfaceCallback) surfaceCallback, surface, 0));
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            Surface surface;
            boolean wasPending;
            Object surfaceCallback;
            Handler handler;
            synchronized (this.lock) {
                this.surfaceTexture = surfaceTexture;
                surface = this.surface = new Surface(surfaceTexture);
                wasPending = this.pendingAvailable;
                this.pendingAvailable = false;
                surfaceCallback = this.listener;
                handler = this.handler;
            }
            // The surface is posted only if a request was pending; otherwise it waits for the next
            // createSurface call, which reuses it.
            if (surfaceCallback != null && handler != null && wasPending) {
                handler.post(new SurfaceTask((SurfaceCallback) surfaceCallback, surface, 2));
            }
        } catch (Throwable th) {
            Parser parser = this.owner;
            String stackTraceString = Log.getStackTraceString(th);
            // Failures are logged to every target as errors and not rethrown, so the TextureView
            // callback never throws.
            for (LogTarget logTarget : (ArrayList<LogTarget>) parser.logTargets.snapshot()) {
                ErrorHandler errorHandler = logTarget.errorHandler;
                BaseSdk.log(Log.ERROR, logTarget.tag, stackTraceString, errorHandler);
            }
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        try {
            Surface surface;
            Object surfaceCallback;
            Handler handler;
            synchronized (this.lock) {
                // Callbacks for a texture other than the held one are ignored. Returning true
                // tells the TextureView that it may release that texture itself.
                if (this.surfaceTexture != surfaceTexture) {
                    return true;
                }
                this.surfaceTexture = null;
                surface = this.surface;
                if (surface == null) {
                    return true;
                }
                this.surface = null;
                surfaceCallback = this.listener;
                handler = this.handler;
            }
            if (surfaceCallback != null && handler != null) {
                // With a listener, the surface and texture are handed to TaskDispatcher, and false
                // stops the TextureView from releasing the texture itself.
                handler.post(new TaskDispatcher((SurfaceCallback) surfaceCallback, surface, surfaceTexture));
                return false;
            }
            // Without a listener, the surface is released here and true lets the view release the
            // texture.
            surface.release();
            return true;
        } catch (Throwable th) {
            Parser parser = this.owner;
            String stackTraceString = Log.getStackTraceString(th);
            for (LogTarget logTarget : (ArrayList<LogTarget>) parser.logTargets.snapshot()) {
                ErrorHandler errorHandler = logTarget.errorHandler;
                BaseSdk.log(Log.ERROR, logTarget.tag, stackTraceString, errorHandler);
            }
            // On failure true is returned, so the view still releases the texture.
            return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
