/*
 * Provides a lazy-list item that draws one Spacer; both modes draw the same Spacer and ignore the
 * item scope.
 */
package app.map

import U.*

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LazySpacerItem(
    val mode: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        when (mode) {
            0 -> Spacer(modifier = c_2.n(Modifier, 8))
            else -> Spacer(modifier = c_2.n(Modifier, 8))
        }
    }

    /**
     * Two shared instances, exposed as static fields through JvmField, so callers reuse them
     * rather than allocating new ones.
     */
    companion object {
        @JvmField
        val topSpacerItem = LazySpacerItem(0)

        @JvmField
        val bottomSpacerItem = LazySpacerItem(1)
    }
}
