/*
 * Holds the arguments of one route cell and calls c_2.b again with those same arguments through
 * the (Composer, Int) function type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class RouteCellWrapper(
    private val modifier: Modifier,
    private val rowIndex: Int,
    private val isSelected: Int?,
    private val normalBg: Long,
    private val selectedBg: Long,
    private val click: () -> Unit,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {

    // 重组时以相同参数再次调用该单元格
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags argument is ignored: the stored changed mask gets its lowest
        // bit set before updateChangedFlags, and default is passed through unchanged.
        com.bumptech.glide.c_2.b(
            modifier,
            rowIndex,
            isSelected,
            normalBg,
            selectedBg,
            click,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
