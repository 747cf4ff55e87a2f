/*
 * Sends debug and info lines to Android's log; d, log and every top-level helper but logInfo route
 * to debug.
 */
package log

import android.util.Log

/** The app's debug log: each line goes to Android's log under the app's tag. */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(message: String) = debug(message)

    @JvmStatic
    fun log(message: String) = debug(message)

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }
}

fun logDebug(message: String) = Logger.debug(message)

/**
 * JvmName keeps this extension's JVM name apart from the plain logDebug function, whose signature
 * would otherwise clash.
 */
@JvmName("logDebugOf")
fun String.logDebug() = Logger.debug(this)

fun logInfo(message: String) = Logger.info(message)

fun requireStringSelfAlt(message: String) = Logger.debug(message)

@JvmName("requireStringSelfAltOf")
fun String.requireStringSelfAlt() = Logger.debug(this)
