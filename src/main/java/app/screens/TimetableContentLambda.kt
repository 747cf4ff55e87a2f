/*
 * Composable content lambda that forwards captured train data, a scroll state, a column index and
 * a column click callback to TrainColumn through composer.call. It passes the stored changedBits
 * with bit 0 set and never reads the changed value it receives. Both kind branches make the same
 * call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.screens

import com.altezo.android.model.TimetableTrainDataDTO
import kotlin.Unit
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import lowered.call

class TimetableContentLambda(
    @JvmField val trainData: TimetableTrainDataDTO?,
    @JvmField val scrollState: ScrollState,
    @JvmField val columnIndex: Int,
    @JvmField val onColumnClick: Function1<Int, Unit>,
    @JvmField val changedBits: Int,
    @JvmField val kind: Int
) : Function2<Composer?, Int, Unit> {

    override operator fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                // The composer must be non-null, since !! throws otherwise; trainData may be null
                // and is passed on as is.
                composer!!.call(androidx.compose.runtime.updateChangedFlags(changedBits or 1)) { TrainColumn(
                    trainData,
                    scrollState,
                    columnIndex,
                    onColumnClick,
                ) }
            }
            else -> {
                composer!!.call(androidx.compose.runtime.updateChangedFlags(changedBits or 1)) { TrainColumn(
                    trainData,
                    scrollState,
                    columnIndex,
                    onColumnClick,
                ) }
            }
        }
    }
}
