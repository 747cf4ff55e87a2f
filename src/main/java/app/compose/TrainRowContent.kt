/*
 * Restart lambda that redraws a single time cell from its stored flags, time text, optional
 * annexation and optional click handler.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import com.altezo.android.model.AnnexationTrainDTO
import g0.r

/** Restart body for a time cell of the train list. */
class TrainRowContent(
    private val showAll: Boolean,
    private val isReserved: Boolean,
    private val isDisabled: Boolean,
    private val isHighlighted: Boolean,
    private val time: String,
    private val annexation: AnnexationTrainDTO?,
    private val isChecked: Boolean,
    private val onClick: (() -> Unit)?,
    private val itemData: r,
    private val changedFlags: Int,
    private val forcedFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit forces the recomposition of the call.
        val forcedChanged = changedFlags or 1
        // Bit 0 is added to changedFlags, so 2 becomes 3, while forcedFlags is passed as given and
        // the changed argument of invoke is not used.
        val bits = forcedChanged
        TimeCell(
            showAll, isReserved, isDisabled, isHighlighted, time, annexation,
            isChecked, onClick, itemData, composer, e_2.P(bits), forcedFlags,
        )
    }
}
