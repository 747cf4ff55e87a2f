package core

import android.content.Context
import android.content.SharedPreferences

/** The push SDK's stored settings (the app name that a rich push's dialog shows when it has no title). */
class RichPushPreferences(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = prefs

    companion object {
        private const val NAME = "quataren_rich_push"

        /** The one instance; callers create it under [lock]. */
        @JvmStatic
        var instance: RichPushPreferences? = null

        @JvmStatic
        val lock = Any()
    }
}
