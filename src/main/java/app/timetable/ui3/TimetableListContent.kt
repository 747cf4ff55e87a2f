/*
 * Fills a LazyListScope with keyed entries in a fixed order. An empty list gives "empty_view";
 * otherwise it gives "line_message", one "time_table_N" entry per non-null row, then
 * "revision_date". After that comes "footer_view" for premium users and "footer_facility" in every
 * case. Each entry goes through w_2.b with the scope, its key, a content object and 2.
 */
package app.timetable.ui3

import U.*

import E.w_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import c0.m_2
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.TimetableViewModel
import hourtimetable.HR_TimetableExpand
import searchresult.SearchResultButton
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * LazyColumn contents.
 * Empty timetable → empty view.
 * Non-empty → line message + station items + revision date.
 * Then the footer view for premium users and the facility footer.
 */
class TimetableListContent(
    private val timetableData: MutableState<List<TimetableDTO.TimetableList.Timetable.TimetableDataList.TimetableData?>>,
    private val timetableViewModel: TimetableViewModel,
    private val trainTimetable: MutableState<Any?>,
    private val searchCondition: MutableState<Any?>,
    private val timetableCallback: TimetableSearchState,
    private val revisionDate: MutableState<Any?>,
    private val showFacilityFooter: Boolean,
    private val dataOldHouse: MutableState<Any?>,
    private val dataRentHouse: MutableState<Any?>,
) : (LazyListScope) -> Unit {

    /**
     * The list is read at invocation time. A list holding only nulls is not empty, so it gets the
     * line message and revision date with no rows.
     */
    override fun invoke(scope: LazyListScope) {
        // Empty timetable: single "empty_view" item
        if (timetableData.value.isEmpty()) {
            w_2.b(
                scope,
                "empty_view",
                composableLambdaInstance(1282919512, true, HR_TimetableExpand(timetableViewModel, 2)),
                2,
            )
        } else {
            // Line message
            w_2.b(
                scope,
                "line_message",
                m_2(
                    -2016041969,
                    LineMessageItems(
                        trainTimetableData = trainTimetable,
                        timetableData = timetableData,
                        searchConditionData = searchCondition,
                    ),
                    true,
                ),
                2,
            )

            // Each station item; null entries are skipped but still take an index
            var stationIndex = 0
            for (item in timetableData.value) {
                // The counter advances before the null check, so keys follow list positions. For
                // [a, null, b] the keys are time_table_0 and time_table_2, and b keeps its key if
                // the null later becomes a row.
                val key = "time_table_${stationIndex++}"
                if (item != null) {
                    // The row's index is stationIndex - 1, the same position used in its key,
                    // because the counter was already incremented.
                    w_2.b(
                        scope,
                        key,
                        m_2(
                            482218094,
                            TimetableStationItem(
                                item = item,
                                searchConditionData = searchCondition,
                                index = stationIndex - 1,
                                timetableData = timetableData,
                                timetableCallback = timetableCallback,
                            ),
                            true,
                        ),
                        2,
                    )
                }
            }

            // Revision date
            w_2.b(
                scope,
                "revision_date",
                m_2(
                    -1819885690,
                    SearchResultButton(
                        context = 1,
                        revisionDateData = revisionDate,
                    ),
                    true,
                ),
                2,
            )
        }

        // Footer view — only when user is premium
        if (timetableViewModel.isUserPremium()) {
            // Premium status is checked on each invocation. The facility footer below is added for
            // every user; showFacilityFooter is passed into the item rather than deciding here
            // whether it is added.
            w_2.b(
                scope,
                "footer_view",
                composableLambdaInstance(-201314938, true, HR_TimetableExpand(timetableCallback, 3)),
                2,
            )
        }

        // Facility footer
        w_2.b(
            scope,
            "footer_facility",
            m_2(
                -1203754572,
                StationHeaderItem(
                    showFacilityFooter = showFacilityFooter,
                    trainTimetableData = trainTimetable,
                    oldHouseData = dataOldHouse,
                    rentHouseData = dataRentHouse,
                ),
                true,
            ),
            2,
        )
    }
}
