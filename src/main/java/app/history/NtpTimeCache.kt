package app.history

import android.content.Context
import app.runnable.NtpResult

/**
 * In-memory cache of the last successful NTP sync.
 */
class NtpTimeCache(val context: Context) {
    /**
     * Both fields are volatile so concurrent fetch callers see the latest sync.
     */
    @Volatile var cachedTime: NtpResult? = null
    @Volatile var cachedAt: Long = 0
}
