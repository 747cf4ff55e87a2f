/*
 * Draws one timetable row for a lazy list inside a container node. It opens that node with the
 * same fixed composer sequence used in ResultPanelContent, from reading P through the closing
 * r(true). It then reads the shared row list to decide whether this row is first and whether a
 * continuing row follows, and hands both flags to renderTimetableDataRow.
 */
package timetable.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import timetable.ui.TimetableRows.renderTimetableDataRow
import com.altezo.android.model.TimetableDTO
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize

/**
 * 時刻表の 1 行 (timetableData) を Column 内に描画する LazyColumn の item ラムダ.
 *
 * 次の行が時刻見出し行でないときだけ、後続行ありとして行描画へ渡す.
 */
class TimetableRowItem(
    val index: Int,
    val timetableData:
        TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData,
    val timetableList: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData>>,
    val actions: TimetableActions,
) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // As in ResultPanelContent, drawing is skipped only when changed masked with 0x11 is 16
        // and composer.E() returns true.
        if ((changed and 0x11) == 16 && composer.E()) {
            composer.R()
        } else {
            // The container modifier passes 12f and 30f in the first and third float positions of
            // a_2.o.
            val modifier = androidx.compose.foundation.layout.a_2.o(Modifier, 12f, 0.0f, 30f, 0.0f, 10)
            val measurePolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            val composerImpl = composer
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = composer.materialize(modifier)
            val factory = F0.k_2.b
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, measurePolicy, F0.k_2.g)
            U.e_2.J(composer, localMap, F0.k_2.f)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || composerImpl.N() != keyHash) {
                t3.a_2.q(keyHash, composerImpl, keyHash, setKeyHash)
            }
            U.e_2.J(composer, materialized, F0.k_2.d)

            val index = this.index
            // isFirst depends only on the constructor index, not on the list contents.
            val isFirst = index == 0
            // 次の行が存在し、かつ時刻見出し行でなければ true
            val hasNextRow: Boolean
            // With a list of 5 rows, index 4 fails the test 4 < 4 and gets false, while index 2
            // looks at row 3. An empty list makes size - 1 equal to -1, so no index passes.
            if (index < timetableList.getValue().size - 1) {
                val nextData = timetableList.getValue().get(index + 1)
                // A null row, stationTo, time or headerTime makes nextIsHeader false, so
                // hasNextRow becomes true in that case.
                val nextIsHeader = nextData?.stationTo?.time?.headerTime == true
                hasNextRow = !nextIsHeader
            } else {
                hasNextRow = false
            }
            renderTimetableDataRow(
                index,
                timetableData,
                isFirst,
                hasNextRow,
                actions,
                composer,
                0,
            )
            composerImpl.r(true)
        }
    }
}
