package app.res

import U.*

import androidx.annotation.StringRes

/** String lookups for code that holds no Context: the running application's resources. */
object ResourceUtils {
    fun getStringResource(@StringRes id: Int): String =
        app.AltezoApplication.instance?.getString(id) ?: throw IllegalStateException("Context not initialized")
}
