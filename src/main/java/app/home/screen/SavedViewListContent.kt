/*
 * Composable content lambda that keeps the saved-view list, its four click callbacks, the padding,
 * the state and the caller's changed flags. On invoke it forwards all of them, with the composer,
 * to AirportField.SavedViewList. The suppression lets the file reach runtime members such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.screen

import U.*
import app.compose.theme.AirportField

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags

class SavedViewListContent(
    private val listSV: List<*>,
    private val clickOpenStation: Function0<Unit>,
    private val clickSwapStation: Function0<Unit>,
    private val clickRemoveSV: Function1<Any?, Unit>,
    private val clickEditSV: Function1<Any?, Unit>,
    private val padding: Float,
    private val state: L9.o_2,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changed value is used, not the invoke parameter; or 1 sets bit 0 before
        // updateChangedFlags adjusts the flags.
        AirportField.SavedViewList(
            listSV,
            clickOpenStation,
            clickSwapStation,
            clickRemoveSV,
            clickEditSV,
            padding,
            state,
            composer,
            updateChangedFlags(this.changed or 1)
        )
    }
}
