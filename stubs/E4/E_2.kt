// Stand-in, not first-commit code: Volley's VolleyLog under its shortened name: a() formats a message the way the
// log lines read, d() writes it at debug level.
package E4

import android.util.Log
import java.util.Locale

object E_2 {
    @JvmStatic
    fun a(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    @JvmStatic
    fun d(format: String, vararg args: Any?) {
        Log.d("Volley", a(format, *args))
    }
}
