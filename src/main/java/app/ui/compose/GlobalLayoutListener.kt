package app.ui.compose

import U.*

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.google.firebase.perf.util.FirstDrawDoneListener

/**
 * Global layout listener with two uses:
 * 0 -> reports keyboard visibility for a root view; 1 -> forwards to a [FirstDrawDoneListener].
 */
class GlobalLayoutListener private constructor(
    val kind: Int,
    val rootView: View,
    val callback: Any,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Kind 0 constructor; the lambda is stored as Any and cast back in onGlobalLayout, so it must
     * take exactly one Boolean.
     */
    constructor(rootView: View, onKeyboardVisibilityChanged: (Boolean) -> Unit) :
        this(0, rootView, onKeyboardVisibilityChanged)

    constructor(callback: FirstDrawDoneListener, rootView: View) :
        this(1, rootView, callback)

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                // Pixels of the root view below the visible frame's bottom edge, e.g. height 2000
                // and bottom 1400 give 600.
                val heightDiff = rootView.height - rect.bottom
                // The keyboard counts as open when it hides more than 15% of the root view
                val keyboardOpen = heightDiff > rootView.height * 0.15
                // Safe only because kind 0 is set solely by the lambda constructor.
                @Suppress("UNCHECKED_CAST")
                (callback as (Boolean) -> Unit)(keyboardOpen)
            }

            else -> {
                // Every layout pass is forwarded, so the listener may run more than once.
                FirstDrawDoneListener.a(callback as FirstDrawDoneListener, rootView)
            }
        }
    }
}
