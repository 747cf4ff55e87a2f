/*
 * A one-argument lambda bound to one MutableState, where kind chooses what the lambda does with
 * the argument. Most kinds cast the argument and store it, or a value derived from it, in state.
 * Kinds 12 to 16 only read state as a list or a route model and build a string key for the given
 * index. Each kind's casts fix the type that state must already hold.
 */
package app.timetable.select

import U.*

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.altezo.android.model.EKTransitBookMarkModel
import com.altezo.android.model.StationDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKRouteBookMarkModel
import com.google.android.gms.maps.model.Marker
import app.pricedetail.AgeStateHelper
import app.ui2.AppUiUtils
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.BottomSheetValue

/**
 * Shared lambda body that reads or writes [state]; [kind] selects which body runs.
 * Some kinds return a list item key instead of updating the state.
 */
class StateSetter(
    @JvmField val kind: Int,
    @JvmField val state: MutableState<Any?>,
) : Function1<Any?, Any> {
    /**
     * Kinds 7, 8, 10 and 11 return a Boolean, and kinds 12 to 16 return a String. Every other kind
     * returns Unit.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> { state.value = value as Boolean; Unit }
        1 -> {
            // Masking with 0xffffffffL keeps the low 32 bits, so a packed value of (200 shl 32) or
            // 300 stores 300.
            val layoutCoords = value as LayoutCoordinates
            // the lower 32 bits of the packed size hold the height
            state.value = (layoutCoords.h() and 0xffffffffL).toInt()
            Unit
        }
        2 -> {
            value as m0.c_2?
            state.value = true
            Unit
        }
        3 -> {
            val layoutCoords = value as LayoutCoordinates
            val localToRoot = layoutCoords.U(0L)
            state.value = m0.c_2(localToRoot)
            Unit
        }
        4 -> {
            value as Boolean
            // Only the current flag is flipped, so an argument of true or false toggles it either
            // way.
            state.value = !(state.value as Boolean)
            Unit
        }
        5 -> { state.value = value as String; Unit }
        6 -> { state.value = value as String; Unit }
        7 -> {
            // This kind never writes state. It returns false only when state is false and the new
            // value is Hidden.
            val value = value as ModalBottomSheetValue
            (state.value as Boolean) || value != ModalBottomSheetValue.Hidden
        }
        8 -> {
            val sheetValue = value as BottomSheetValue
            state.value = sheetValue
            true
        }
        9 -> {
            value as Boolean
            // State is written and logged only on a real change, so repeated equal values write
            // nothing.
            if (value != (state.value as Boolean)) {
                state.value = value
                AppUiUtils.requireObjectSelf("isKeyboardVisible : " + (state.value as Boolean))
            }
            Unit
        }
        10 -> {
            value as Marker
            state.value = !(state.value as Boolean)
            true
        }
        11 -> {
            value as Marker
            state.value = !(state.value as Boolean)
            true
        }
        12 -> {
            value as Int
            // The argument indexes the list directly, so an index past the end throws. Index 2
            // uses the third station's custom id.
            val points = state.value as List<StationDTO>
            "edit-bookmark-search-bus-and-station-" + points[value].getCustomId()
        }
        13 -> {
            value as Int
            // A null model still yields a key: for index 3, the safe call gives null and
            // concatenation produces "3-null".
            value.toString() + '-' +
                (state.value as EKNorikaeModel?)?.key
        }
        14 -> {
            value as Int
            val bookMarks = state.value as List<EKRouteBookMarkModel>
            "book_mark_data_" + bookMarks[value].uniqueId
        }
        15 -> {
            value as Int
            val bookMarks = state.value as List<EKTransitBookMarkModel>
            "book_mark_data_" + bookMarks[value].getUniqueId() + '_' + bookMarks[value].searchDate
        }
        16 -> {
            value as Int
            val currentState = state.value
            // Unlike kind 13, a null state throws here.
            val norikaeModel = currentState!! as EKNorikaeModel
            // For index 1 with a route of 4 cells, the key is "1-4".
            value.toString() + '-' +
                norikaeModel.getRoute(value).cellList.size
        }
        17 -> {
            value as Boolean
            if (value != AgeStateHelper.isAdult(state)) {
                state.value = value
            }
            Unit
        }
        18 -> { state.value = value as WebView; Unit }
        19 -> { state.value = value as String; Unit }
        else -> { state.value = value as String; Unit }
    }
}
