/*
 * Builds the station selection list by feeding a LazyListScope a fixed sequence of sections: a
 * header, a my-data entry, bookmarks, history, nearby stations and a footer. Each section reads
 * its MutableState when invoke runs and casts the value to a list or a Boolean. It then adds
 * either a placeholder or a run of items whose count comes from that list. The view model,
 * navigation controller, focus manager and keyboard controller are handed unchanged to the header
 * and per-item lambdas.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.MutableState
import keys.ItemKeyLambda
import nearby.LiveStationListContent
import stations.StationLists

import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.TimetableSelectStationViewModel

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.internal.composableLambdaInstance

class BookmarkListContent(
    val viewModel: TimetableSelectStationViewModel,
    val isPremium: Boolean,
    val listBookmark: MutableState<*>,
    val listHis: MutableState<*>,
    val nearStationList: MutableState<*>,
    val sharedState: SoftwareKeyboardController,
    val coroutineScope: CoroutineScope,
    val listState: LazyListState,
    val mNavController: NavController,
    val focusManager: FocusManager,
    val index: Int,
    val hasPermission: MutableState<*>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a LazyListScope; anything else fails the cast with
        // ClassCastException before any section is added.
        val scope = p1 as LazyListScope
        val header = StationListHeader(listState, sharedState, listBookmark, listHis, viewModel, coroutineScope, isPremium)
        E.w_2.b(scope, null, composableLambdaInstance(927732904, true, header), 3)
        E.w_2.b(scope, null, ScreenLambda.afterHeader, 3)
        E.w_2.b(scope, "bookmark-header", ScreenLambda.bookmarkHeader, 2)

        // マイデータ（全地点が未設定なら表示しない）
        if (!viewModel.isAllPlaceNotSetting()) {
            // The keyed my-data entry is added only when the view model reports that at least one
            // place is set.
            val myData = MyDataSearchItem(isPremium, viewModel, mNavController, focusManager, sharedState, index)
            E.w_2.b(scope, "my-data", composableLambdaInstance(812702957, true, myData), 2)
        }

        // ブックマーク一覧（プレミアム会員のみ）
        if (viewModel.isUserPremium()) {
            // Bookmark rows depend on the view model's premium check, and non-premium users get
            // the keyed bookmark-required_premium entry instead. For premium users, the list
            // returned by StationLists.visibleStations chooses between the empty entry and the
            // rows, and its size is the row count.
            if (StationLists.visibleStations(listBookmark.getValue() as List<StationDTO>, isPremium).isEmpty()) {
                E.w_2.b(scope, "bookmark-empty", ScreenLambda.bookmarkEmpty, 2)
            } else {
                val size = StationLists.visibleStations(listBookmark.getValue() as List<StationDTO>, isPremium).size
                // The last argument, 1 here and 2 for history, separates the two item lambdas.
                // Each section also gets its own ItemKeyLambda.
                val item = StationListItemLambda(isPremium, listBookmark, viewModel, mNavController, focusManager, sharedState, index, 1)
                E.w_2.a(scope, size, ItemKeyLambda(6), composableLambdaInstance(-778410615, true, item), 4)
            }
        } else {
            val required = StationSearchField(2, mNavController, isPremium)
            E.w_2.b(scope, "bookmark-required_premium", composableLambdaInstance(1035446637, true, required), 2)
        }
        E.w_2.b(scope, null, ScreenLambda.afterBookmarks, 3)

        // 履歴セクション ヘッダー
        E.w_2.b(scope, "history-header", ScreenLambda.historyHeader, 2)
        // 履歴セクション 駅一覧
        if (StationLists.visibleStations(listHis.getValue() as List<StationDTO>, isPremium).isEmpty()) {
            E.w_2.b(scope, null, ScreenLambda.historyEmpty, 3)
        } else {
            val size = StationLists.visibleStations(listHis.getValue() as List<StationDTO>, isPremium).size
            val item = StationListItemLambda(isPremium, listHis, viewModel, mNavController, focusManager, sharedState, index, 2)
            E.w_2.a(scope, size, ItemKeyLambda(7), composableLambdaInstance(549525795, true, item), 4)
        }
        E.w_2.b(scope, null, ScreenLambda.afterHistory, 3)

        // 周辺駅セクション（位置情報の許可が必要）
        val areaHeader = LiveStationListContent(4, nearStationList, mNavController, hasPermission, isPremium)
        E.w_2.b(scope, "area-header", composableLambdaInstance(1941431788, true, areaHeader), 2)
        // Permission is checked before the list, so without permission the noPermission entry is
        // shown even if nearStationList holds stations.
        if (!(hasPermission.getValue() as Boolean)) {
            E.w_2.b(scope, null, ScreenLambda.noPermission, 3)
        } else if ((nearStationList.getValue() as List<*>).isEmpty()) {
            E.w_2.b(scope, null, composableLambdaInstance(-1379945433, true, RouteCallback(isPremium, 0)), 3)
        } else {
            // Unlike bookmarks and history, the nearby row count is the raw list size, with no
            // visibleStations filtering.
            val size = (nearStationList.getValue() as List<*>).size
            val item = StationListItemLambda(nearStationList, viewModel, mNavController, focusManager, sharedState, index, isPremium)
            E.w_2.a(scope, size, ItemKeyLambda(8), composableLambdaInstance(1674096990, true, item), 4)
        }
        E.w_2.b(scope, null, ScreenLambda.footer, 3)
        return Unit
    }
}
