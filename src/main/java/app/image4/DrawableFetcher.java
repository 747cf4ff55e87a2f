/*
 * Turns the stored data into a fetch result, and the mode fixed at construction decides how the
 * data is read. Mode 0 wraps a Bitmap in a BitmapDrawable. Mode 1 copies a ByteBuffer into a
 * DataBuffer tied to the context's cache directory. Any other mode takes a Drawable and draws
 * vector drawables into a bitmap using the Loader's config, size, scale and inexact-size flag. The
 * data must be the type its mode casts to, or load throws ClassCastException.
 */
package app.image4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.o_2;

import cache.SourceResource;
import app.model.Loader;
import stream.DataBuffer;
import app.compose.theme.ConditionScreen;
import coroutines.DiskCacheUtils;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

public final class DrawableFetcher implements SourceFetcher {
    public final Object data;
    public final int mode;
    public final Loader request;

    @Override
    public final Object load(Continuation continuation) {
        // Values other than 0 and 1 all fall through to the Drawable branch.
        switch (this.mode) {
            case 0:
                return new DrawableResult(new BitmapDrawable(this.request.context.getResources(), (Bitmap) this.data), false, 2);
            case 1: {
                ByteBuffer buffer = (ByteBuffer) this.data;
                DataBuffer source;
                // Whatever position the copy leaves, the finally block rewinds the ByteBuffer to
                // 0, even if the copy throws, so the same buffer can be read again from its start.
                try {
                    source = new DataBuffer();
                    source.write(buffer);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                Context context = this.request.context;
                Bitmap.Config[] configArr = DiskCacheUtils.BITMAP_CONFIGS;
                File cacheDir = context.getCacheDir();
                // Creates the cache directory before SourceResource is given it; mkdirs returns
                // false when the directory already exists, and that result is ignored.
                cacheDir.mkdirs();
                return new SourceResult(new SourceResource(source, cacheDir, null), null, 2);
            }
            default:
                Drawable drawable = (Drawable) this.data;
                Bitmap.Config[] configArr = DiskCacheUtils.BITMAP_CONFIGS;
                boolean isVector = drawable instanceof VectorDrawable || drawable instanceof o_2;
                if (isVector) {
                    Loader loader = this.request;
                    // Only vector drawables are drawn into a Bitmap here, sized by the request;
                    // other drawables pass through unchanged.
                    Bitmap bitmap = ConditionScreen.toBitmap(drawable, loader.config, loader.size, loader.scale, loader.allowInexactSize);
                    Resources resources = loader.context.getResources();
                    drawable = new BitmapDrawable(resources, bitmap);
                }
                // The flag is true exactly when the drawable was drawn into a bitmap above; it is
                // false for pass-through drawables and in mode 0.
                return new DrawableResult(drawable, isVector, 2);
        }
    }

    public DrawableFetcher(Object data, Loader loader, int mode) {
        this.mode = mode;
        this.data = data;
        this.request = loader;
    }
}
