// Bridge, not first-commit code: D.V_2.a(modifier, horizontalArrangement, verticalArrangement, maxItemsInEachRow,
// maxLines, overflow, content, composer, changed, default) stands for foundation-layout's FlowRow as lowered code calls
// it (the three after the arrangements left at their defaults when the mask says so).
@file:OptIn(ExperimentalLayoutApi::class)
@file:Suppress("UNCHECKED_CAST")

package D

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

object V_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
        maxItemsInEachRow: Int, maxLines: Int, overflow: Any?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        FlowRow(
            modifier ?: Modifier, horizontalArrangement, verticalArrangement,
            maxItemsInEachRow = if (default and 8 != 0) Int.MAX_VALUE else maxItemsInEachRow,
            maxLines = if (default and 16 != 0) Int.MAX_VALUE else maxLines,
            content = content.unchecked<@Composable FlowRowScope.() -> Unit>(),
        )
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    private fun <T> Any.unchecked() = this as T
}
