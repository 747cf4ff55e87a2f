/*
 * Packs the arguments of one of three composables into fixed generic slots and calls that
 * composable when invoked. Each public constructor fixes kind and writes its arguments into the
 * slots in its own order. Invoke then casts each slot back to the type its target expects. A
 * constructor and its branch in invoke must agree on the slot order, because moving one argument
 * on either side breaks every later cast.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import app.ui.input.InputComponents
import app.ui.picker.TransitPickers
import java.io.Serializable
import java.time.LocalDate

// kind 0: text input, 1: date and time picker, 2: date list and time picker
class PickerDialogLambda private constructor(
    val kind: Int,
    val primaryValue: Serializable?,
    val secondaryValue: Serializable?,
    val tertiaryValue: Any?,
    val quaternaryValue: Any?,
    val onFirstChange: Function1<*, *>?,
    val onSecondChange: Function1<*, *>?,
    val fifthValue: Any?,
    val onThirdChange: Function1<*, *>?,
    val sixthValue: Any?,
    val seventhValue: Any?,
    val eighthValue: Any?,
    val changedBits: Int,
    val changedBits2: Int,
    val defaultBits: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * For kind 0 the arguments fill the slots in their own order, and the three int values go to
     * their same-named slots.
     */
    constructor(
        textValue: String,
        secondaryValue: String?,
        tertiaryValue: D.s0_2?,
        modifier: g0.r?,
        onFirstChange: Function1<*, *>?,
        onSecondChange: Function1<*, *>?,
        fifthValue: Function0<*>?,
        onThirdChange: Function1<*, *>?,
        sixthValue: Function0<*>?,
        seventhValue: Function0<*>?,
        eighthValue: l0.o_2?,
        changedBits: Int,
        changedBits2: Int,
        defaultBits: Int,
    ) : this(
        0,
        textValue,
        secondaryValue,
        tertiaryValue,
        modifier,
        onFirstChange,
        onSecondChange,
        fifthValue,
        onThirdChange,
        sixthValue,
        seventhValue,
        eighthValue,
        changedBits,
        changedBits2,
        defaultBits,
    )

    /**
     * Here the slots are filled out of order, for example hours into tertiaryValue and
     * onDateChanged into onFirstChange, and selectedType is stored in the changedBits slot.
     */
    constructor(
        date: LocalDate?,
        onDateChanged: Function1<*, *>?,
        listTypeTransit: Array<String>?,
        selectedType: Int,
        onTypeTransitChanged: Function1<*, *>?,
        hours: java.util.ArrayList<*>?,
        hourIndex: Int?,
        onStateHourChange: Function1<*, *>?,
        minutes: java.util.ArrayList<*>?,
        minuteIndex: Int?,
        onStateMinuteChange: Function1<*, *>?,
        extras: Map<*, *>?,
        changedBits2: Int,
        defaultBits: Int,
    ) : this(
        1,
        date,
        listTypeTransit,
        hours,
        hourIndex,
        onDateChanged,
        onTypeTransitChanged,
        minutes,
        onStateHourChange,
        minuteIndex,
        onStateMinuteChange,
        extras,
        selectedType,
        changedBits2,
        defaultBits,
    )

    /**
     * Here listTypeTransit takes primaryValue and onTypeTransitChanged takes onFirstChange. Dates,
     * dateIndex and onStateDateChange fill the sixth to eighth slots, and selectedType again sits
     * in changedBits.
     */
    constructor(
        listTypeTransit: Array<String>?,
        selectedType: Int,
        onTypeTransitChanged: Function1<*, *>?,
        hours: java.util.ArrayList<*>?,
        hourIndex: Int?,
        onStateHourChange: Function1<*, *>?,
        minutes: java.util.ArrayList<*>?,
        minuteIndex: Int?,
        onStateMinuteChange: Function1<*, *>?,
        dates: java.util.ArrayList<*>?,
        dateIndex: Int?,
        onStateDateChange: Function1<*, *>?,
        changedBits2: Int,
        defaultBits: Int,
    ) : this(
        2,
        listTypeTransit,
        hours,
        hourIndex,
        minutes,
        onTypeTransitChanged,
        onStateHourChange,
        minuteIndex,
        onStateMinuteChange,
        dates,
        dateIndex,
        onStateDateChange,
        selectedType,
        changedBits2,
        defaultBits,
    )

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Kind 0 passes changedBits with its lowest bit set and changedBits2 through
                // U.e_2.P, and passes defaultBits unchanged.
                InputComponents.InputTextField(
                    primaryValue as String,
                    secondaryValue as String?,
                    tertiaryValue as D.s0_2?,
                    quaternaryValue as g0.r?,
                    onFirstChange as Function1<Any?, Unit>?,
                    onSecondChange as Function1<Any?, Unit>?,
                    fifthValue as Function0<Unit>?,
                    onThirdChange as Function1<Any?, Unit>?,
                    sixthValue as Function0<Unit>?,
                    seventhValue as Function0<Unit>?,
                    eighthValue as l0.o_2?,
                    composer,
                    U.e_2.P(changedBits or 1),
                    U.e_2.P(changedBits2),
                    defaultBits,
                )
            }

            1 -> {
                // Trace for kind 1: the call receives date, onDateChanged, listTypeTransit,
                // selectedType (from changedBits), onTypeTransitChanged, hours, hourIndex,
                // onStateHourChange, minutes, minuteIndex, onStateMinuteChange and extras, which
                // restores the constructor's order. The lowest bit is set on changedBits2 because
                // changedBits carries the selection. The lists, array and callbacks are cast to
                // non-null types and so must not be null.
                TransitPickers.DateTimePicker(
                    primaryValue as LocalDate?,
                    onFirstChange as Function1<Any?, Unit>,
                    secondaryValue as Array<String>,
                    changedBits,
                    onSecondChange as Function1<Any?, Unit>,
                    tertiaryValue as java.util.ArrayList<Any?>,
                    quaternaryValue as Int?,
                    onThirdChange as Function1<Any?, Unit>,
                    fifthValue as java.util.ArrayList<Any?>,
                    sixthValue as Int?,
                    seventhValue as Function1<Any?, Unit>,
                    eighthValue as Map<Any?, Any?>?,
                    composer,
                    U.e_2.P(changedBits2 or 1),
                    U.e_2.P(defaultBits),
                )
            }

            else -> {
                // Kind 2 also restores its constructor's order: listTypeTransit, selectedType and
                // onTypeTransitChanged, then hours, minutes and dates, each followed by its index
                // and change callback. Only the three indices may be null.
                TransitPickers.DateListTimePicker(
                    primaryValue as Array<String>,
                    changedBits,
                    onFirstChange as Function1<Any?, Unit>,
                    secondaryValue as java.util.ArrayList<Any?>,
                    tertiaryValue as Int?,
                    onSecondChange as Function1<Any?, Unit>,
                    quaternaryValue as java.util.ArrayList<Any?>,
                    fifthValue as Int?,
                    onThirdChange as Function1<Any?, Unit>,
                    sixthValue as java.util.ArrayList<Any?>,
                    seventhValue as Int?,
                    eighthValue as Function1<Any?, Unit>,
                    composer,
                    U.e_2.P(changedBits2 or 1),
                    U.e_2.P(defaultBits),
                )
            }
        }
    }
}
