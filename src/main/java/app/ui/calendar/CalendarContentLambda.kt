/*
 * Carries the arguments of one of two composable calls so they can be replayed later as a
 * two-argument function that takes a Composer and a number. A kind of 0 comes from the grid
 * constructor and replays GridLayouts.lazyGrid; a kind of 1 comes from the month constructor and
 * replays MonthView.monthGrid. Both constructors put their arguments into the same shared fields
 * by position, so invoke has to cast each field back to the type its kind stored there.
 */
package app.ui.calendar

import U.*

import calendarmodel.MonthConfig
import calendarview.MonthView
import gestures.FlingBehavior
import grid.GridLayouts
import java.time.LocalDate
import java.time.YearMonth
import kotlin.jvm.internal.Lambda
import modifier.Modifier
import androidx.compose.runtime.Composer
import runtime.ComposerFlags
import spacing.HorizontalArrangement
import spacing.PaddingValues
import spacing.VerticalArrangement

/**
 * The primary constructor is private, so only the two secondary constructors set kind, and that
 * keeps each field's type matching the cast invoke uses for that kind.
 */
class CalendarContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val modifier: Modifier,
    @JvmField val stateArg: Any?,
    @JvmField val configArg: Any?,
    @JvmField val itemsArg: Any?,
    @JvmField val firstFlag: Boolean,
    @JvmField val extraArg: Any?,
    @JvmField val secondFlag: Boolean,
    @JvmField val firstBlock: Any?,
    @JvmField val secondBlock: Any?,
    @JvmField val content: Function<*>,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Grid form: the state goes into stateArg, the slots into configArg, the padding into
     * itemsArg, the fling behavior into extraArg, and the two arrangements into firstBlock and
     * secondBlock.
     */
    constructor(
        modifier: Modifier,
        state: GridState,
        slots: GridSlotsProvider,
        contentPadding: PaddingValues,
        reverseLayout: Boolean,
        flingBehavior: FlingBehavior,
        userScrollEnabled: Boolean,
        verticalArrangement: VerticalArrangement,
        horizontalArrangement: HorizontalArrangement,
        content: Function1<*, *>,
        changed: Int,
        changed1: Int,
    ) : this(
        0, modifier, state, slots, contentPadding, reverseLayout, flingBehavior, userScrollEnabled,
        verticalArrangement, horizontalArrangement, content, changed, changed1
    )

    /**
     * Month form: the month goes into stateArg, the config into configArg, the items into itemsArg
     * and the nullable date into extraArg, so a null date reaches monthGrid as null.
     */
    constructor(
        month: YearMonth,
        firstFlag: Boolean,
        config: MonthConfig,
        items: List<*>,
        date: LocalDate?,
        modifier: Modifier,
        secondFlag: Boolean,
        firstBlock: Function4<*, *, *, *, *>,
        secondBlock: Function4<*, *, *, *, *>,
        content: Function3<*, *, *, *>,
        changed: Int,
        changed1: Int,
    ) : this(
        1, modifier, month, config, items, firstFlag, date, secondFlag,
        firstBlock, secondBlock, content, changed, changed1
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Composer; any other value fails here with
        // ClassCastException.
        val composer = p1 as Composer
        // Any kind other than 0 takes the month branch, and the constructors only ever set 0 or 1.
        when (kind) {
            0 -> {
                (p2 as Number).toInt()
                // The low bit of changed is set before its flags are updated, while changed1 is
                // updated as it is.
                val changedFlags = ComposerFlags.updateChangedFlags(changed or 1)
                val changedFlags1 = ComposerFlags.updateChangedFlags(changed1)
                GridLayouts.lazyGrid(
                    modifier, stateArg as GridState, configArg as GridSlotsProvider, itemsArg as PaddingValues,
                    firstFlag, extraArg as FlingBehavior, secondFlag, firstBlock as VerticalArrangement,
                    secondBlock as HorizontalArrangement, content as Function1<Any?, Unit>, composer,
                    changedFlags, changedFlags1
                )
            }
            else -> {
                (p2 as Number).toInt()
                MonthView.monthGrid(
                    stateArg as YearMonth, firstFlag, configArg as MonthConfig, itemsArg as List<Nothing>,
                    extraArg as LocalDate?, modifier, secondFlag,
                    firstBlock as Function4<Any?, Any?, Any?, Any?, Unit>,
                    secondBlock as Function4<Any?, Any?, Any?, Any?, Unit>,
                    content as Function3<Any?, Any?, Any?, Unit>, composer,
                    ComposerFlags.updateChangedFlags(changed or 1), ComposerFlags.updateChangedFlags(changed1)
                )
            }
        }
        // Both branches end here with Unit, because the replayed calls return no value.
        return Unit
    }
}
