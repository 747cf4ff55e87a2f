/*
 * Cache resource that opens a DiskCache source for its key through the fetcher on first request
 * and keeps it for reuse. Closing releases that source together with an extra Closeable. Opening
 * and closing both synchronize on the instance, so a close cannot interleave with a first open,
 * and any open after close throws.
 */
package app.cache2;

import app.storage.BufferedDiskCache;
import app.storage.CacheLog;
import app.storage.DiskCache;
import app.storage.LogSwitch;

import app.compose.theme.ConditionScreen;

import coroutines.DiskCacheUtils;

import java.io.Closeable;

public final class StreamResource extends CacheBase {

   public final LogSwitch key;
   public final CacheLog fetcher;
   public final String cacheKey;
   public final Closeable closeable;

   public boolean closed;
   public BufferedDiskCache bufferedSource;

   public StreamResource(LogSwitch key, CacheLog fetcher, String cacheKey, Closeable closeable) {
      this.key = key;
      this.fetcher = fetcher;
      this.cacheKey = cacheKey;
      this.closeable = closeable;
   }

   @Override
   public final synchronized void close() {
      // Set before anything is released, so every later openStream call throws.
      closed = true;
      BufferedDiskCache buffer = this.bufferedSource;
      if (buffer != null) {
         DiskCacheUtils.closeQuietly(buffer);
      }
      Closeable closeable = this.closeable;
      if (closeable != null) {
         DiskCacheUtils.closeQuietly(closeable);
      }
   }

   @Override
   public final synchronized DiskCache openStream() {
      if (closed) {
         throw new IllegalStateException("closed");
      } else {
         BufferedDiskCache buffer = this.bufferedSource;
         if (buffer == null) {
            // The source is created only on the first call and cached in bufferedSource, so later
            // calls return that same object until close.
            BufferedDiskCache buffer1 = com.bumptech.glide.c_2.w(fetcher.openSource(key));
            bufferedSource = buffer1;
            return buffer1;
         } else {
            return buffer;
         }
      }
   }

   /**
    * Always reports no failure by returning null.
    */
   @Override
   public final ConditionScreen getFailure() {
      return null;
   }
}
