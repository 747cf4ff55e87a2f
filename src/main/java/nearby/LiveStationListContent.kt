package nearby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.ui.dialog.ScreenContentLambda2

/**
 * The near stations' section header of the timetable station selection ([kind] 4, as its caller BookmarkListContent
 * makes it): the header, app.ui.dialog.ScreenContentLambda2 2 (周辺の駅 / 周辺のバス停 by [isTrain],
 * with 地図から探す once the location is allowed ([hasPermission]) and stations are near).
 */
class LiveStationListContent(
    private val kind: Int, private val nearStations: MutableState<*>, private val navController: NavController,
    private val hasPermission: MutableState<*>, private val isTrain: Boolean,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        ScreenContentLambda2(2, nearStations, navController, hasPermission, isTrain).invoke(composer, 0)
    }
}
