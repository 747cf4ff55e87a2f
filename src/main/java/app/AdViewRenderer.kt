package app

import android.app.Application
import android.util.Log

/**
 * Holds the application for code that reads resources outside a screen (the commuter fare cell headers); the
 * application sets it at its start (through TransitComposables.application); one holder, app.AltezoApplication.instance.
 * Also the app's error log line for such code.
 */
object AdViewRenderer {
    var application: Application?
        get() = AltezoApplication.instance
        set(value) { AltezoApplication.instance = value }

    /** The application's string [id] (TransitComposables.getStringResource's rule: no application, no string). */
    @JvmStatic
    fun getStringResource(id: Int): String =
        application?.getString(id) ?: throw IllegalStateException("Context not initialized")

    /** Writes [message] to the error log. */
    @JvmStatic
    fun logError(message: String) {
        Log.e("App", message)
    }
}
