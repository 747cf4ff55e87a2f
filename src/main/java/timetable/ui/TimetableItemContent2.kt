@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package timetable.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.altezo.android.model.TimetableDTO

/**
 * 時刻表の 1 行 (timetableData) を Column 内に描画する LazyColumn の item ラムダ.
 *
 * 次の行が時刻見出し行でないときだけ、後続行ありとして行描画へ渡す.
 */
class TimetableItemContent2(
    val index: Int,
    val timetableData:
        TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData,
    val timetableList: e0_2<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>,
    val actions: TimetableActions,
) :
    Function3<LazyItemScope, n_2, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: n_2, changed: Int) {
        // The body is skipped only when bit 0x10 is set and bit 0x01 is clear in changed, and the
        // composer check also passes. Any other flag combination always redraws the row.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.Modifier.padding(start = 12f.dp, end = 30f.dp)
            val measurePolicy = D.A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val composerImpl = composer as androidx.compose.runtime.Composer
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val index = this.index
            // Only the very first item of the whole list counts as first. Being first in a
            // time-header group does not count.
            val isFirst = index == 0
            // 次の行が存在し、かつ時刻見出し行でなければ true
            val hasNextRow: Boolean
            // The bounds check keeps get(index + 1) from running past the end. With 5 rows, index
            // 4 fails the test and hasNextRow is false. An empty list also yields false here.
            if (index < timetableList.getValue().size - 1) {
                val nextData = timetableList.getValue().get(index + 1)
                // A null entry, or a null field along the chain, does not count as a header, so
                // such a next row still sets hasNextRow to true.
                val nextIsHeader = nextData?.stationTo?.time?.headerTime == true
                hasNextRow = !nextIsHeader
            } else {
                hasNextRow = false
            }
            // The trailing 0 is passed as the changed flags for the row call, so nothing is marked
            // as unchanged.
            renderTimetableDataRow(
                index,
                timetableData,
                isFirst,
                hasNextRow,
                actions,
                composer,
                0,
            )
            composerImpl.endNode()
        }
    }
}
