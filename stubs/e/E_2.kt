// Stand-in for AndroidX Activity's OnBackPressedDispatcher (an AAR this build can't use) under its minified name, as
// far as its callers reach: e_4 is the platform's back dispatcher it registers with, g whether a back callback is
// enabled, and d(enabled) registers (or removes) its platform callback, which runs onBack.
package e

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

class E_2(private val onBack: Runnable) {
    @JvmField
    var e_4: OnBackInvokedDispatcher? = null

    @JvmField
    var g: Boolean = false

    private var registered: OnBackInvokedDispatcher? = null
    private val callback = OnBackInvokedCallback { onBack.run() }

    fun d(enabled: Boolean) {
        val invoker = e_4
        if (enabled && invoker != null && registered !== invoker) {
            registered?.unregisterOnBackInvokedCallback(callback)
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            registered = invoker
        } else if (!enabled && registered != null) {
            registered?.unregisterOnBackInvokedCallback(callback)
            registered = null
        }
    }
}
