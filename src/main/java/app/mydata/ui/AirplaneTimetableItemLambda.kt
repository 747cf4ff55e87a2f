/*
 * Renders one row of a saved airplane timetable list. invoke reads the row position, takes that
 * row's saved entry, rounds the card at the list ends and passes the entry to TimetableItem with
 * three click callbacks. Each callback is an AirportSwapAction built from the shared
 * HomeDataActions and the entry, and it is remembered in its own replace group. lastIndex is read
 * on every call, so a value changed after construction applies at the next recomposition.
 */
package app.mydata.ui

import U.*

import com.altezo.android.model.AirplaneTimetableDataSave
import graphics.ColorValue
import homedata.HomeDataActions
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import runtime.EmptyMarker
import shape.Corners
import androidx.compose.ui.Modifier
import widget.TimetableItemKt

/** Item content for the saved airplane timetable list; the first and last rows get rounded corners. */
class AirplaneTimetableItemLambda(
    @JvmField val timetableData: List<*>,
    @JvmField val lastIndex: Ref.IntRef,
    @JvmField val enableClick: Boolean,
    @JvmField val disableClick: Boolean,
    @JvmField val callbacks: HomeDataActions?
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val position = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changedFlags = (p4 as Number).toInt()
        // Skip test: when bits 0x30 are unset, the composer is asked about position and 32
        // (changed) or 16 (same) is merged in. Example: flags 128 with an unchanged position give
        // 144, and 144 masked with 0x91 is 144, so the row is skipped if the composer allows it.
        // Flags 0 give 16, which fails the test, so the row recomposes.
        if (((if ((changedFlags and 0x30) == 0) changedFlags or (if ((composer as Composer).changed(position)) 32 else 16) else changedFlags) and 0x91) == 144
            && (composer as Composer).skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val save = timetableData[position] as AirplaneTimetableDataSave?
            val isLast = position == lastIndex.element - 1
            // lastIndex.element is treated as a count, so element 5 makes position 4 the last row.
            // The first two radii are 12 only at position 0 and the last two only on the last row,
            // so a one-row list gets all four.
            val itemModifier: Modifier = androidx.compose.foundation.a_2.b(
                Modifier, ColorValue.itemBackground,
                Corners.rounded(
                    if (position == 0) 12.0f else 0.0f, if (position == 0) 12.0f else 0.0f,
                    if (isLast) 12.0f else 0.0f, if (isLast) 12.0f else 0.0f
                )
            )
            val hasNext = !isLast
            val impl = composer as Composer
            impl.startReplaceGroup(-1689311342)
            val actions = callbacks
            // The non-short-circuit or makes both changedInstance calls run on every pass, which
            // keeps the composer's slot order stable.
            val firstChanged = impl.changedInstance(actions) or impl.changedInstance(save)
            var firstValue = impl.rememberedValue()
            val empty: EmptyMarker = ComposerValues.empty
            if (firstChanged || firstValue === empty) {
                firstValue = AirportSwapAction(actions, save, 2)
                impl.updateRememberedValue(firstValue)
            }
            val firstAction = firstValue as Function0<*>
            impl.endReplaceGroup()
            impl.startReplaceGroup(-1689306309)
            val secondChanged = impl.changedInstance(actions) or impl.changedInstance(save)
            var secondValue = impl.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = AirportSwapAction(actions, save, 3)
                impl.updateRememberedValue(secondValue)
            }
            val secondAction = secondValue as Function0<*>
            impl.endReplaceGroup()
            impl.startReplaceGroup(-1689308846)
            val thirdChanged = impl.changedInstance(actions) or impl.changedInstance(save)
            var thirdValue = impl.rememberedValue()
            if (thirdChanged || thirdValue === empty) {
                thirdValue = AirportSwapAction(actions, save, 4)
                impl.updateRememberedValue(thirdValue)
            }
            val thirdAction = thirdValue as Function0<*>
            impl.endReplaceGroup()
            TimetableItemKt.TimetableItem(
                itemModifier, save, hasNext, enableClick, disableClick,
                firstAction, secondAction, thirdAction, impl, 0, 0
            )
        }
        return Unit
    }
}
