// Stand-in for androidx.core's ViewCompat.UnhandledKeyEventManager (an AAR this build can't use) under its minified
// name: what one root view remembers for unhandled key events below API 28 (app.ui3.AppUiUtils.dispatchUnhandledKeyEvent
// fills it): a = views holding listeners, b = key code -> the view that captured it, c = the last event seen.
package androidx.core.view

import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class X_2 {
    @JvmField var a: WeakHashMap<View, Boolean>? = null
    @JvmField var b: SparseArray<WeakReference<View>>? = null
    @JvmField var c: WeakReference<KeyEvent>? = null
}
