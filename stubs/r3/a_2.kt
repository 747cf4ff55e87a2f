// Stand-in, not first-commit code: r3.a_2 is the preference summary provider under its minified name (e = provideSummary).
package r3

import androidx.preference.Preference

interface a_2 {
    fun e(preference: Preference): CharSequence?
}
