package logging

import android.util.Log

/** The app's debug log: every level goes to android.util.Log under one tag. */
object AppLogger {
    private const val TAG = "App"

    /** The same logger, for callers that name it AppLogger.logger. */
    val logger: AppLogger get() = this

    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    @JvmOverloads
    fun d(message: String?, e: Throwable? = null) {
        Log.d(TAG, message.toString(), e)
    }

    @JvmOverloads
    fun debug(message: String?, e: Throwable? = null) = d(message, e)

    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun logInfo(message: String?) = info(message)

    fun warn(message: String?) = logWarning(message)

    fun logWarning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmOverloads
    fun error(message: String?, e: Throwable? = null) {
        Log.e(TAG, message.toString(), e)
    }

    @JvmOverloads
    fun logError(message: String?, e: Throwable? = null) = error(message, e)
}
