/*
 * Runs after each successful route search. It picks up the model's tab when no tab has been chosen
 * yet, and schedules updateTransitDataView on the main thread after 1500 ms. The emitted route
 * model is ignored.
 */
package app.route.compose

import android.os.Handler
import android.os.Looper
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import androidx.compose.runtime.MutableIntState

/**
 * onSearchRouteSuccess が emit されたときに selectedTab を同期するLambda。
 */
internal class TabSyncDelayLambda(
    private val selectedTab: MutableIntState,
    private val summaryModel: TransitSummaryViewModel
) {
    operator fun invoke(it: EKNorikaeModel?) {
        // selectedTab が 0 のときのみ tabOfData を反映する
        if (selectedTab.intValue == 0) {
            selectedTab.intValue = summaryModel.getTabOfData()
        }
        // Each call posts its own delayed task, and this task is not tied to the collecting
        // coroutine. Two emissions within 1.5 s therefore cause two updates, and a task still runs
        // if collection stops.
        Handler(Looper.getMainLooper())
            .postDelayed({ summaryModel.updateTransitDataView() }, 1500)
    }
}
