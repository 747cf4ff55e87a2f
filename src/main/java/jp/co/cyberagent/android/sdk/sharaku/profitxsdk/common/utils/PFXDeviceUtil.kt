/*
 * Chooses a disk cache size from the total size of the file system that holds a directory. It also
 * declares a small enum of numbered device info codes.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import android.os.StatFs

import java.io.File

object PFXDeviceUtil {

    fun diskCacheSizeBytes(dir: File, minSize: Long): Long {
        var min = minSize
        var size: Long = 0
        if (min == 0L) {
            min = 4194304L
        }
        try {
            val statFs = StatFs(dir.absolutePath)
            val available = statFs.blockCountLong * statFs.blockSizeLong
            size = available / 90
        } catch (e: IllegalArgumentException) {
        }

        // Total bytes (block count times block size) divided by 90, capped at 10485760 and floored
        // at min. For example, 900,000,000 total bytes gives 10,000,000. If StatFs throws, size
        // stays 0 and min is returned. If min is above the cap, min wins because the floor is
        // applied last.
        return size.coerceAtMost(10485760L).coerceAtLeast(min)

    }

    enum class PFXDeviceInfo private constructor(private val code: Int) {
        IDFA(0),
        OPTOUT(1);

        fun getValue(): Int {
            return this.code
        }

        fun value(): Int {
            return this.code
        }
    }
}
