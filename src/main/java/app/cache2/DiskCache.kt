/*
 * Wraps an optional byte source as a cache that can be closed once. Closing marks it closed and
 * closes the source, after which getCache refuses to hand the source out.
 */
package app.cache2

import app.compose.theme.ConditionScreen
import app.io.ByteSource
import app.io.CacheLog
import app.util.DiskCacheUtils
import java.io.File

class DiskCache(
    private val cache: ByteSource?,
    cacheDirectory: File,
    private val storage: ConditionScreen,
) : CacheBase() {

    private var closed = false

    /**
     * The directory is checked at construction and is not kept.
     */
    init {
        if (!cacheDirectory.isDirectory) {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    override fun getStorage(): ConditionScreen = storage

    @Synchronized
    override fun close() {
        closed = true
        cache?.let { DiskCacheUtils.close(it) }
    }

    /**
     * Synchronized with close, so once close has finished, a caller never gets the source.
     */
    @Synchronized
    override fun getCache(): ByteSource {
        if (closed) {
            throw IllegalStateException("closed")
        }
        val cache = this.cache
        if (cache == null) {
            // Without a source there is nothing to read from; this path always throws.
            val logger = CacheLog.errorLogger
            logger.read(null!!)
            throw NullPointerException()
        }
        return cache
    }
}
