// Bridge, not first-commit code: wheelpicker.WheelPicker.show is the wheel picker (stand-in widget.WheelPicker) as
// lowered code calls it: modifier, row height (dp), start index, row count, visible rows, onScrollFinished, then three
// options the stand-in doesn't take, the band's look (picker.SelectorProperties), two more, the row content
// (LazyItemScope.(index)), composer, changed bits and the default mask (bit 4: three visible rows).
package wheelpicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.isDefault
import picker.SelectorProperties

object WheelPicker {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun show(
        modifier: Modifier?, itemHeight: Float, startIndex: Int, count: Int, rowCount: Int, onScrollFinished: Function1<*, *>,
        option6: Boolean, selectorProperties: SelectorProperties, option8: Any?, option9: Boolean, content: Any,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        widget.WheelPicker(
            modifier ?: Modifier, itemHeight.dp, startIndex, count, if (default.isDefault(4)) 3 else rowCount,
            onScrollFinished as (Int) -> Unit, selectorProperties,
            content = content.unchecked<@Composable LazyItemScope.(Int) -> Unit>(),
        )
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T
}
