/*
 * Stores a Modifier, a float, a SelectorOptions, a change-flags int and a kind. On invoke it calls
 * StarRowSelector when kind is 0, or SelectorOptionsPadded for any other value, passing the float
 * as size or height.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.picker

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.text.ComposeUtils

class SelectorOptionsLambda(
    private val composer: Modifier,
    private val width: Float,
    private val selectorOptions: SelectorOptions,
    private val changed: Int,
    private val kind: Int
): Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when ( kind ){
            0 -> ComposeUtils.StarRowSelector(
                composer = composer,
                size = width,
                selectorOptions = selectorOptions,
                changedFlags = p1,
                changed = updateChangedFlags(changed or 1)
            )
            else -> {
                // Both branches pass the received Composer as changedFlags, and changed with bit 0
                // set through updateChangedFlags; the second invoke argument is not read.
                ComposeUtils.SelectorOptionsPadded(
                    composer = composer,
                    height = width,
                    options = selectorOptions,
                    changedFlags = p1,
                    changed = updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
