package preference

import android.content.Context
import android.content.SharedPreferences

/**
 * The push settings of the older push service, kept in the general settings file under the same
 * "fcm_push" flag that the settings screens and the token requests read (true until turned off).
 */
class PreferenceStore private constructor(private val prefs: SharedPreferences) {

    var pushInfoPermit: Boolean
        get() = prefs.getBoolean("fcm_push", true)
        set(value) {
            prefs.edit().putBoolean("fcm_push", value).apply()
        }

    companion object {
        fun get(context: Context): PreferenceStore =
            PreferenceStore(context.getSharedPreferences("general_settings_ver4", Context.MODE_PRIVATE))
    }
}
