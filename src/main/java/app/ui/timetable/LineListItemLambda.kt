/*
 * Stores a composable call's arguments in loosely typed slots and, when invoked with a composer,
 * replays one of two composables chosen by kind. The same slots are cast to different types in
 * each branch, so whoever builds this must fill them to match kind.
 */
package app.ui.timetable

import U.*

import app.ui.transit.ReorderableState
import com.bumptech.glide.c_2
import com.altezo.android.model.LineDirectionItemDTO
import lambdas.ComposableLambda
import androidx.compose.runtime.Composer
import runtime.ComposeUtils
import ui.Modifier

internal class LineListItemLambda(
    private val kind: Int,
    private val stringArg: String,
    private val flag: Boolean,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
    private val callback: Any?,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        // Bit 0 is set once here, so both branches pass the same flags.
        val changed = ComposeUtils.updateChangedFlags(changedFlags or 1)
        if (kind != 0) {
            c_2.i(
                primary as androidx.compose.foundation.lazy.a_2,
                secondary as ReorderableState,
                stringArg,
                tertiary as Modifier,
                flag,
                quaternary as Modifier,
                callback as ComposableLambda,
                composer,
                changed
            )
            return
        }
        // With kind 0, primary must be a String and the next three slots must be Lists, or a cast
        // throws ClassCastException; list element types are not checked here.
        renderStationLines(
            flag,
            stringArg,
            primary as String,
            secondary as List<LineDirectionItemDTO>,
            tertiary as List<*>,
            quaternary as List<*>,
            callback as Function1<LineDirectionItemDTO, Unit>,
            composer,
            changed
        )
    }
}
