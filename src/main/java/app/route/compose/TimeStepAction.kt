/*
 * Steps the search to earlier results (actionType 0) or later results (any other value), using
 * minusRoute as the position limit. For earlier results, a value of 1 re-runs the search with the
 * held tab, time type and time. Values above -10 load the previous page, and anything else sets
 * isShowError. For later results, -1, values below 10 and the rest are handled the same way. For
 * example, minusRoute 3 loads the previous page, while -10 shows an error.
 */
package app.route.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.TransitSummaryViewModel

/**
 * 前/次の検索を実行する lambda。
 * actionType: 0 = 前, それ以外 = 次。
 */
internal class TimeStepAction(
    private val minusRoute: MutableState<Number>,
    private val summaryModel: TransitSummaryViewModel,
    private val selectedTab: MutableIntState,
    private val timeTypeSearchHold: MutableState<Number>,
    private val timeSearchHold: MutableState<Number>,
    private val isShowError: MutableState<Boolean>,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                val minusRouteValue = minusRoute.value.toInt()
              when {
                  // The equality test must come first, because 1 also satisfies > -10 and would
                  // otherwise load the previous page instead.
                  minusRouteValue == 1 -> summaryModel.updateDateTime(selectedTab.intValue, timeTypeSearchHold.value.toInt(), timeSearchHold.value.toLong())
                  minusRoute.value.toInt() > -10 -> summaryModel.loadDataPreNext(isNext = false, indexTab = selectedTab.intValue)
                  else -> isShowError.value = true
              }
            }
            else -> {
                val minusRouteValue = minusRoute.value.toInt()
                when {
                     // As in the earlier branch, -1 is matched before < 10, since -1 would also
                     // pass that test.
                     minusRouteValue == -1 -> summaryModel.updateDateTime(selectedTab.intValue, timeTypeSearchHold.value.toInt(), timeSearchHold.value.toLong())
                    minusRoute.value.toInt() < 10 -> summaryModel.loadDataPreNext(isNext = true, indexTab = selectedTab.intValue)
                    else -> isShowError.value = true
                }
            }
        }
    }
}
