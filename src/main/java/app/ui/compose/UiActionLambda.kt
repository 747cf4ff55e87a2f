/*
 * Wraps five composable row and form calls as a Function2 of a Composer and a changed int, keeping
 * their arguments in untyped slots. Each public constructor fixes kind and decides which slot
 * holds which value. invoke reverses that mapping with casts and calls the matching composable
 * with the stored flags. The slot order differs per kind, so any change to a constructor must be
 * matched in the same branch of invoke.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import airplane.timetable.ui.AirplaneTimetableScreensKt
import app.lasttrain.ui2.TorvofenTimetableScreensKt
import app.pricedetail.AgeStateHelper
import com.altezo.android.model.AirplaneDataDTO
import com.altezo.android.model.TorvofenTrainDTO
import com.altezo.android.model.SpotDTO
import androidx.compose.ui.Modifier
import app.compose.theme.ComposeThemeUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.compose.ui.text.input.TextFieldValue
import app.transit.ui2.TrainListLayout

/**
 * Private, so kind and slot layout come only from the public constructors; arg3 holds the modifier
 * for kinds 0 to 2 but a callback or a price for kinds 3 and 4.
 */
class UiActionLambda private constructor(
    val kind: Int,
    val arg3: Any?,
    val flagOne: Boolean,
    val flagTwo: Boolean,
    val changedFlags: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * For kind 3, pwd goes to arg1, the change handler to arg2 and onWithdrawn to arg3.
     */
    constructor(
        pwd: TextFieldValue,
        flagOne: Boolean,
        valuePwdChange: Function1<TextFieldValue, Unit>,
        onWithdrawn: Function0<Unit>,
        flagTwo: Boolean,
        changedFlags: Int,
    ) : this(3, onWithdrawn, flagOne, flagTwo, changedFlags, pwd, valuePwdChange)

    constructor(
        data: SpotDTO,
        modifier: Modifier,
        flagOne: Boolean,
        flagTwo: Boolean,
        onClick: Function1<SpotDTO, Unit>,
        changedFlags: Int,
    ) : this(0, modifier, flagOne, flagTwo, changedFlags, data, onClick)

    /**
     * Used for kinds 1 and 2, where the caller supplies kind; data and callback must then be the
     * airplane or Torvofen types that invoke casts to.
     */
    constructor(
        modifier: Modifier,
        data: Any?,
        flagOne: Boolean,
        flagTwo: Boolean,
        callback: Any?,
        changedFlags: Int,
        kind: Int,
    ) : this(kind, modifier, flagOne, flagTwo, changedFlags, data, callback)

    /**
     * For kind 4, title, price2 and price1 are stored in arg1, arg2 and arg3. For example, title
     * A, price1 100 and price2 50 put 100 in arg3, and invoke reads it back as price1.
     */
    constructor(
        flagOne: Boolean,
        title: String,
        price1: String,
        price2: String,
        flagTwo: Boolean,
        changedFlags: Int,
    ) : this(4, price1, flagOne, flagTwo, changedFlags, title, price2)

    /**
     * The changed argument is ignored; each branch sets bit 0 of the stored changedFlags and
     * passes the result through ComposeUtils.updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = arg1 as SpotDTO
                @Suppress("UNCHECKED_CAST")
                val onClick = arg2 as Function1<SpotDTO, Unit>
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                TrainListLayout.SpotItem(
                    data,
                    arg3 as Modifier,
                    flagOne,
                    flagTwo,
                    onClick,
                    composer,
                    nextChanged,
                )
            }
            // Reached only through the general constructor with kind 1; data or a callback of any
            // other type throws ClassCastException here.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val data = arg1 as AirplaneDataDTO
                @Suppress("UNCHECKED_CAST")
                val callback = arg2 as AirplaneDetailCallback
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                AirplaneTimetableScreensKt.AirplaneItem(
                    arg3 as Modifier,
                    data,
                    flagOne,
                    flagTwo,
                    callback,
                    composer,
                    nextChanged,
                )
            }
            // Mirrors kind 1, but for Torvofen train data and its callback.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val trainInfo = arg1 as TorvofenTrainDTO
                @Suppress("UNCHECKED_CAST")
                val callback = arg2 as TorvofenDetailCallback
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                TorvofenTimetableScreensKt.TorvofenTrainItem(
                    arg3 as Modifier,
                    trainInfo,
                    flagOne,
                    flagTwo,
                    callback,
                    composer,
                    nextChanged,
                )
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val pwd = arg1 as TextFieldValue
                @Suppress("UNCHECKED_CAST")
                val valuePwdChange = arg2 as Function1<TextFieldValue, Unit>
                @Suppress("UNCHECKED_CAST")
                val onWithdrawn = arg3 as Function0<Unit>
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ComposeThemeUtils.WithdrawPasswordForm(
                    pwd,
                    flagOne,
                    valuePwdChange,
                    onWithdrawn,
                    flagTwo,
                    composer,
                    nextChanged,
                )
            }
            else -> {
                // Any kind outside 0 to 3 lands here, so a wrong kind given to the general
                // constructor is read as a price row, and these String casts throw.
                val title = arg1 as String
                val price1 = arg3 as String
                val price2 = arg2 as String
                val nextChanged = ComposeUtils.updateChangedFlags(changedFlags or 1)
                AgeStateHelper.PriceRow(
                    flagOne,
                    title,
                    price1,
                    price2,
                    flagTwo,
                    composer,
                    nextChanged,
                )
            }
        }
    }
}
