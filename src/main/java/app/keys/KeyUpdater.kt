package app.keys

import java.security.MessageDigest

/** Adds an option's value to the digest of a disk cache key. */
interface KeyUpdater {
    fun updateDiskCacheKey(keyBytes: ByteArray, value: Any?, digest: MessageDigest)
}
