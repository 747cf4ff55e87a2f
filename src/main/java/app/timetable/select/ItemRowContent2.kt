/*
 * Packs the arguments of one of two row composables into a single (Composer, Int) content lambda,
 * so either row can be passed wherever composable content is expected. Each public constructor
 * fills the shared fields and records which row to draw in kind. invoke then casts the generic
 * item and text fields back to that row's types, so a field filled by the wrong constructor fails
 * with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.commute.TabItem
import app.ui.UiHelpers
import com.altezo.android.model.StationDTO

class ItemRowContent2 private constructor(
    private val kind: Int,
    private val index: Int,
    private val flags: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val item: Any?,
    private val text: Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0 stores the station in item and the remove callback in text; invoke casts text back to
     * a function for renderStationRow.
     */
    constructor(
        item: StationDTO,
        index: Int,
        flags: Int,
        enabled: Boolean,
        onAdd: () -> Unit,
        onRemove: () -> Unit,
        changed: Int
    ) : this(0, index, flags, enabled, onAdd, item, onRemove, changed)

    /**
     * Kind 1 stores the modifier in item and the label string in text, matching the argument order
     * TabItem takes.
     */
    constructor(
        modifier: Modifier,
        text: String,
        index: Int,
        flags: Int,
        enabled: Boolean,
        onClick: () -> Unit,
        changed: Int
    ) : this(1, index, flags, enabled, onClick, modifier, text, changed)

    /**
     * Both branches pass the captured changed value with bit 1 forced on through
     * updateChangedFlags; the changedArg given to invoke is not forwarded.
     */
    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            0 ->
                UiHelpers.renderStationRow(
                    item as StationDTO,
                    index,
                    flags,
                    enabled,
                    onClick,
                    text as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1),
                )

            else ->
                TabItem(
                    item as Modifier,
                    text as String,
                    index,
                    flags,
                    enabled,
                    onClick,
                    composer,
                    updateChangedFlags(changed or 1),
                )
        }
    }
}
