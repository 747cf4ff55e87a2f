/*
 * Wraps a TrainColumn call for fixed train data and scroll state as a (Composer?, Int) -> Unit
 * function, so a caller can run it later with its own composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import U.*

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.altezo.android.model.TimetableTrainDataDTO

internal class BusScheduleScreenLambda(
    private val trainData: TimetableTrainDataDTO,
    private val scrollState: ScrollState,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            // The stored changedFlags get their lowest bit set and pass through
            // updateChangedFlags; the changed argument of invoke is not used, and both kinds make
            // the same call.
            0 -> TrainColumn(trainData = trainData, scrollState = scrollState, composer = composer, changed = updateChangedFlags(changedFlags or 0x01))
            else -> TrainColumn(trainData = trainData, scrollState = scrollState, composer = composer, changed = updateChangedFlags(changedFlags or 0x01))
        }
    }
}
