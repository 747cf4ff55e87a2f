/*
 * A tap callback that does nothing when isPreview is true or sharedViewModel is null. Both
 * caseIndex branches run identical steps, so every caseIndex value gives the same result.
 */
package app.transit.ui2

import com.altezo.android.model.route.EKRouteBookMarkModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * routeBookMark: タップ時の遷移。プレビュー中でなければ EKRouteBookMarkModel の検索条件を transitSearch に設定し TrainsitNavTab へ切り替える。
 */
class RouteBookMarkClickAction(
    @JvmField val isPreview: Boolean,
    @JvmField val bookMarkModel: EKRouteBookMarkModel,
    @JvmField val sharedViewModel: SharedViewModel?,
    @JvmField val caseIndex: Int
)

    : Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (!isPreview) {
                    val searchData = bookMarkModel.searchDataForRoute
                    // The search is set before the tab route changes. searchDataForRoute is read
                    // even when sharedViewModel is null, in which case neither call is made.
                    val sv = sharedViewModel
                    if (sv != null) sv.setTransitSearch(searchData)
                    if (sv != null) sv.setBottomTabRoute("TrainsitNavTab")
                }
            }

            else -> {
                if (!isPreview) {
                    val searchData = bookMarkModel.searchDataForRoute
                    val sv = sharedViewModel
                    if (sv != null) sv.setTransitSearch(searchData)
                    if (sv != null) sv.setBottomTabRoute("TrainsitNavTab")
                }
            }
        }
    }

}
