// Stand-in for androidx.core's KeyEventDispatcher.Component (an AAR this build can't use) under its minified name:
// the activity's own key dispatch, without the compat steps.
package androidx.core.view

import android.view.KeyEvent

interface k_2 {
    fun superDispatchKeyEvent(event: KeyEvent): Boolean
}
