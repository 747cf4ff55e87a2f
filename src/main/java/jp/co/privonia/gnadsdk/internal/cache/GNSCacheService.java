/*
 * Keeps one process-wide DiskLruCache in a "privonia-cache" folder inside the app's cache
 * directory and offers static put, get, contains and path lookups on it. initialize or
 * initializeDiskCache must succeed first; until then each lookup returns false, null or 0. Every
 * caller key is hashed with createValidDiskCacheKey, and each entry holds a single value at index
 * 0. Writes copy a stream into an editor and commit it, and reads copy the whole value into a byte
 * array.
 */
package jp.co.privonia.gnadsdk.internal.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import com.jakewharton.disklrucache.DiskLruCache;

/**
 * Service for cache
 */
public class GNSCacheService {

	/**
	 * Shared by all callers and null until initializeDiskCache opens it.
	 */
	private static DiskLruCache sDiskLruCache;
	private final static String TAG = "GNSCacheService";

	private static final int DISK_CACHE_INDEX = 0;
	/**
	 * One value per entry, so DiskLruCache keeps each entry as the single file "<hash>.0".
	 */
	private static final int VALUE_COUNT = 1;
	/**
	 * DiskLruCache.open clears an existing cache when this number differs from the one stored in
	 * its journal.
	 */
	private static final int APP_VERSION = 1;

	static final String UNIQUE_CACHE_NAME = "privonia-cache";

	public static boolean putToDiskCache(String key, byte[] content) {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content);
		return putToDiskCache(key, byteArrayInputStream);
	}
	public static boolean putToDiskCache(String key, InputStream inputStream) {
		if (sDiskLruCache == null) {
			return false;
		}

		DiskLruCache.Editor editor = null;
		OutputStream os = null;
		boolean ret;
		ret = false;
		GNAdLogger.getInstance().debug_i(TAG, "putToDiskCache createValidDiskCacheKey(key)=" + createValidDiskCacheKey(key));
		try {
			// edit returns null while another edit of the same key is still open, and that case
			// returns false.
			editor = sDiskLruCache.edit(createValidDiskCacheKey(key));
			if (editor == null) {
				return false;
			}

			os = new BufferedOutputStream(editor.newOutputStream(DISK_CACHE_INDEX));
			GNSStreams.copyContent(inputStream, os);

			os.flush();
			// The value stream is closed before commit so the committed file holds all copied
			// bytes.
			os.close();
			sDiskLruCache.flush();

			editor.commit();
			GNAdLogger.getInstance().debug_i(TAG, "putToDiskCache editor.commit()");
			ret = true;
		}
		catch (Exception e) {
			GNAdLogger.getInstance().debug_e(TAG, "Unable to put to DiskLruCache. " + e.getMessage());
			// On any failure the stream is closed and the edit aborted so the key is not left
			// locked, and the method returns false.
			try {
				if (os != null) {
					os.close();
				}
			} catch (IOException ignored) {
			}
			try {
				if (editor != null) {
					editor.abort();
				}
			} catch (IOException ignored) {
			}
			return false;
		}
		GNAdLogger.getInstance().debug_i(TAG, "putToDiskCache ret=" + ret);

		return ret;
	}

	@Deprecated
	public static void clearCache() {
		if (sDiskLruCache != null) {
			try {
				sDiskLruCache.delete();
			} catch (IOException e) {
				GNAdLogger.getInstance().debug_e(TAG, "clearCache ignore " + e.getMessage());
			}
		}
	}

	public static boolean containsKeyDiskCache(String key) {
		if (sDiskLruCache == null) {
			return false;
		}

		boolean ret;
		try {
			// The snapshot holds open streams, so it is closed at once; any exception counts as
			// "not present".
			DiskLruCache.Snapshot snapshot = sDiskLruCache.get(createValidDiskCacheKey(key));
			ret = snapshot != null;
			if (snapshot != null) {
				snapshot.close();
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * create hashed DiskCacheKey value
	 */
	public static String createValidDiskCacheKey(String key) {
		// Every method hashes through this, so callers pass raw keys and the same raw key always
		// maps to the same entry.
		return GNSUtils.sha1(key);
	}

	public static File getDiskCacheDirectory(Context context) {
		File cacheDir = context.getCacheDir();
		// With no cache directory, initializeDiskCache returns false and the cache stays unopened.
		if (cacheDir == null) {
			return null;
		}

		String cachePath = cacheDir.getPath();

		GNAdLogger.getInstance().debug_i(TAG, "cachePath=" + cachePath);

		// The result is "<cacheDir>/privonia-cache", the folder that DiskLruCache.open receives.
		return new File(cachePath + File.separator + UNIQUE_CACHE_NAME);
	}

	@Deprecated
	public static DiskLruCache getDiskLruCache() {
		return sDiskLruCache;
	}

	public static String getFilePathDiskCache(String key) {
		if (sDiskLruCache == null) {
			return null;
		}

		// The path is built from DiskLruCache's file naming, "<hash>.0", and is returned whether
		// or not that entry exists.
		return sDiskLruCache.getDirectory() + File.separator + createValidDiskCacheKey(key) + "." + DISK_CACHE_INDEX;
	}

	public static byte[] getFromDiskCache(String key) {
		if (sDiskLruCache == null) {
			return null;
		}

		DiskLruCache.Snapshot snapshot = null;
		byte[] ret;
		ret = null;
		try {
			snapshot = sDiskLruCache.get(createValidDiskCacheKey(key));
			if (snapshot != null) {
				InputStream is = snapshot.getInputStream(DISK_CACHE_INDEX);
				if (is != null) {
					// The buffer is sized from the stored length, so the whole value is held in
					// memory; readStream fills it.
					byte[] buf = new byte[(int)snapshot.getLength(DISK_CACHE_INDEX)];
					ret = buf;
					BufferedInputStream bis = new BufferedInputStream(is);
					try {
						GNSStreams.readStream(bis, buf);
					}
					finally {
						GNSStreams.closeStream(bis);
					}
				}
			}
		} catch (Exception e) {
			GNAdLogger.getInstance().debug_e(TAG, "Unable to get from DiskLruCache. " + e.getMessage());
			// A read error gives null, the same result as a missing entry, and the finally block
			// closes the snapshot in every case.
			ret = null;
		}
		finally {
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return ret;
	}

	public static long getMaxSize() {
		if (sDiskLruCache != null) {
			return sDiskLruCache.getMaxSize();
		}
		GNAdLogger.getInstance().debug_e(TAG, "getMaxSize sDiskLruCache is null");
		// 0 means the cache has not been opened.
		return 0;
	}

	/**
	 * Initialize the Cache Service
	 * @param context Context
	 */
	public static void initialize(Context context) {
		initializeDiskCache(context);
	}

	public static boolean initializeDiskCache(Context context) {
		// Only the first successful call opens the cache; later calls return true and ignore their
		// context.
		if (sDiskLruCache == null) {
			File diskCacheDir = getDiskCacheDirectory(context);
			if (diskCacheDir == null) {
				return false;
			}

			long max = GNSDeviceUtils.diskCacheSizeBytes(diskCacheDir);
			GNAdLogger.getInstance().debug_i(TAG, "diskCacheSizeBytes=" + max);
			try {
				sDiskLruCache = DiskLruCache.open(diskCacheDir, APP_VERSION, VALUE_COUNT, max);
			} catch (IOException e) {
				// The field stays null on failure, so a later call can try to open the cache
				// again.
				GNAdLogger.getInstance().debug_i(TAG, "Unable to create DiskLruCache. " + e.getMessage());
				return false;
			}
		}

		return true;
	}

}
