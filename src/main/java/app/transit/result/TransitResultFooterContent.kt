/*
 * Draws the footer under one transit route result, and draws nothing at all when the route's cell
 * list is empty. It first scans the cells to decide whether to offer a report-status action, and
 * adds a comment action for premium users. It then always draws a divider, a rectangle ad slot, a
 * right-aligned image and a closing divider. When ads are on and the route is not walk-only,
 * inlineState chooses which block follows: hotels for the station from getStationToInline, or line
 * routes for the station from getStationFromInline. Each block also asks
 * actions.loadNearFacilities to load nearby facilities.
 */
package app.transit.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.facility.showLineHotels
import app.facility.showLineRoutes
import app.history.MapConstants
import log.Logger as DebugLog
import app.transit.result.TransitResultActions as RouteCallback
import app.ui.dialog.BannerAdViews
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import androidx.compose.ui.platform.UriHandler

/**
 * Holds the inputs the footer reads on each composition and is drawn by calling the instance as a
 * composable; cellsState and inlineState are only read here, never written.
 */
class TransitResultFooterContent(
    val cellsState: MutableState<List<EKNorikaeRouteCell>>,
    val actions: RouteCallback,
    val viewModel: TransitResultPageViewModel,
    val context: Context,
    val routeModel: EKNorikaeRouteModel,
    val routeIndex: Int,
    val routeKey: UriHandler,
    val inlineState: MutableState<Boolean>,
    val showInline: Boolean
) {

    @Composable
    operator fun invoke() {
        // Returning before the Column means an empty route also drops the ad slot and the hotel or
        // route block.
        if (cellsState.value.isEmpty()) {
            return
        }
        Column(modifier = Modifier.background(ColorPalette.background, RectangleShape)) {
            if (cellsState.value.isNotEmpty()) {
                // Cell types 1, 2 and 3 are station cells
                var showReportStatus = false
                // The flag only ever flips to true, so one matching cell is enough; for example,
                // cells of types 1, 4 and 2 where the type-2 cell has railType 3 and isTrain show
                // the action.
                for (cell in cellsState.value) {
                    // Skipping every other type before the cast keeps those cells away from the
                    // `as` below, which throws ClassCastException for any cell that is not an
                    // EKNorikaeRouteCellStation.
                    if (cell.cellType != 3 && cell.cellType != 1 && cell.cellType != 2) {
                        continue
                    }
                    val station = cell as EKNorikaeRouteCellStation
                    if (station.railType == 3 && station.isTrain) {
                        showReportStatus = true
                    }
                }
                if (showReportStatus) {
                    Divider(
                        modifier = Modifier.padding(horizontal = MapConstants.spacing + 5.dp),
                        color = ColorPalette.divider,
                        thickness = 1.dp
                    )
                    val label = stringResource(R.string.report_status)
                    // Keyed on actions, so the click handler is rebuilt only when a different
                    // actions instance arrives.
                    val onClick = remember(actions) { reportStatusClick(actions) }
                    FooterActionItem(R.drawable.ic_report_status, label, onClick)
                }
                // Checked on every composition, so a change in premium status shows up at the next
                // recomposition.
                if (viewModel.isUserPremium()) {
                    Divider(
                        modifier = Modifier.padding(horizontal = MapConstants.spacing + 5.dp),
                        color = ColorPalette.divider,
                        thickness = 1.dp
                    )
                    val label = stringResource(R.string.text_comment)
                    // All five inputs are keys, so the handler never keeps a stale route, index or
                    // UriHandler.
                    val onClick = remember(viewModel, context, routeModel, routeIndex, routeKey) {
                        commentClick(viewModel, context, routeModel, routeIndex, routeKey)
                    }
                    FooterActionItem(R.drawable.ic_message, label, onClick)
                }
            }
            val spacing = MapConstants.spacing
            // This is the same spacing plus 5.dp inset the dividers above use, so all dividers
            // line up.
            val horizontalPadding = spacing + 5.dp
            Divider(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = ColorPalette.divider,
                thickness = 1.dp
            )
            // The ad flag is passed through rather than tested here, so the ad view decides what
            // to draw when ads are off.
            BannerAdViews.EkRectangleAd(
                viewModel.shouldShowAds(),
                Modifier.padding(start = spacing, top = spacing, end = spacing)
            )
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = spacing),
                contentAlignment = Alignment.CenterEnd
            ) {
                // A null contentDescription makes accessibility services skip this decorative
                // image.
                Image(painter = painterResource(R.drawable.jr_1), contentDescription = null)
            }
            Divider(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = ColorPalette.divider,
                thickness = 1.dp
            )
            // Both conditions must hold; a walk-only route gets no hotel or line block even when
            // ads are shown.
            if (viewModel.shouldShowAds() && !viewModel.isOnlyWalk()) {
                Spacer(Modifier.height(spacing))
                // Reading inlineState.value during composition subscribes this block, so changing
                // the state recomposes it and swaps branches.
                val showHotels = inlineState.value
                if (showHotels) {
                    val stationToInline = viewModel.getStationToInline()
                    DebugLog.d("HotelView  stationToInLine " + stationToInline + " ")
                    if (stationToInline != null) {
                        showLineHotels(stationToInline, showInline)
                    }
                    // Here the loader gets true and is called even when stationToInline is null,
                    // unlike the other branch.
                    actions.loadNearFacilities(inlineState.value, stationToInline)
                } else {
                    val stationFromInline = viewModel.getStationFromInline()
                    DebugLog.d("FacilityView  -stationFromInLine " + stationFromInline)
                    // A null or non-train station skips both drawing and loading in this branch.
                    if (stationFromInline != null && stationFromInline.isTrain) {
                        showLineRoutes(stationFromInline, showInline)
                        actions.loadNearFacilities(inlineState.value, stationFromInline)
                    }
                }
                Spacer(Modifier.height(30.dp))
            }
        }
    }
}
