/*
 * Adds up to four link buttons to a flow row for one route line, in the order bus link, boarding
 * position, timetable and traffic attention. Each button appears only when its own condition
 * holds, tested against the selected index, the route cell or the IC fare flag. Each click handler
 * is built inside remember, keyed on the values it captures, so recomposition reuses the same
 * instance. The bus and timetable buttons also fire a screen-tracking effect while they are shown.
 */
package app.transit.result

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.ClickActionLambda
import app.compose.resources.ScreenTrackEffect
import app.compose.resources.stringResource
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellLine

/**
 * 各種リンクボタン（バス・乗車位置・時刻表・運行情報）
 */
@Composable
fun FlowRowScope.TransitLinkButtons(
    selectedIndex: Int,
    routeCell: EKNorikaeRouteCellLine,
    viewModel: TransitResultCallbacks,
    fareIcFlag: Int
) {
    // 路線リンク（バスリンク）
    if (selectedIndex == 1) {
        // Only whether the departure station's timetable line code exists matters here; its value
        // is never passed on, so any non-null code shows the bus button.
        val kijunList = routeCell.stationFrom?.timetableLinkInfo?.lineCode
        if (kijunList != null) {
            TransitLinkButton(
                iconRes = R.drawable.ic_bus_facilities,
                modifier = Modifier,
                text = stringResource(R.string.bus_link),
                onClick = remember(viewModel, routeCell) { OpenBusLinkAction(viewModel, routeCell) }
            )
            // Composed only inside this branch, so the tracking event is tied to the bus button
            // being on screen.
            ScreenTrackEffect("transit_result", "paid_bus-ride")
        }
    }

    // 乗車位置ボタン
    if (routeCell.isShowBoarding) {
        // Flag values 1, 2 and 3 show the button; 0 or any other value hides it even when the
        // route cell allows boarding info.
        if (fareIcFlag == 1 || fareIcFlag == 3 || fareIcFlag == 2) {
            // The handler's remember is keyed only on viewModel because routeCell is not captured.
            TransitLinkButton(
                iconRes = R.drawable.door_new,
                modifier = Modifier,
                text = stringResource(R.string.transit_board_title),
                onClick = remember(viewModel) { AdParamsBuilder(viewModel, 0) }
            )
        }
    }

    // 時刻表ボタン
    if (routeCell.extTimetableKey != null) {
        // Any non-null extTimetableKey shows this button.
        TransitLinkButton(
            iconRes = R.drawable.ic_clock_green,
            modifier = Modifier,
            text = stringResource(R.string.timetable),
            onClick = remember(viewModel, routeCell) { ClickActionLambda(3, viewModel, routeCell) }
        )
        // Runs only while the timetable button is composed.
        ScreenTrackEffect("transit_result", "paid_train-compare")
    }

    // 交通状況注意ボタン
    if (routeCell.trafficList != null) {
        // A non-null but empty trafficList still shows the attention row.
        TrafficAttentionRow(
            modifier = Modifier,
            onClick = remember(viewModel) { AdParamsBuilder(viewModel, 1) }
        )
    }
}
