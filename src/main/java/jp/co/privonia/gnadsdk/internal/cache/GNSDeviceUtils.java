package jp.co.privonia.gnadsdk.internal.cache;

import android.os.StatFs;

import java.io.File;

/**
 * The disk cache's size: a fiftieth of the space of the cache folder's disk, at least 5 MB and at most 50 MB.
 */
final class GNSDeviceUtils {

    private static final long MIN_DISK_CACHE_SIZE = 5L * 1024 * 1024;
    private static final long MAX_DISK_CACHE_SIZE = 50L * 1024 * 1024;

    private GNSDeviceUtils() {
    }

    static long diskCacheSizeBytes(File dir) {
        long size = MIN_DISK_CACHE_SIZE;
        try {
            File existing = dir;
            while (existing != null && !existing.exists()) existing = existing.getParentFile();
            if (existing != null) size = new StatFs(existing.getAbsolutePath()).getTotalBytes() / 50;
        } catch (IllegalArgumentException ignored) {
        }
        return Math.max(MIN_DISK_CACHE_SIZE, Math.min(size, MAX_DISK_CACHE_SIZE));
    }
}
