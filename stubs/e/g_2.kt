// Stand-in for AndroidX Activity's Api33Impl (an AAR this build can't use) under its minified name: g_2.a.a(activity)
// is the platform's back dispatcher of the activity (Android 13 and later).
package e

import android.app.Activity
import android.window.OnBackInvokedDispatcher

object g_2 {
    @JvmField
    val a: g_2 = this

    fun a(activity: Activity): OnBackInvokedDispatcher = activity.onBackInvokedDispatcher
}
