package app.util

import android.util.Log

/** The app's debug log lines (the map screens' selection traces). */
object LogUtil {
    @JvmStatic
    fun debug(message: String) {
        Log.d("App", message)
    }
}
