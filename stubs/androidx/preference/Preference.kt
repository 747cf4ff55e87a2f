// Stand-in for androidx.preference (an AAR this build can't resolve): a preference bound to its context, the
// list and text kinds, and the summary provider that app.media.AppSupport and app.cache.HttpFetcher implement.
package androidx.preference

import android.content.Context

open class Preference(val context: Context) {
    fun interface SummaryProvider<T : Preference> {
        fun provideSummary(preference: T): CharSequence?
    }
}

open class ListPreference(context: Context) : Preference(context) {
    /** The chosen entry's label, null while none is chosen. */
    var entry: CharSequence? = null
}

open class EditTextPreference(context: Context) : Preference(context) {
    /** The text entered, null while none is. */
    var text: String? = null
}

/** The preference's context under its minified name (EditTextPreference.a). */
val EditTextPreference.a: Context get() = context
