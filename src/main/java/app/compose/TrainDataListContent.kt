/*
 * Restart lambda that redraws the train column from the stored list data, cache map, scroll state,
 * position and annex callback. Both branches make the identical call, so the branch value has no
 * effect on output, and the changed argument of invoke is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import com.altezo.android.model.TimetableTrainDataDTO
import java.util.HashMap
import androidx.compose.foundation.ScrollState

/** Restart body for the train column; both branches recompose the same content. */
class TrainDataListContent(
    private val trainData: TimetableTrainDataDTO,
    private val cache: HashMap<Any, Any>,
    private val scrollState: ScrollState,
    private val position: Int,
    private val onAnnexClick: (Any?) -> Unit,
    private val changedFlags: Int,
    private val branch: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> invokeBranch0(composer)
            else -> invokeBranch1(composer)
        }
    }

    /**
     * Only the stored changedFlags are used, with bit 0 set; for example, 4 becomes 5.
     */
    private fun invokeBranch0(composer: Composer) {
        // The lowest bit forces the recomposition of the call.
        val forcedChanged = changedFlags or 1
        val bits = forcedChanged
        // The same HashMap instance is passed on every invocation, so entries put into it are seen
        // by later calls.
        TrainColumn(trainData, cache, scrollState, position, onAnnexClick, composer, e_2.P(bits))
    }

    private fun invokeBranch1(composer: Composer) {
        val forcedChanged = changedFlags or 1
        val bits = forcedChanged
        TrainColumn(trainData, cache, scrollState, position, onAnnexClick, composer, e_2.P(bits))
    }
}
