/*
 * Returns the current time in epoch milliseconds, preferring NTP over the device clock. A cached
 * result under 24 hours old, measured by elapsedRealtime, is extrapolated without any network
 * access. Otherwise NtpSyncJob runs on the IO dispatcher with a 5-second limit, and a success is
 * stored in the cache. Timeouts, failures and exceptions fall back to System.currentTimeMillis.
 */
package app.history

import android.os.SystemClock
import app.runnable.NtpResult
import app.ui2.AppUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class NtpTimeFetch(private val cache: NtpTimeCache) {
    suspend fun fetch(): Long {
        return try {
            val nowElapsed = SystemClock.elapsedRealtime()
            val mCachedTime = cache.cachedTime
            if (mCachedTime != null && nowElapsed - cache.cachedAt < 24 * 60 * 60 * 1000L) {
                // Example: baseTime 1,000,000, synced at elapsed 500, with elapsed now at 2,500,
                // gives 1,002,000.
                val calculatedTime = mCachedTime.baseTime + (nowElapsed - mCachedTime.elapsedAtSync)
                AppUiUtils.requireStringSelfAlt("Using cached NTP time: $calculatedTime")
                return calculatedTime
            }
            val newNtpResult = NtpResult(0)
            val syncJob = CoroutineScope(Dispatchers.IO).async { NtpSyncJob(newNtpResult).sync() }
            val success = withTimeoutOrNull(5000L) {
                syncJob.await()
            }
            // A sync that timed out is cancelled so that it stops running.
            if (success == null) syncJob.cancel()
            if (success == true) {
                cache.cachedTime = newNtpResult
                cache.cachedAt = SystemClock.elapsedRealtime()
                return newNtpResult.baseTime.also { 
                    AppUiUtils.requireStringSelfAlt("NTP sync successful. Trusted time: $it")
                }
            } else {
                System.currentTimeMillis()
            }
        } catch (e: Exception) {
            AppUiUtils.logError("Error getting trusted time: ${e.message}. Falling back to system time.")
            System.currentTimeMillis()
        }
    }
}
