package app.log

import android.util.Log

/** The helpers' log lines, written to Android's log under one tag. */
object AppLogger {
    private const val TAG = "App"

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
