package app.ui2

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.height
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call
import lowered.callValue
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.navigation.MapTab
import app.navigation.SearchTab
import app.navigation.SettingsTab
import app.navigation.TimeTableTab
import app.navigation.TimetableAction
import app.ui.dialog.ClickableButton
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel

/** Helpers of the map, navigation and dependency code that the screens share. */
object ComposeSections {
    /** Moves the map's camera to [target] at the zoom that [zoomState] holds, animated in [scope]. */
    @JvmStatic
    fun moveCameraToLatLng(state: CameraPositionState, scope: CoroutineScope, zoomState: MutableFloatState, target: LatLng) {
        scope.launch { state.animate(CameraUpdateFactory.newLatLngZoom(target, zoomState.floatValue)) }
    }

    /** The straight-line distance between two points, in whole metres. */
    @JvmStatic
    fun distanceMeters(from: LatLng, to: LatLng): Int {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }

    /** Closes the keyboard, drops the focus and goes back one screen. */
    @JvmStatic
    fun hideKeyboardAndPopBack(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, navController: NavController) {
        keyboardController?.hide()
        focusManager.clearFocus()
        navController.popBackStack()
    }

    /** The component of the dependency graph, seen as [type]; a component manager hands its component. */
    @JvmStatic
    fun findComponentOfType(type: Class<*>, component: Any): Any {
        val resolved = if (component is GeneratedComponentManager<*>) component.generatedComponent() else component
        return type.cast(resolved)!!
    }

    @JvmStatic fun stringResource(composer: Composer, id: Int): String = composer.callValue(0) { stringResource(id) }

    /** A cell of the fare table: [text] centred on [backgroundColor], framed in [borderColor]. */
    @Composable
    @JvmStatic
    fun FareCell(
        text: String,
        textColor: Color,
        backgroundColor: Color,
        fontSize: TextUnit = 13.sp,
        cellWidth: Float,
        borderColor: Color = ColorPalette.gridBorder,
        maxLines: Int = 2,
    ) {
        Box(
            Modifier.width(cellWidth.dp).background(backgroundColor).border(0.5.dp, borderColor).padding(vertical = 8.dp, horizontal = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, color = textColor, fontSize = fontSize, textAlign = TextAlign.Center, maxLines = maxLines,
                overflow = TextOverflow.Ellipsis)
        }
    }

    /** A column header of the fare table. */
    @Composable
    @JvmStatic
    fun HeaderCell(text: String, textColor: Color, fontWeight: FontWeight = FontWeight.Normal, cellWidth: Float, maxLines: Int = 2) {
        Box(Modifier.width(cellWidth.dp).padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
            Text(text, color = textColor, fontSize = 12.sp, fontWeight = fontWeight, textAlign = TextAlign.Center,
                maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        }
    }

    /** An empty list's notice: a bold title and a message under it. */
    @Composable
    @JvmStatic
    fun showLabelPair(titleRes: Int, messageRes: Int, modifier: Modifier = Modifier) {
        Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(androidx.compose.ui.res.stringResource(titleRes), color = ColorPalette.titleText, fontSize = 15.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(androidx.compose.ui.res.stringResource(messageRes), Modifier.padding(top = 8.dp), color = ColorPalette.subText,
                fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }

    /** A one-line notice across the list, such as "no results". */
    @Composable
    @JvmStatic
    fun showTextRow(text: String, modifier: Modifier = Modifier) {
        Text(text, modifier.fillMaxWidth().padding(16.dp), color = ColorPalette.subText, fontSize = 14.sp, textAlign = TextAlign.Center)
    }

    /** [showTextRow] as lowered code calls it (default mask bit 0: no modifier). */
    @JvmStatic
    fun showTextRow(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) =
        composer.call(0) { showTextRow(text, modifier ?: Modifier) }

    // ---- the main screen's bottom tabs (their callers: app/maintab) ----

    private val mainTabs get() = listOf(
        TimetableAction.NavTabHome, TimeTableTab.NavTabTimeTable, SearchTab.NavTabSearch, MapTab.NavTabMap, SettingsTab.NavTabSettings,
    )

    /**
     * Switches the main screen to [tab] (a bottom-tab route such as "TimeTableNavTab"): the pager shows its page
     * and the tab is remembered (the timetable tab as the one to resume at the next start). Choosing the tab
     * already shown takes that tab back to its first screen.
     */
    @JvmStatic
    fun navigateToTab(
        scope: CoroutineScope, pagerState: PagerState, tabTransitController: NavHostController, tabTimeTableController: NavHostController,
        tabTrafficController: NavHostController, tabMyDataController: NavHostController, tabSupportController: NavHostController,
        currentNavTab: MutableState<*>, mainTabHostViewModel: MainTabHostViewModel, context: Context, tab: String,
    ) {
        val page = mainTabs.indexOfFirst { it.route == tab }
        if (page < 0) return
        if (currentNavTab.value == tab) {
            val controller = listOf(tabTransitController, tabTimeTableController, tabTrafficController, tabMyDataController, tabSupportController)[page]
            if (controller.currentDestination != null) controller.popBackStack(controller.graph.findStartDestination().id, false)
            return
        }
        @Suppress("UNCHECKED_CAST")
        (currentNavTab as MutableState<Any?>).value = tab
        mainTabHostViewModel.setCurrentNavTab(tab)
        mainTabHostViewModel.saveResumeTabKey(if (tab == TimeTableTab.NavTabTimeTable.route) "EKTabTimeTable" else "EKTabTransit")
        scope.launch { pagerState.scrollToPage(page) }
    }

    /** The switch as the back key and the tab-route requests start it: app.maintab.NavTabSwitcher, in [scope]. */
    @JvmStatic
    fun launchTabHostEffect(
        scope: CoroutineScope, pagerState: PagerState, tabTransitController: NavHostController, tabTimeTableController: NavHostController,
        tabTrafficController: NavHostController, tabMyDataController: NavHostController, tabSupportController: NavHostController,
        currentNavTab: MutableState<*>, mainTabHostViewModel: MainTabHostViewModel, context: Context, tabName: String,
    ) = scope.launch {
        @Suppress("UNCHECKED_CAST")
        app.maintab.NavTabSwitcher(
            tabName, pagerState, tabTransitController, tabTimeTableController, tabTrafficController, tabMyDataController,
            tabSupportController, currentNavTab as MutableState<String?>, mainTabHostViewModel, context,
        ).execute()
    }

    /** The bottom tab bar: the five tabs, [currentTab] marked; the support tab shows a dot for unread news. */
    @Composable
    fun MainTabContent(
        sharedViewModel: SharedViewModel, mainTabHostViewModel: MainTabHostViewModel, currentTab: String, modifier: Modifier,
        onTabSelected: (String) -> Unit,
    ) {
        val newNotice by mainTabHostViewModel.isNewNotice.collectAsState()
        val newCampaign by mainTabHostViewModel.isNewCampaign.collectAsState()
        Row(modifier.fillMaxWidth().background(Color.White)) {
            mainTabs.forEach { item ->
                val selected = item.route == currentTab
                Column(
                    Modifier.weight(1f).clickable { onTabSelected(item.route) }.padding(vertical = 6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(if (selected) item.selectedIconRes else item.iconRes), null, Modifier.size(24.dp))
                    Text(
                        stringResource(item.titleRes) + if (item.route == SettingsTab.NavTabSettings.route && (newNotice || newCampaign)) " •" else "",
                        color = if (selected) ColorPalette.linkText else Color.Gray, fontSize = 10.sp,
                    )
                }
            }
        }
    }

    @JvmStatic
    @JvmName("MainTabContentLowered")
    fun MainTabContent(
        sharedViewModel: SharedViewModel, mainTabHostViewModel: MainTabHostViewModel, currentTab: String, modifier: Modifier,
        onTabSelected: (String) -> Unit, composer: Composer, changed: Int,
    ) = composer.call(changed) { MainTabContent(sharedViewModel, mainTabHostViewModel, currentTab, modifier, onTabSelected) }

    /** TimetableSelectStationScreen?fromField&isTrain (app.screens.TimetableSelectStationContent). */
    @JvmStatic
    fun TimetableSelectStationScreen(
        navController: NavController, isTrain: Boolean, fromField: Int, sharedViewModel: SharedViewModel?,
        viewModel: com.altezo.android.viewmodel.TimetableSelectStationViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) { app.screens.TimetableSelectStationContent(navController, isTrain, fromField, sharedViewModel, viewModel) }

    /** MapSearchStationRoute?typeSearch (app.screens.MapSearchStationContent). */
    @JvmStatic
    fun MapSearchStationScreen(
        navController: NavController, typeSearch: Int, viewModel: com.altezo.android.viewmodel.MapSearchStationViewModel?,
        composer: Composer, changed: Int,
    ) = composer.call(changed) { app.screens.MapSearchStationContent(navController, typeSearch, viewModel) }

    /** The stations of a line to report on (app.screens.ReportSelectStationContent); [default] marks the omitted arguments. */
    @JvmStatic
    fun ReportSelectStationScreen(
        navController: NavController, lineName: String?, lineId: String?, oldLineId: String?, fromTransit: Boolean,
        sharedViewModel: SharedViewModel?, viewModel: com.altezo.android.viewmodel.ReportSelectStationViewModel?,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(changed) {
        app.screens.ReportSelectStationContent(navController, lineName, lineId, oldLineId, fromTransit, sharedViewModel, viewModel)
    }

    /** A full-width bordered button showing [label]; while not [enabled] it takes no click ([contentColor] marks the state). */
    @Composable
    fun TextButton(
        modifier: Modifier, label: String, containerColor: Color, borderColor: Color, contentColor: Color, fontSize: TextUnit,
        enabled: Boolean, onClick: () -> Unit,
    ) {
        val shape = RoundedCornerShape(8.dp)
        Box(
            modifier.fillMaxWidth().height(48.dp).background(containerColor, shape).border(1.dp, borderColor, shape)
                .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(label, color = contentColor, fontSize = fontSize, fontWeight = FontWeight.Bold)
        }
    }

    // The graphic column of a route's leg (app.ui.compose.RouteLineCell), one look per kind of ride.

    /** A flight's leg: the dashed line of [app.ui2.showFlightIcon]. */
    @Composable
    fun showFlightIcon(modifier: Modifier) = app.ui2.showFlightIcon(modifier, androidx.compose.runtime.currentComposer, 0)

    /** A bus leg (a taxi's in the warning colour): a thin solid line down the column (Java calls its lowered form). */
    @Composable
    @JvmStatic
    fun showStatusIcon(isTaxi: Boolean) = androidx.compose.foundation.Canvas(Modifier.width(8.dp).height(48.dp)) {
        val width = 3.dp.toPx()
        drawRect(if (isTaxi) ColorPalette.WarningText else ColorPalette.routeLine,
            androidx.compose.ui.geometry.Offset((size.width - width) / 2f, 0f), size.copy(width = width))
    }

    /** A train's leg: a wide bar in the line's [color], with a rounded end unless [closed] is false (a riding cell follows). */
    @Composable
    fun drawPolygonIcon(modifier: Modifier, color: Color, closed: Boolean) = androidx.compose.foundation.Canvas(modifier.width(8.dp)) {
        drawRoundRect(color, cornerRadius = androidx.compose.ui.geometry.CornerRadius(if (closed) size.width / 2f else 0f))
    }

    /** A walk: a column of dots. */
    @Composable
    fun drawPageDots() = androidx.compose.foundation.Canvas(Modifier.width(8.dp).height(48.dp)) {
        val radius = 2.dp.toPx()
        var y = radius
        while (y < size.height) {
            drawCircle(ColorPalette.divider, radius, androidx.compose.ui.geometry.Offset(size.width / 2f, y))
            y += radius * 4
        }
    }

    /**
     * A fare section's heading (the fare details: the stations it runs between), in the lowered form its
     * restart lambda (app.compose.TitlePriceContent branch 1) calls it by.
     */
    @JvmStatic
    fun drawPriceSection(changed: Int, composer: Composer, modifier: Modifier, text: String) {
        composer.startRestartGroup(0x5f1a11)
        composer.call(changed) {
            Text(text, modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 12.dp),
                color = ColorPalette.noteText, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        composer.endRestartGroup()?.updateScope(app.compose.TitlePriceContent(changed, text, modifier, 1))
    }

    /** A fare section's fare, at its end (TitlePriceContent branch 2). */
    @JvmStatic
    fun drawPriceDetail(changed: Int, composer: Composer, modifier: Modifier, text: String) {
        composer.startRestartGroup(0x5f1a12)
        composer.call(changed) {
            Text(text, modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                color = ColorPalette.emphasisText, fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
        }
        composer.endRestartGroup()?.updateScope(app.compose.TitlePriceContent(changed, text, modifier, 2))
    }

    /** The first start's guide pages' button (app.timetable.select.IntroPermissionContent): UiComponents.ClickableButton. */
    @JvmStatic
    fun ClickableCard(
        modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, text: String?, containerColor: androidx.compose.ui.graphics.Color,
        disabledColor: Long, textColor: androidx.compose.ui.graphics.Color?, fontSize: androidx.compose.ui.unit.TextUnit?, enabled: Boolean,
        border: androidx.compose.foundation.BorderStroke?, wide: Boolean, onClick: () -> Unit, content: Function2<Any?, Any?, Any?>?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = app.compose.resources.UiComponents.ClickableButton(
        modifier, shape, text, containerColor, disabledColor, textColor, fontSize, enabled, border, wide, onClick,
        content, composer, changed, changed1, default,
    )
}
