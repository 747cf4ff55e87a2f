/*
 * Builds a g_2 wrapper around incoming data, chosen by mode: mode 0 wraps a ByteBuffer in
 * BufferRewinder, mode 1 wraps any object in h_2, and other modes wrap a ParcelFileDescriptor in
 * h_2.
 */
package app.data.factory;

import android.os.ParcelFileDescriptor;

import app.rewinder.BufferRewinder;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class BufferFetcherFactory implements f_2 {
    // 0: ByteBuffer, 1: any data (no data class), otherwise: ParcelFileDescriptor
    public final int mode;

    public BufferFetcherFactory(int i) {
        this.mode = i;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g_2 b(Object data) {
        switch (this.mode) {
            case 0:
                // Mode 0 throws ClassCastException when given anything other than a ByteBuffer.
                ByteBuffer byteBuffer = (ByteBuffer) data;
                return new BufferRewinder(byteBuffer);
            case 1:
                return new h_2(data);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) data;
                return new h_2(parcelFileDescriptor);
        }
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class a() {
        // Reports the data class for the mode; mode 1 has none and throws
        // UnsupportedOperationException, so callers must not ask a mode-1 factory for its class.
        switch (this.mode) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
