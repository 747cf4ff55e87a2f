package app.media

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small shared helpers. An instance is a tagged holder that a store keeps under its kind
 * (25: the last-train alarm store, 26: the transit history store).
 */
class AppUtils(val kind: Int) {
    companion object {
        /** Formats a time in milliseconds with the given pattern in the default locale and zone. */
        @JvmStatic
        fun formatDate(timeMillis: Long, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

        /** Appends name, after "・" when the builder already holds text. */
        @JvmStatic
        fun appendWithSeparator(sb: StringBuilder, name: String?) {
            if (sb.isNotEmpty()) {
                sb.append("・")
            }
            sb.append(name)
        }

        /** A provider may not hand out null: throws with the message that dependency graphs use. */
        @JvmStatic
        fun <T> checkProvidesNotNull(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
