package capture


import U.*
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import android.view.View
import kotlin.jvm.internal.Ref

/** Records the vertical scroll position once the earlier position has been restored. */
class ScrollRestoreListener(
    private val isScrollRestored: Ref.ObjectRef<MutableState<Boolean>>,
    private val scrollY: MutableIntState
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, newScrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Positions reported before restoration finishes are dropped so they cannot overwrite the
        // saved value.
        if (isScrollRestored.element.value) {
            scrollY.intValue = newScrollY
        }
    }
}
