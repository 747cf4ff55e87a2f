/*
 * Adapts a one-argument callback so that one class can serve many call sites. The value of kind
 * decides how the incoming argument is cast, or reduced to a smaller value, before it goes to
 * callback. Kinds 0 to 18 return Unit.
 */
package app.timetable.select

import U.*

import android.location.Location
import androidx.compose.ui.text.input.TextFieldValue
import com.altezo.android.model.AirportDTO
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.HotelDTO
import com.altezo.android.model.SpotDTO
import androidx.compose.ui.focus.FocusState

/** Shared lambda body that hands its argument on to [callback]; [kind] selects which body runs. */
class CallbackForwarder(
    @JvmField val kind: Int,
    @JvmField val callback: Function1<Any?, Any?>,
) : (Any?) -> Any? {
    /**
     * Each cast throws when the argument has another type, and kinds other than 2, 3 and 12 also
     * throw on null. Any kind above 18 expects a Throwable and returns whatever copyException
     * gives.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0, 6 and 17 forward only the isFocused flag, not the whole FocusState.
        0 -> { callback((p1 as FocusState).isFocused); Unit }
        // text longer than 255 characters is not passed on
        1 -> { if ((p1 as TextFieldValue).text.length <= 255) { callback(p1); }; Unit }
        2 -> { callback(p1 as AnnexationTrainDTO?); Unit }
        3 -> { callback(p1 as AnnexationTrainDTO?); Unit }
        4 -> { callback(p1 as Integer); Unit }
        5 -> { callback(p1 as HotelDTO); Unit }
        6 -> { callback((p1 as FocusState).isFocused); Unit }
        7 -> { callback(p1 as Long); Unit }
        8 -> { callback(p1 as AirportDTO); Unit }
        9 -> { callback(p1 as Long); Unit }
        10 -> { callback(p1 as Integer); Unit }
        11 -> { callback(p1 as Integer); Unit }
        12 -> { callback(p1 as Location?); Unit }
        13 -> { callback(p1 as Integer); Unit }
        14 -> { callback(p1 as SpotDTO); Unit }
        15 -> { callback(p1 as Integer); Unit }
        16 -> { callback(p1 as Integer); Unit }
        17 -> { callback((p1 as FocusState).isFocused); Unit }
        18 -> { callback(p1 as Boolean); Unit }
        else -> lowered.LibraryLambdas.copyException(callback, p1 as Throwable)
    }
}
