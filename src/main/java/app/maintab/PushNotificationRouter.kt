/*
 * Reads the pending push page bundle and, after a 100 ms pause, turns its "w" value into shared
 * view model requests for a bottom tab and, where needed, a timetable or support sub-tab. It acts
 * only when a bundle is pending and mainTabViewModel.isShowWelcome() is true; otherwise it returns
 * without changing anything. Once past those checks, it always calls resetPushNotificationData at
 * the end, even for an unknown or missing "w".
 */
package app.maintab

import android.os.Bundle
import app.ui2.AppUiUtils
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

/**
 * プッシュ通知の page バンドルの `w` の値で表示するボトムタブとサポート画面のタブを決定する。
 * バンドルがあり、ウェルカム表示フラグが立っている場合のみ反映する。
 */
class PushNotificationRouter(
    private val pendingPageBundle: MutableState<Bundle?>,
    private val mainTabViewModel: MainTabHostViewModel,
    private val sharedViewModel: SharedViewModel,
) {
    suspend fun execute() {
        if (pendingPageBundle.value == null) return
        if (!mainTabViewModel.isShowWelcome()) return
        delay(100)
        // The bundle is read again after the pause rather than captured before it.
        val page = pendingPageBundle.value!!
        AppUiUtils.debugLog("page = $page")
        when (page.getString("w")) {
            "transit" -> {
                sharedViewModel.setBottomTabRoute("TrainsitNavTab")
            }
            "traffic_info" -> {
                sharedViewModel.setBottomTabRoute("TrafficNavTab")
            }
            "timetable" -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                // Timetable sub-tab index mapped from the key: 0 train, 1 bus, 2 torvofen, 3
                // flight.
                sharedViewModel.setTimetableTabType(0)
            }
            "bus_timetable" -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                sharedViewModel.setTimetableTabType(1)
            }
            "torvofen_timetable" -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                sharedViewModel.setTimetableTabType(2)
            }
            "flight_timetable" -> {
                sharedViewModel.setBottomTabRoute("TimeTableNavTab")
                sharedViewModel.setTimetableTabType(3)
            }
            "mypage" -> {
                sharedViewModel.setBottomTabRoute("MyDataNavTab")
            }
            "support" -> {
                sharedViewModel.setBottomTabRoute("SupportNavTab")
            }
            "information_list" -> {
                sharedViewModel.setBottomTabRoute("SupportNavTab")
                // Support sub-tab 14 is used for information entries and 13 for campaign entries;
                // the detail cases also pass the "x" key.
                sharedViewModel.setPushSupportTab(14)
            }
            "information_details" -> {
                val key = page.getString("x")
                // A missing or empty "x" sets no tab at all. For example, w "information_details"
                // with no x only resets the notification data, while x "a1" gives SupportNavTab
                // with setPushSupportTab(14, "a1").
                if (!key.isNullOrEmpty()) {
                    sharedViewModel.setBottomTabRoute("SupportNavTab")
                    sharedViewModel.setPushSupportTab(14, key)
                }
            }
            "campaign_list" -> {
                sharedViewModel.setBottomTabRoute("SupportNavTab")
                sharedViewModel.setPushSupportTab(13)
            }
            "campaign_details" -> {
                val key = page.getString("x")
                if (!key.isNullOrEmpty()) {
                    sharedViewModel.setBottomTabRoute("SupportNavTab")
                    sharedViewModel.setPushSupportTab(13, key)
                }
            }
        }
        // 通知データをリセット
        sharedViewModel.resetPushNotificationData()
    }
}
