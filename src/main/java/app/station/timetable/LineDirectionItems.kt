/*
 * Draws one lazy list row per index. A null entry becomes the station name header, itemType 0 a
 * bold normalized line name, itemType 1 a checkable direction button, and any other type draws
 * nothing. It first folds into the flags whether the scope and index changed, and skips the row
 * when Compose allows it. The click lambda for a direction button is kept in the composer and is
 * rebuilt only when its inputs change.
 */
package app.station.timetable

import D.d_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.history.LineNameUtils
import app.text.SearchUiHelpers.BoldText
import app.text.SearchUiHelpers.ActionButton as CheckableButton
import app.text.SearchUiHelpers.BoldText as StationNameText
import app.ui2.AppUiUtils
import com.altezo.android.model.LineDirectionItemDTO

class LineDirectionItems(
    val items: List<LineDirectionItemDTO?>,
    val stationName: String,
    val lineDirections: List<LineDirectionItemDTO?>,
    val onItemClick: ((LineDirectionItemDTO) -> Unit)
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, f: Int) {
        var bitFlags: Int = f
        // The scope slot is filled only when the caller left it at zero: 0x4 if the scope changed,
        // 0x2 if not. The index slot below works the same way with 0x20 and 0x10.
        if (f and 0x6 == 0) {
            bitFlags = composer.changed(scope)
                .let {
                    if (it) 0x4 else 0x2
                } or f
        }
        if (f and 0x30 == 0) {
            bitFlags = composer.changed(index)
                .let {
                    if (it) 0x20 else 0x10
                } or bitFlags
        }
        // The row is skipped only when the composer is skipping and the masked flags equal 0x92.
        // That needs the 0x2 and 0x10 unchanged bits and bit 0x80 set, and the low bit clear.
        if (bitFlags and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            composer.startReplaceableGroup(708382137)
            if (item == null) {
                // A null entry stands for the station header.
                composer.startReplaceableGroup(1546871283)
                StationNameText(stationName, composer, 0x0)
                composer.endReplaceableGroup()
            } else {
                if (item.itemType == 0) {
                    composer.startReplaceableGroup(708479321)
                    d_2.b(composer, c_2.e(Modifier, 12f))
                    BoldText(LineNameUtils.normalizeLineName(item.lineName ?: ""), composer, 0x0)
                    // Also closes the group opened above.
                    AppUiUtils.spacerAndEndGroup(Modifier, 8, composer, false)
                } else {
                    if (item.itemType == 1) {
                        composer.startReplaceableGroup(708869518)
                        // A direction row touches a line header above or below it.
                        val isStart = item != lineDirections.first() &&
                            lineDirections[index - 1]?.itemType == 0
                        // Example list [null, line header, dirA, dirB, line header, dirC]. dirA
                        // gets isStart from the header before it, dirB gets isEnd from the header
                        // after it, and dirC gets isEnd as the last entry. When the list comes
                        // from StationContent, index 0 holds the null header, so index - 1 stays
                        // in range for a direction row.
                        val isEnd = item == lineDirections.last() ||
                            lineDirections[index + 1]?.itemType == 0
                        val directionName = item.directionName ?: ""
                        composer.startReplaceableGroup(1546903392)
                        val invalid = composer.changedInstance(item) or composer.changed(stationName) or
                            composer.changed(onItemClick)
                        var onClick = composer.rememberedValue()
                        // A new click lambda is built when the item instance, stationName or
                        // onItemClick changed, or when nothing is stored yet. Otherwise the stored
                        // lambda is reused.
                        if (invalid || onClick === Composer.Empty) {
                            onClick = {
                                onItemClick.invoke(item)
                            }
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceableGroup()
                        CheckableButton(
                            0L,
                            isStart,
                            isEnd,
                            directionName,
                            onClick as () -> Unit,
                            composer,
                            0,
                            1
                        )
                        // Only the last direction in the list gets the extra trailing call after
                        // its button.
                        if (item == lineDirections.last()) {
                            d_2.b(composer, c_2.e(Modifier, 10f))
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(710361796)
                        composer.endReplaceableGroup()
                    }
                }
            }
            composer.endReplaceableGroup()
        }
    }
}
