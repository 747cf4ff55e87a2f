package app.common

import androidx.compose.runtime.Composer
import app.ui2.AppUiUtils
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call

/**
 * The outlined click and node helpers that the lowered result cells (app.transit.result) call under
 * this name; the key-hash one is app.ui2.AppUiUtils.updateCompositeKeyHash under another name.
 */
object ClickHandlers {

    /** Hands the tab or item [index] to the captured callback; [label] names that callback. */
    @JvmStatic
    fun invokeChecked(index: Int, label: String, callback: (Any?) -> Unit) {
        callback(index)
    }

    @JvmStatic
    fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: T.(Int) -> Unit) =
        AppUiUtils.updateCompositeKeyHash(hash, composer, key, setter)

    /** A [height] dp spacer after a column's cells, then the end of the column's node ([isNode]) or group. */
    @JvmStatic
    fun appendSpacer(modifier: Modifier, height: Int, composer: Composer, isNode: Boolean) {
        composer.call(0) { Spacer(modifier.height(height.dp)) }
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
