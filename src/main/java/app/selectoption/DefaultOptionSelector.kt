/*
 * No-argument function object that replaces the current selection with the default options when
 * any option has the value "-1"; otherwise the selection is left as it is.
 */
package app.selectoption

import androidx.compose.runtime.MutableState
import com.altezo.android.model.SelectOptionData

class DefaultOptionSelector(
    private val options: List<SelectOptionData>,
    private val selectedOptions: MutableState<List<SelectOptionData>>,
    private val defaultOptions: List<SelectOptionData>
) : () -> Unit {
    override operator fun invoke() {
        if (options.any { it.value == "-1" }) {
            selectedOptions.value = defaultOptions
        }
    }
}
