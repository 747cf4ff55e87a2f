/*
 * Wraps three row composables as one restart lambda. Each secondary constructor fixes the branch
 * and parks its values in shared slots, and invoke casts them back and calls the matching row. The
 * annexation and onClick slots are reused: in branch 1 they hold two Strings, and in branch 2 they
 * hold the name and the click lambda. The changed argument of invoke is ignored; only the stored
 * changedFlags, with bit 0 set, and forcedFlags reach the row.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.compose.theme.HistoryScreen
import app.compose.theme.showCarOrderRow
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.TimetableTrainStationInfoDTO
import g0.r

/** Restart body shared by the station row, the car order row and the history row. */
class StationInfoRowContent private constructor(
    private val branch: Int,
    private val item: Any?,
    private val flagOne: Boolean,
    private val flagTwo: Boolean,
    private val flagThree: Boolean,
    private val annexation: Any?,
    private val onClick: Any?,
    private val changedFlags: Int,
    private val forcedFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Branch 0 is the station row; annexation and onClick keep their declared meaning and both may
     * be null.
     */
    constructor(
        item: TimetableTrainStationInfoDTO,
        flagOne: Boolean,
        flagTwo: Boolean,
        flagThree: Boolean,
        annexation: AnnexationTrainDTO?,
        onClick: (() -> Unit)?,
        changedFlags: Int,
        forcedFlags: Int,
    ) : this(
        branch = 0,
        item = item,
        flagOne = flagOne,
        flagTwo = flagTwo,
        flagThree = flagThree,
        annexation = annexation,
        onClick = onClick,
        changedFlags = changedFlags,
        forcedFlags = forcedFlags,
    )

    /**
     * Branch 1: info goes into the annexation slot and note into the onClick slot.
     */
    constructor(
        item: r,
        info: String,
        note: String,
        flagOne: Boolean,
        flagTwo: Boolean,
        flagThree: Boolean,
        changedFlags: Int,
        forcedFlags: Int,
    ) : this(
        branch = 1,
        item = item,
        flagOne = flagOne,
        flagTwo = flagTwo,
        flagThree = flagThree,
        annexation = info,
        onClick = note,
        changedFlags = changedFlags,
        forcedFlags = forcedFlags,
    )

    /**
     * Branch 2: the item is a nullable Int and the name rides in the annexation slot.
     */
    constructor(
        item: Int?,
        name: String,
        flagOne: Boolean,
        flagTwo: Boolean,
        flagThree: Boolean,
        onClick: () -> Unit,
        changedFlags: Int,
        forcedFlags: Int,
    ) : this(
        branch = 2,
        item = item,
        flagOne = flagOne,
        flagTwo = flagTwo,
        flagThree = flagThree,
        annexation = name,
        onClick = onClick,
        changedFlags = changedFlags,
        forcedFlags = forcedFlags,
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            0 -> invokeBranch0(composer)
            // Any value above 1 falls to the history row, though the constructors only produce 2.
            1 -> invokeBranch1(composer)
            else -> invokeBranch2(composer)
        }
    }

    private fun invokeBranch0(composer: Composer) {
        val dto = item as TimetableTrainStationInfoDTO
        val annex = annexation as AnnexationTrainDTO?
        val click = onClick as (() -> Unit)?
        // The lowest bit forces the recomposition of the call.
        val forcedChanged = changedFlags or 1
        // For example, changedFlags 6 (binary 110) becomes 7, and 7 stays 7, so the other bits are
        // kept.
        val bits = forcedChanged
        StationRow(
            dto, flagOne, flagTwo, flagThree, annex, click, composer,
            e_2.P(bits), forcedFlags,
        )
    }

    private fun invokeBranch1(composer: Composer) {
        val info = annexation as String
        val note = onClick as String
        val forcedChanged = changedFlags or 1
        val bits = forcedChanged
        showCarOrderRow(
            item as r, info, note, flagOne, flagTwo, flagThree,
            composer, e_2.P(bits), forcedFlags,
        )
    }

    private fun invokeBranch2(composer: Composer) {
        val id = item as Int?
        val name = annexation as String
        val click = onClick as () -> Unit
        val forcedChanged = changedFlags or 1
        val bits = forcedChanged
        // forcedFlags passes through unchanged; only changedFlags gets the extra bit.
        HistoryScreen.showHistoryRow(
            id, name, flagOne, flagTwo, flagThree, click, composer,
            e_2.P(bits), forcedFlags,
        )
    }
}
