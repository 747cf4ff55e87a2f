package app.common

import androidx.compose.runtime.Composer
import app.ui2.AppUiUtils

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
}
