/*
 * Builds the route result screen by driving a Composer directly. It emits a root column, then an
 * optional guide column built from guideMap, then one entry for each cell of dataSearch, chosen by
 * its cellType. The constructor fields carry all screen state: MutableState flags for popups,
 * bottom menus and refresh, plus the view model, two NavControllers and callbacks. invoke only
 * reads these fields or hands them to action objects. Each click handler is read back from
 * composerImpl.N() and is rebuilt and passed to composerImpl.i0 only when a dependency check
 * reports true or the read returns Composer.Empty. Drawing is left to TransitLinkButton functions;
 * this class chooses which one to call and gathers the neighbouring cells' data they need.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import app.alarm2.ActionLambda as ToggleAction
import app.transit.result.TransitAlarmMenuAction as ViewModelStateAction
import app.transit.result.MenuActionFunction as CallbackListAction
import app.transit.result.RouteCallbackInvoker as RouteDataAction
import app.transit.result.PrevNextRouteAction as StationClickAction
import app.transit.result.NearbyAmenitiesAction as CellNavigateAction
import app.transit.result.CellSelectFunction as CellPopupAction
import app.transit.result.AccommodationLinkAction as StationServiceAction
import app.transit.result.TransitResultActions as RouteCallback
import android.content.Context
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import banner.BannerViews
import capture.ScreenCaptureController
import com.altezo.android.R
import com.altezo.android.model.Guide
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.StationInLine
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellLineMessage
import com.altezo.android.model.route.EKNorikaeRouteCellRiding
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.viewmodel.TransitResultPageViewModel
import app.timetable.ui2.ComposableSwitchLambda as GuideContent
import header.HeaderAction
import routes.RouteAction
import screenshot.CaptureAction
import app.compose.color.ColorPalette as AppColors
import dimens.Dimens
import ui.PaletteColors
import androidx.compose.ui.platform.UriHandler
import androidx.compose.animation.fadeOut
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween

/**
 * The class holds every input as a public JvmField property and is itself a (NestedScrollView,
 * Composer, Int) -> Unit, so an instance can be passed wherever such a function is expected. The
 * unchecked-cast suppression covers two kinds of cast: values read back from composerImpl.N() cast
 * to function types, and typed MutableState fields such as cells or showPopupTransfer cast to
 * MutableState<Any?>.
 */
@Suppress("UNCHECKED_CAST")
class RouteResultListContent(
    @JvmField val guideMap: HashMap<Int, Guide>,
    @JvmField val routeCellId: Int,
    @JvmField val routeStatus: Boolean,
    @JvmField val dataSearch: MutableState<List<EKNorikaeRouteCell>>,
    @JvmField val onCurrentCell: (Int) -> Unit,
    @JvmField val showBoxGuide: MutableState<Boolean>,
    @JvmField val modifier: androidx.compose.ui.Modifier,
    @JvmField val modifierBody: androidx.compose.ui.Modifier,
    @JvmField val titleRouteCell: String,
    @JvmField val timeUpdate: MutableState<Long>,
    @JvmField val showButtonUpdate: MutableState<Boolean>,
    @JvmField val updatingAnimation: MutableState<Boolean>,
    @JvmField val paddingCell: Int,
    @JvmField val callbackCell: RouteCallback,
    @JvmField val routeResultPageViewModel: TransitResultPageViewModel,
    @JvmField val navCtrl: androidx.navigation.NavController,
    @JvmField val screenCaptureController: ScreenCaptureController,
    @JvmField val conditionStr: String?,
    @JvmField val conditionValue: Boolean,
    @JvmField val firstCurrentRouteData: String?,
    @JvmField val context: Context,
    @JvmField val typeResult: Boolean,
    @JvmField val showPopupStation: MutableState<Boolean>,
    @JvmField val showPopupLine: MutableState<Boolean>,
    @JvmField val showPopupRiding: MutableState<Boolean>,
    @JvmField val onClickButtonNotice: UriHandler,
    @JvmField val showPopupTransfer: MutableState<EKNorikaeRouteCellStation?>,
    @JvmField val stationInLine: MutableState<Boolean>,
    @JvmField val bundleLogs: Bundle,
    @JvmField val showBottomMenu: MutableState<Boolean>,
    @JvmField val fractionLine: androidx.navigation.NavController,
    @JvmField val hasExtensionFromFare: Boolean,
    @JvmField val showBottomMenuFare: MutableState<com.altezo.android.model.FareData?>,
    @JvmField val showBottomMenuSuggest: MutableState<List<Any?>?>
) : (NestedScrollView, Composer, Int) -> Unit {
    // Emits the whole tree in one fixed order: the root column, the guide column with its optional
    // short guide and long guide, one entry per cell, and finally a 12f trailing call. A change in
    // that order, or in which branch runs, changes the sequence of groups the composer receives.
    override fun invoke(
        scrollView: NestedScrollView,
        composer: Composer,
        changed: Int
    ) {
        val baseModifier = androidx.compose.ui.Modifier
        val rectangleShape = androidx.compose.ui.graphics.RectangleShape
        val rootModifier = androidx.compose.foundation.layout.c_2.c.background(AppColors.screenBackground, rectangleShape)
        // The root column and the guide column both use this same top arrangement; they differ
        // only in horizontal alignment (Start for the root, CenterHorizontally for the guide).
        val arrangement = androidx.compose.foundation.layout.Arrangement.Top

        // Root column node
        val rootPolicy = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composer, 0)
        val composerImpl = composer
        // The value of composerImpl.P is captured before the node is opened. At the hash step it
        // is compared with composerImpl.N(). It is passed to AppUiUtils.updateCompositeKeyHash
        // only when they differ or when composerImpl.O holds.
        val rootHash = composerImpl.P
        val rootLocals = composerImpl.n()
        val rootMaterialized = composerImpl.materialize(rootModifier)
        val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
        composerImpl.c0()
        // The node is opened on one of two paths: when composerImpl.O is true, m receives
        // ComposeUiNode.Constructor; otherwise l0 is called. The four setters below run on both
        // paths.
        if (composerImpl.O) {
            composerImpl.m(createNode)
        } else {
            composerImpl.l0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
        // The setters run in a fixed order: measure policy, resolved composition locals, composite
        // key hash (conditionally), then the materialized modifier. The same order is repeated for
        // the guide column, the service-menu row and the message box.
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootLocals, setLocals)
        val setCompositeHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.O || composerImpl.N() != rootHash) {
            app.ui2.AppUiUtils.updateCompositeKeyHash(rootHash, composerImpl, rootHash, setCompositeHash)
        }
        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rootMaterialized, setModifier)

        // Guide column node
        val guideModifier = (baseModifier.fillMaxWidth(1.0f).background(AppColors.noteBackground, rectangleShape)).padding(horizontal = Dimens.horizontalPadding.dp)
        // The guide column fills the width, draws AppColors.noteBackground and is padded by
        // Dimens.horizontalPadding. It centres its children horizontally, unlike the root column,
        // which aligns them to Start.
        val guidePolicy = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composerImpl, 48)
        val guideHash = composerImpl.P
        val guideLocals = composerImpl.n()
        val guideMaterialized = composerImpl.materialize(guideModifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.m(createNode)
        } else {
            composerImpl.l0()
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(guidePolicy, setMeasurePolicy)
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(guideLocals, setLocals)
        if (composerImpl.O || composerImpl.N() != guideHash) {
            app.ui2.AppUiUtils.updateCompositeKeyHash(guideHash, composerImpl, guideHash, setCompositeHash)
        }
        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(guideMaterialized, setModifier)

        composerImpl.Y(-68285179)
        // This flag decides which of the two guide blocks can appear. When routeCellId is a key of
        // guideMap, the short-guide block below is skipped and the long-guide block at the end of
        // this column can run instead.
        val guideAtSelectedCell = guideMap.containsKey(routeCellId)
        val emptyMarker = androidx.compose.runtime.Composer.Empty
        var guideText = ""
        // Example: guideMap has keys 3 and 7, routeCellId is 5 and routeStatus is false. The short
        // guide is shown, together with the animated list, because the map holds two entries. With
        // routeCellId 7, this block is skipped and the long comment of guide 7 is shown instead.
        // When routeStatus is true, neither block appears.
        if (!guideAtSelectedCell && guideMap.isNotEmpty() && !routeStatus) {
            // values.first() and keys.first() walk the same HashMap iteration order, so the text
            // and the id belong to the same entry. Which entry comes first depends on key hashing,
            // not on insertion order.
            val commentShort = guideMap.values.first().commentShort
            val shortText = commentShort ?: ""
            val firstId = guideMap.keys.first()
            // RouteTabItem receives onCurrentCell together with the first key, which ties the tab
            // to that guide's cell id.
            TransitLinkButton.RouteTabItem(shortText, onCurrentCell, composerImpl, firstId, 0)
            composerImpl.Y(-68275226)
            // The extra guide content is only composed when there are at least two guides. Its
            // visibility follows showBoxGuide.value, it fades in over 400 ms and fades out with
            // the default fadeOut. Its body is a GuideContent built from guideMap and
            // onCurrentCell.
            if (guideMap.size > 1) {
                androidx.compose.animation.a_2.c(
                    showBoxGuide.value,
                    baseModifier.fillMaxWidth(1.0f),
                    fadeIn(tween(400)),
                    fadeOut(),
                    null,
                    androidx.compose.runtime.internal.composableLambda(composerImpl, -566408811, true, GuideContent(6, guideMap, onCurrentCell)),
                    composerImpl,
                    1600902,
                    16
                )
            }
            composerImpl.r(false)
            D.d_2.b(composerImpl, baseModifier.height(2f.dp))
            // The drag-advice icon follows a 2 dp spacer and is followed by a 6 dp one. Its click
            // handler is a ToggleAction built from guideMap and showBoxGuide, so tapping it acts
            // on the same showBoxGuide state that drives the animated block above.
            val dragAdvice = x0.c_2.M(R.drawable.ic_drag_advice, composerImpl, 0)
            composerImpl.Y(-68233441)
            val guidesChanged = composerImpl.i(guideMap)
            var toggleGuide = composerImpl.N()
            // The handler is rebuilt only when composerImpl.i(guideMap) reports true or nothing
            // was read back. Because showBoxGuide is not checked, a cached action keeps the
            // showBoxGuide instance it was first built with.
            if (guidesChanged || toggleGuide === emptyMarker) {
                toggleGuide = ToggleAction(14, guideMap, showBoxGuide)
                composerImpl.i0(toggleGuide)
            }
            val onDragAdvice = toggleGuide as () -> Unit
            composerImpl.r(false)
            b1.y_2.q(
                dragAdvice,
                null,
                C9.d_2.O(3, baseModifier, onDragAdvice, false),
                null,
                null,
                0.0f,
                null,
                composerImpl,
                48,
                120
            )
            D.d_2.b(composerImpl, baseModifier.height(6f.dp))
        }
        // r(false) closes the group opened with Y(-68285179). r(true) follows the guide column
        // node opened at its c0 call.
        composerImpl.r(false)
        composerImpl.r(true)

        composerImpl.Y(-1529881571)
        // Runs only when the selected cell has a non-null guide and routeStatus is false.
        // guideText keeps its initial value when that guide's commentLong is null, and
        // RouteNavigator is called either way once the condition holds.
        if (guideMap.containsKey(routeCellId) && guideMap[routeCellId] != null && !routeStatus) {
            val guide = guideMap[routeCellId]
            if (guide != null) {
                val commentLong = guide.commentLong
                if (commentLong != null) {
                    guideText = commentLong
                }
            }
            TransitLinkButton.RouteNavigator(guideText, composerImpl, 0)
        }
        composerImpl.r(false)

        composerImpl.Y(-1529844459)
        // cells is the MutableState object, not its list. Handlers capture and check the state
        // itself, and every neighbour lookup below reads cells.value again.
        val cells = dataSearch
        // Each cell is dispatched by cellType: 0 header, 1 and 2 stations with extend buttons, 3
        // transfer station, 4 line, 5 riding, 6 suggestion, 7 message. Any other value only opens
        // and closes an empty group. nextIndex is index + 1 and is only dereferenced after a
        // bounds check, except in the riding case.
        cells.value.forEachIndexed { index, cell ->
            val nextIndex = index + 1
            when (cell.cellType) {
                0 -> { // Header
                    composerImpl.Y(-68208195)
                    // The cast assumes that a cellType of 0 always comes with an
                    // EKNorikaeRouteCellHeader; any other subclass with that type throws
                    // ClassCastException here.
                    val header = cell as EKNorikaeRouteCellHeader
                    // The three MutableState values are read once per pass and handed to
                    // RouteHeaderCard as plain values. The MutableState objects themselves are
                    // what the refresh action captures.
                    val time = timeUpdate.value
                    val showButton = showButtonUpdate.value
                    val isRefreshing = updatingAnimation.value
                    composerImpl.Y(-68193480)
                    // The checks are joined with the non-short-circuit or, so every dependency
                    // check runs on every pass; with ||, the checks after the first true result
                    // would be skipped. The action is rebuilt when any of callbackCell,
                    // timeUpdate, cells or the view model is reported changed.
                    val refreshChanged = composerImpl.i(callbackCell) or composerImpl.g(timeUpdate) or
                        composerImpl.g(cells) or composerImpl.i(routeResultPageViewModel)
                    var onRefresh = composerImpl.N()
                    if (refreshChanged || onRefresh === emptyMarker) {
                        val action = HeaderAction(10, callbackCell, timeUpdate, cells, routeResultPageViewModel)
                        composerImpl.i0(action)
                        onRefresh = action
                    }
                    val onToggleTypeResult = onRefresh as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68183116)
                    // Only the view model and navCtrl are checked. The cached RouteAction
                    // therefore keeps whichever showPopupStation instance it captured when it was
                    // first built.
                    val timeChanged = composerImpl.i(routeResultPageViewModel) or composerImpl.i(navCtrl)
                    var onTime = composerImpl.N()
                    if (timeChanged || onTime === emptyMarker) {
                        onTime = RouteAction(routeResultPageViewModel, navCtrl, showPopupStation, 24)
                        composerImpl.i0(onTime)
                    }
                    val onClickTime = onTime as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68164334)
                    val captureChanged = composerImpl.i(screenCaptureController)
                    var onCapture = composerImpl.N()
                    if (captureChanged || onCapture === emptyMarker) {
                        onCapture = CaptureAction(screenCaptureController, 2)
                        composerImpl.i0(onCapture)
                    }
                    val onClickUpdate = onCapture as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68159526)
                    val keepChanged = composerImpl.i(routeResultPageViewModel)
                    var onKeep = composerImpl.N()
                    if (keepChanged || onKeep === emptyMarker) {
                        // This action and the one built at 263 share a class and differ only in
                        // the state they capture (showPopupLine or showPopupRiding) and their last
                        // argument (0 or 1). Both are checked against the view model alone.
                        onKeep = ViewModelStateAction(routeResultPageViewModel, showPopupLine, 0)
                        composerImpl.i0(onKeep)
                    }
                    val onclickKeep = onKeep as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68150442)
                    val historyChanged = composerImpl.i(routeResultPageViewModel)
                    var onHistory = composerImpl.N()
                    if (historyChanged || onHistory === emptyMarker) {
                        onHistory = ViewModelStateAction(routeResultPageViewModel, showPopupRiding, 1)
                        composerImpl.i0(onHistory)
                    }
                    val onclickHistory = onHistory as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68141668)
                    val shareChanged = composerImpl.i(callbackCell) or composerImpl.g(cells)
                    var onShare = composerImpl.N()
                    if (shareChanged || onShare === emptyMarker) {
                        // The share action captures callbackCell and the whole cells state, cast
                        // to MutableState<Any?>. It is rebuilt when either of those is reported
                        // changed.
                        onShare = CallbackListAction(callbackCell, cells as MutableState<Any?>, 2)
                        composerImpl.i0(onShare)
                    }
                    val onclickShare = onShare as () -> Unit
                    composerImpl.r(false)
                    // RouteHeaderCard receives the six handlers in a fixed positional order:
                    // refresh, time, capture, keep, history, share. Swapping two of them compiles
                    // but wires the wrong behaviour to a button.
                    TransitLinkButton.RouteHeaderCard(
                        modifier,
                        modifierBody,
                        header,
                        titleRouteCell,
                        time,
                        showButton,
                        isRefreshing,
                        paddingCell,
                        routeStatus,
                        onToggleTypeResult,
                        onClickTime,
                        onClickUpdate,
                        onclickKeep,
                        onclickHistory,
                        onclickShare,
                        composerImpl,
                        0,
                        0
                    )
                    composerImpl.r(false)
                }

                1 -> { // Station
                    composerImpl.Y(-2112081892)
                    composerImpl.Y(-68133689)
                    // A banner is shown only when conditionStr is non-null. Its third argument
                    // comes from L.v0_2.e, given routeCellId, the text and a StringBuilder of
                    // conditionValue and routeStatus. Example: with conditionValue true and
                    // routeStatus false, the builder holds "true-false-".
                    val bannerText = conditionStr
                    if (bannerText != null) {
                        BannerViews.Banner(
                            bannerText,
                            baseModifier.padding(horizontal = 12f.dp),
                            L.v0_2.e(
                                routeCellId,
                                bannerText,
                                StringBuilder().append(conditionValue).append('-').append(routeStatus).append('-')
                            ),
                            null,
                            composerImpl,
                            48,
                            8
                        )
                    }
                    composerImpl.r(false)
                    val routeData = firstCurrentRouteData
                    // The extend buttons appear above this station only when the selected cell has
                    // no guide and firstCurrentRouteData is neither null nor empty. Otherwise
                    // t3.a_2.v is called with 8f. Example: a guide at routeCellId hides the
                    // buttons even when route data is present.
                    if (!guideMap.containsKey(routeCellId) && !routeData.isNullOrEmpty()) {
                        composerImpl.Y(-2111763739)
                        composerImpl.Y(-68117206)
                        val firstChanged = composerImpl.g(routeData) or composerImpl.i(callbackCell)
                        var firstAction = composerImpl.N()
                        if (firstChanged || firstAction === emptyMarker) {
                            // The two RouteDataAction variants 0 and 1 belong to this top station;
                            // the station branch below uses 2 and 3. ExtendRouteButtons gets true
                            // here and false there, which keeps the two placements apart.
                            firstAction = RouteDataAction(routeData, callbackCell, 0)
                            composerImpl.i0(firstAction)
                        }
                        val onFirst = firstAction as () -> Unit
                        composerImpl.r(false)
                        composerImpl.Y(-68101302)
                        val secondChanged = composerImpl.g(routeData) or composerImpl.i(callbackCell)
                        var secondAction = composerImpl.N()
                        if (secondChanged || secondAction === emptyMarker) {
                            secondAction = RouteDataAction(routeData, callbackCell, 1)
                            composerImpl.i0(secondAction)
                        }
                        val onSecond = secondAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.ExtendRouteButtons(true, onFirst, onSecond, composerImpl, 6)
                        composerImpl.r(false)
                    } else {
                        composerImpl.Y(-2110633789)
                        t3.a_2.v(baseModifier, 8f, composerImpl, false)
                    }
                    val station = cell as EKNorikaeRouteCellStation
                    // The view model decides whether the station can be tapped. The click handler
                    // is still built and passed either way, so StationCell receives both values.
                    val isTappable = routeResultPageViewModel.isStationTappable(station)
                    composerImpl.Y(-68070195)
                    val clickChanged = composerImpl.g(routeData) or composerImpl.i(routeResultPageViewModel) or
                        composerImpl.i(context) or composerImpl.i(callbackCell)
                    var clickAction = composerImpl.N()
                    if (clickChanged || clickAction === emptyMarker) {
                        // StationClickAction is used as a one-argument (Any?) -> Unit, not as a ()
                        // -> Unit. Its last argument is 0 here and 1 in the cellType 2 branch. It
                        // is rebuilt when the route data, view model, context or callback is
                        // reported changed.
                        clickAction = StationClickAction(routeData, routeResultPageViewModel, context, callbackCell, 0)
                        composerImpl.i0(clickAction)
                    }
                    val onClick = clickAction as (Any?) -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-68054858)
                    // The long-press handler is keyed on the cell and navCtrl. Its variant number
                    // (0, 1 or 2) matches the station branch it is built in.
                    val navigateChanged = composerImpl.i(cell) or composerImpl.i(navCtrl)
                    var navigateAction = composerImpl.N()
                    if (navigateChanged || navigateAction === emptyMarker) {
                        navigateAction = CellNavigateAction(cell, navCtrl, 0)
                        composerImpl.i0(navigateAction)
                    }
                    val onLongPress = navigateAction as () -> Unit
                    composerImpl.r(false)
                    // Station type 1 is drawn without dimming and without transfer time, and has
                    // no transit-click handler.
                    TransitLinkButton.StationCell(
                        station,
                        1,
                        isTappable,
                        false,
                        null,
                        onClick,
                        onLongPress,
                        null,
                        composerImpl,
                        48,
                        152
                    )
                    composerImpl.r(false)
                }

                2 -> { // Station
                    composerImpl.Y(-2108593648)
                    val station = cell as EKNorikaeRouteCellStation
                    val isTappable = routeResultPageViewModel.isStationTappable(station)
                    val routeData = firstCurrentRouteData
                    composerImpl.Y(-68014163)
                    val clickChanged = composerImpl.g(routeData) or composerImpl.i(routeResultPageViewModel) or
                        composerImpl.i(context) or composerImpl.i(callbackCell)
                    var clickAction = composerImpl.N()
                    if (clickChanged || clickAction === emptyMarker) {
                        clickAction = StationClickAction(routeData, routeResultPageViewModel, context, callbackCell, 1)
                        composerImpl.i0(clickAction)
                    }
                    val onClick = clickAction as (Any?) -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-67998891)
                    val navigateChanged = composerImpl.i(cell) or composerImpl.i(navCtrl)
                    var navigateAction = composerImpl.N()
                    if (navigateChanged || navigateAction === emptyMarker) {
                        navigateAction = CellNavigateAction(cell, navCtrl, 1)
                        composerImpl.i0(navigateAction)
                    }
                    val onLongPress = navigateAction as () -> Unit
                    composerImpl.r(false)
                    TransitLinkButton.StationCell(
                        station,
                        2,
                        isTappable,
                        false,
                        null,
                        onClick,
                        onLongPress,
                        null,
                        composerImpl,
                        48,
                        152
                    )
                    // For a taxi, railType is taken as 1 whatever its stored railType. Example: a
                    // taxi with railType 3 becomes 1, so showServiceMenus is false. A non-taxi
                    // station with railType 0 or 3 qualifies.
                    val isEndStation = cell.cellType == 5
                    // A taxi counts as rail type 1
                    val railType = if (station.isTaxi) 1 else station.railType
                    val showServiceMenus = !isEndStation && (railType == 3 || railType == 0)

                    composerImpl.Y(-67957607)
                    // The row of three service buttons is emitted only when showServiceMenus holds
                    // and routeResultPageViewModel.shouldShowAds() returns true. Otherwise the row
                    // node is never opened.
                    if (showServiceMenus && routeResultPageViewModel.shouldShowAds()) {
                        val menuWidth = baseModifier.fillMaxWidth(1.0f)
                        val horizontalPadding = Dimens.horizontalPadding
                        val factor = 2f
                        // The start padding is twice the horizontal padding plus 80, and the end
                        // padding is twice it. Example: with Dimens.horizontalPadding at 16, start
                        // is 112 dp, end is 32 dp and top is 10 dp.
                        val menuModifier = menuWidth.padding(start = (horizontalPadding * factor + 80).dp, top = 10f.dp, end = (horizontalPadding * factor).dp)

                        // Row node holding the service menu buttons
                        val rowPolicy = D.z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composerImpl, 0)
                        val rowHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowMaterialized = composerImpl.materialize(menuModifier)
                        val createRowNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.m(createRowNode)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val setRowHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.O || composerImpl.N() != rowHash) {
                            app.ui2.AppUiUtils.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setRowHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(rowMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        val rowScope = D.D0_2.a

                        // Each of the three buttons gets the same rowScope.a(baseModifier, 1.0f,
                        // true) modifier. Between them is an 8 dp width spacer, and the row ends
                        // with a t3.a_2.v call using the same gap.
                        val hotelModifier = rowScope.a(baseModifier, 1.0f, true)
                        val hotelLabel = app.ui.UiHelpers.string(composerImpl, R.string.book_hotel_menu)
                        composerImpl.Y(757114310)
                        val hotelChanged = composerImpl.i(cell) or composerImpl.i(onClickButtonNotice)
                        var hotelAction = composerImpl.N()
                        if (hotelChanged || hotelAction === emptyMarker) {
                            // The three StationServiceAction handlers capture the cell and the
                            // UriHandler and differ only in their last argument: 0 for the hotel
                            // menu, 1 for rental, 2 for used. Each is checked against the cell and
                            // onClickButtonNotice.
                            hotelAction = StationServiceAction(cell, onClickButtonNotice, 0)
                            composerImpl.i0(hotelAction)
                        }
                        val onHotel = hotelAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.ServiceMenuButton(hotelModifier, hotelLabel, onHotel, composerImpl, 0)
                        val gap = 8f
                        D.d_2.b(composerImpl, baseModifier.width(gap.dp))

                        val rentalModifier = rowScope.a(baseModifier, 1.0f, true)
                        val rentalLabel = app.ui.UiHelpers.string(composerImpl, R.string.rental_menu)
                        composerImpl.Y(757137762)
                        val rentalChanged = composerImpl.i(cell) or composerImpl.i(onClickButtonNotice)
                        var rentalAction = composerImpl.N()
                        if (rentalChanged || rentalAction === emptyMarker) {
                            rentalAction = StationServiceAction(cell, onClickButtonNotice, 1)
                            composerImpl.i0(rentalAction)
                        }
                        val onRental = rentalAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.ServiceMenuButton(rentalModifier, rentalLabel, onRental, composerImpl, 0)
                        D.d_2.b(composerImpl, baseModifier.width(gap.dp))

                        val usedModifier = rowScope.a(baseModifier, 1.0f, true)
                        val usedLabel = app.ui.UiHelpers.string(composerImpl, R.string.used_menu)
                        composerImpl.Y(757159040)
                        val usedChanged = composerImpl.i(cell) or composerImpl.i(onClickButtonNotice)
                        var usedAction = composerImpl.N()
                        if (usedChanged || usedAction === emptyMarker) {
                            usedAction = StationServiceAction(cell, onClickButtonNotice, 2)
                            composerImpl.i0(usedAction)
                        }
                        val onUsed = usedAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.ServiceMenuButton(usedModifier, usedLabel, onUsed, composerImpl, 0)
                        t3.a_2.v(baseModifier, gap, composerImpl, true)
                    }
                    composerImpl.r(false)

                    // Uses the same condition as the top station branch, this time after the
                    // station and its service row. It uses RouteDataAction variants 2 and 3 and
                    // passes false to ExtendRouteButtons. The else path calls t3.a_2.v with 8f.
                    if (!guideMap.containsKey(routeCellId) && !routeData.isNullOrEmpty()) {
                        composerImpl.Y(-2103766328)
                        composerImpl.Y(-67843352)
                        val firstChanged = composerImpl.g(routeData) or composerImpl.i(callbackCell)
                        var firstAction = composerImpl.N()
                        if (firstChanged || firstAction === emptyMarker) {
                            firstAction = RouteDataAction(routeData, callbackCell, 2)
                            composerImpl.i0(firstAction)
                        }
                        val onFirst = firstAction as () -> Unit
                        composerImpl.r(false)
                        composerImpl.Y(-67859192)
                        val secondChanged = composerImpl.g(routeData) or composerImpl.i(callbackCell)
                        var secondAction = composerImpl.N()
                        if (secondChanged || secondAction === emptyMarker) {
                            secondAction = RouteDataAction(routeData, callbackCell, 3)
                            composerImpl.i0(secondAction)
                        }
                        val onSecond = secondAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.ExtendRouteButtons(false, onFirst, onSecond, composerImpl, 6)
                        composerImpl.r(false)
                    } else {
                        composerImpl.Y(-2102639261)
                        t3.a_2.v(baseModifier, 8f, composerImpl, false)
                    }
                    composerImpl.r(false)
                }

                3 -> { // Transfer station
                    composerImpl.Y(-2102378985)
                    // The transfer station is dimmed when the line cell before it or after it has
                    // railType 2. A neighbour that is not an EKNorikaeRouteCellLine, or that is
                    // past either end of the list, yields null and does not dim. Example:
                    // line(railType 2), transfer, line(railType 1) gives isDimmed true.
                    val prevRailType: Int? = if (index > 0) {
                        (cells.value[index - 1] as? EKNorikaeRouteCellLine)?.railType
                    } else {
                        null
                    }
                    val nextRailType: Int? = if (index < cells.value.size - 1) {
                        (cells.value[nextIndex] as? EKNorikaeRouteCellLine)?.railType
                    } else {
                        null
                    }
                    val isDimmed = prevRailType == 2 || nextRailType == 2
                    val station = cell as EKNorikaeRouteCellStation
                    val isTappable = routeResultPageViewModel.isStationTappable(station)
                    // The transfer time comes from the view model and is drawn only in this
                    // branch; the other station branches pass null.
                    val transferTime = routeResultPageViewModel.getTimeTransfer(station)
                    composerImpl.Y(-67790251)
                    val navigateChanged = composerImpl.i(cell) or composerImpl.i(navCtrl)
                    var navigateAction = composerImpl.N()
                    if (navigateChanged || navigateAction === emptyMarker) {
                        navigateAction = CellNavigateAction(cell, navCtrl, 2)
                        composerImpl.i0(navigateAction)
                    }
                    val onLongPress = navigateAction as () -> Unit
                    composerImpl.r(false)
                    composerImpl.Y(-67765452)
                    val transferChanged = composerImpl.i(cell)
                    var transferAction = composerImpl.N()
                    if (transferChanged || transferAction === emptyMarker) {
                        // The transfer handler captures the cell and showPopupTransfer, cast to
                        // MutableState<Any?>, with variant 0. Only the cell is checked, so a
                        // cached action keeps its original state instance.
                        transferAction = CellPopupAction(cell, showPopupTransfer as MutableState<Any?>, 0)
                        composerImpl.i0(transferAction)
                    }
                    val onClickTransit = transferAction as () -> Unit
                    composerImpl.r(false)
                    // Type 3 passes no onClick and adds the transit-click handler, which is the
                    // reverse of station types 1 and 2.
                    TransitLinkButton.StationCell(
                        station,
                        3,
                        isTappable,
                        isDimmed,
                        transferTime,
                        null,
                        onLongPress,
                        onClickTransit,
                        composerImpl,
                        48,
                        32
                    )
                    composerImpl.r(false)
                }

                4 -> { // Line
                    composerImpl.Y(-2100094130)
                    // The fare shown under a line comes from the next cell when that cell is a
                    // station, a line or a riding cell. Example: a line at index 4 of a five-cell
                    // list has no next cell, so fare is null.
                    val fare: String? = if (index < cells.value.size - 1) {
                        when (val next = cells.value[nextIndex]) {
                            is EKNorikaeRouteCellStation -> next.fare
                            is EKNorikaeRouteCellLine -> next.fare
                            is EKNorikaeRouteCellRiding -> next.fare
                            else -> null
                        }
                    } else {
                        null
                    }
                    val lineCell = cell as EKNorikaeRouteCellLine
                    val travelAffiliate = routeResultPageViewModel.getTravelAffiliate(lineCell)
                    val torvofenTicketLink = routeResultPageViewModel.getTravelTorvoFenTicketLink(lineCell)
                    val transferInfo = routeResultPageViewModel.getTransferInfo(lineCell)
                    val stationFrom: StationInLine? = lineCell.stationFrom
                    val stationTo: StationInLine? = lineCell.stationTo
                    val rideTime = routeResultPageViewModel.getRideTime(lineCell)
                    val statusLine: List<LineTransitInfo> =
                        routeResultPageViewModel.getListInfoTransit(lineCell.lineTransitInfoList)
                    // When there is no previous cell or no next cell, the neighbour type defaults
                    // to 2, so a line at either end of the list is treated as if a type-2 station
                    // sat beside it.
                    val prevCellType = if (index > 0) cells.value[index - 1].cellType else 2
                    val nextCellType = if (index < cells.value.size - 1) cells.value[nextIndex].cellType else 2
                    val fareItem = routeResultPageViewModel.getFareItem(lineCell)
                    val isTicketVisible = stationInLine.value
                    val typeTicket = routeResultPageViewModel.getTypeTicket(lineCell)
                    val logoAir = routeResultPageViewModel.getLogoAir(lineCell.lineName)
                    val shouldShowAds = routeResultPageViewModel.shouldShowAds()
                    // LineCellActions is built anew on every pass with fourteen captured values,
                    // including index, cell and the cells state. It does not go through the N()/i0
                    // check the other handlers use.
                    TransitLinkButton.RouteLineCell(
                        lineCell,
                        transferInfo,
                        stationFrom,
                        stationTo,
                        rideTime,
                        statusLine,
                        prevCellType,
                        nextCellType,
                        fare,
                        travelAffiliate,
                        torvofenTicketLink,
                        LineCellActions(
                            routeResultPageViewModel,
                            firstCurrentRouteData,
                            bundleLogs,
                            navCtrl,
                            showBottomMenu,
                            index,
                            fractionLine,
                            cell,
                            hasExtensionFromFare,
                            showBottomMenuFare,
                            onClickButtonNotice,
                            cells,
                            callbackCell,
                            context
                        ),
                        fareItem,
                        isTicketVisible,
                        typeTicket,
                        shouldShowAds,
                        logoAir,
                        composerImpl,
                        0,
                        0
                    )
                    composerImpl.r(false)
                }

                5 -> { // Riding
                    composerImpl.Y(-2087179375)
                    // Uses the same next-cell fare lookup as the line branch, so a riding cell at
                    // the end of the list gets a null fare.
                    val fare: String? = if (index < cells.value.size - 1) {
                        when (val next = cells.value[nextIndex]) {
                            is EKNorikaeRouteCellStation -> next.fare
                            is EKNorikaeRouteCellLine -> next.fare
                            is EKNorikaeRouteCellRiding -> next.fare
                            else -> null
                        }
                    } else {
                        null
                    }
                    // A riding cell expects line cells on both sides. At index 0, at the last
                    // index, or beside a non-line cell, the indexing or the cast throws.
                    val prevLine = cells.value[index - 1] as EKNorikaeRouteCellLine
                    // The colours of both neighbouring lines come from their sectionPalette with
                    // false as the second argument, which lets RidingCell draw the segments before
                    // and after it.
                    val prevLineColor = PaletteColors.toColor(prevLine.sectionPalette, false)
                    val nextLine = cells.value[nextIndex] as EKNorikaeRouteCellLine
                    val nextLineColor = PaletteColors.toColor(nextLine.sectionPalette, false)
                    val riding = cell as EKNorikaeRouteCellRiding
                    TransitLinkButton.RidingCell(
                        riding,
                        prevLineColor,
                        nextLineColor,
                        fare,
                        stationInLine.value,
                        routeResultPageViewModel.getTypeTicket(riding),
                        routeResultPageViewModel.getFareItem(riding),
                        composerImpl,
                        0
                    )
                    composerImpl.r(false)
                }

                6 -> { // Suggestion
                    composerImpl.Y(-2085435098)
                    // Suggestion cells are drawn only when typeResult is true. Otherwise only
                    // D.d_2.b with the bare baseModifier is called, in its own group.
                    if (typeResult) {
                        composerImpl.Y(-2085388350)
                        val suggestCell = cell as EKNorikaeRouteCellSuggest
                        composerImpl.Y(-67265270)
                        val suggestChanged = composerImpl.i(cell)
                        var suggestAction = composerImpl.N()
                        if (suggestChanged || suggestAction === emptyMarker) {
                            // The suggestion handler captures the cell and showBottomMenuSuggest,
                            // with variant 1. It is the same action class the transfer branch uses
                            // with variant 0.
                            suggestAction = CellPopupAction(cell, showBottomMenuSuggest as MutableState<Any?>, 1)
                            composerImpl.i0(suggestAction)
                        }
                        val onClick = suggestAction as () -> Unit
                        composerImpl.r(false)
                        TransitLinkButton.SuggestCell(suggestCell, onClick, composerImpl, 0)
                        composerImpl.r(false)
                    } else {
                        composerImpl.Y(-2085024720)
                        D.d_2.b(composerImpl, baseModifier)
                        composerImpl.r(false)
                    }
                    composerImpl.r(false)
                }

                7 -> { // Message
                    composerImpl.Y(-2084812711)
                    // The message cell sits in a box aligned TopStart with horizontal padding. The
                    // title is R.string.line_message formatted with message.name, and
                    // message.message is passed as the expandable body.
                    val message = cell as EKNorikaeRouteCellLineMessage
                    val messageModifier =
                        baseModifier.padding(horizontal = Dimens.horizontalPadding.dp)

                    // Box node holding the line message
                    val boxPolicy = D.t_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = composerImpl.materialize(messageModifier)
                    val createBoxNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(createBoxNode)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setBoxHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.O || composerImpl.N() != boxHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setBoxHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(boxMaterialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    TransitLinkButton.ExpandableLineInfo(
                        app.ui.UiHelpers.formatString(R.string.line_message, arrayOf<Any?>(message.name), composerImpl),
                        message.message,
                        composerImpl,
                        0
                    )
                    // r(true) follows the box node opened in this branch, and r(false) closes its
                    // Y(-2084812711) group.
                    composerImpl.r(true)
                    composerImpl.r(false)
                }

                else -> {
                    // Unknown cell types still open and close a group, so the sequence of groups
                    // stays the same shape as the other branches.
                    composerImpl.Y(-2084239149)
                    composerImpl.r(false)
                }
            }
        }
        // r(false) closes the group opened with Y(-1529844459) before the loop. The 12f t3.a_2.v
        // call follows the last cell.
        composerImpl.r(false)
        t3.a_2.v(baseModifier, 12f, composerImpl, true)
    }
}
