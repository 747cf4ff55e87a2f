/*
 * Wraps a section key, type label and click callback as a (Composer, Int) composable function that
 * draws ActionButton with those stored values when invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.runtime.Composer
class ClickableItemContent(
    private val sectionKey: Long,
    private val typeLabel: String,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        ActionButton(sectionKey, typeLabel, onClick, composer, U.e_2.P(changed or 1))
    }
}
