/*
 * Renders one of three screens through a single function object that takes a Composer and an Int,
 * and picks the screen by the variant number that each secondary constructor fixes: 0 for the
 * timetable detail, 1 for the last train alarm detail and anything else for the main tab host.
 * Each secondary constructor passes its arguments into the same fifteen fields, so a field's type
 * and role depend on the variant, and the invoke body casts every field back before use. Each
 * branch builds its layout nodes by hand through the ComposeUiNode setters. It also stores its
 * callback objects so they are compared against Composer.Empty and rebuilt only when their inputs
 * report a change. It reads MutableState values to decide which rows, banners and dialogs appear.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.ui2


import U.*
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import D.A_2
import D.C_2
import D.D0_2
import D.t_2
import D.z0_2
import androidx.compose.foundation.lazy.LazyListState as G_2
import L.v0_2
import Q.l3_2
import U.L_2
import androidx.compose.runtime.MutableState
import actions.StateLambda
import app.brirarel.AlarmSetupAction as AlarmContextLambda
import alarm.AlarmDetailLambda
import app.brirarel.TransitComposables as AlarmDetailViews
import app.brirarel.NavigateBackAction as AlarmNavigationLambda
import app.brirarel.OptionClickHandler as AlarmTimeSelectLambda
import android.content.Context
import android.os.Build
import app.compose.theme.u_2
import app.compose.theme.v_2
import timetable.ui.FileCaptureCallback
import com.altezo.android.R
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import app.ui.dialog.BannerAdViews
import components.ComponentLambda
import app.ui.UiHelpers
import app.wiring.ActionCallback as ContextActionLambda
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.maintab.BottomAdsUpdater
import app.maintab.BottomTabAnimatedContent as MainTabContent
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import selection.SelectionLambda
import app.compose.color.ColorPalette as AppColors
import lowered.call
import b1.n
import timetable.TimetableContentLambda
import app.lasttrain.alarm.TransitDateRow
import app.compose.resources.UiComponents
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.verticalScroll

/**
 * Holds fifteen loosely typed fields whose meaning depends on variant. The private primary
 * constructor takes them in one fixed order, and each secondary constructor reorders its own
 * parameters into that order and prepends its variant number. A field can therefore be a
 * MutableState in one variant and a view model or NavHostController in another, so any cast added
 * in invoke must match the constructor that sets that variant. The class implements
 * Function2<Composer, Int, Unit>, so it can be passed wherever a two-argument composable body is
 * expected.
 */
class ScreenContentLambda private constructor(
    val variant: Int,
    val contentState: MutableState<*>,
    val modeState: MutableState<*>,
    val viewModel: Any,
    val extra: Any,
    val messageState: MutableState<*>,
    val navController: NavController,
    val listState: Any,
    val dialogState: Any,
    val routeState: Any,
    val selectionState: Any,
    val context: Context,
    val indexState: Any,
    val textState: Any,
    val itemsState: Any,
) : Function2<Composer, Int, Unit> {

    // Torvofen timetable detail screen
    constructor(
        contentState: MutableState<Any?>,
        modeState: MutableState<Any?>,
        viewModel: TorvofenTimetableDetailViewModel,
        extra: capture.ScreenCaptureController,
        messageState: MutableState<Any?>,
        navController: NavController,
        listState: G_2,
        dialogState: MutableState<Any?>,
        routeState: MutableState<Any?>,
        selectionState: NavHostController,
        context: Context,
        indexState: MutableState<Any?>,
        textState: MutableState<Any?>,
        itemsState: MutableState<Any?>,
    ) : this(
        0, contentState, modeState, viewModel, extra, messageState, navController, listState,
        dialogState, routeState, selectionState, context, indexState, textState, itemsState,
    )

    // Last train alarm detail screen
    constructor(
        contentState: MutableState<*>,
        viewModel: BriraRelDetailViewModel,
        context: Context,
        modeState: MutableState<*>,
        navController: NavController,
        messageState: MutableState<*>,
        dialogState: MutableState<*>,
        routeState: MutableState<*>,
        indexState: MutableState<*>,
        textState: MutableState<*>,
        itemsState: MutableState<*>,
        extra: MutableState<*>,
        listState: MutableState<*>,
        selectionState: MutableState<*>,
    ) : this(
        1, contentState, modeState, viewModel, extra, messageState, navController, listState,
        dialogState, routeState, selectionState, context, indexState, textState, itemsState,
    )

    // Main tab host screen
    constructor(
        dialogState: SharedViewModel,
        routeState: MainTabHostViewModel,
        contentState: MutableState<*>,
        modeState: MutableState<*>,
        messageState: MutableState<*>,
        indexState: androidx.compose.ui.Modifier,
        textState: CoroutineScope,
        itemsState: androidx.compose.foundation.pager.PagerState,
        selectionState: NavHostController,
        viewModel: NavHostController,
        extra: NavHostController,
        navController: NavHostController,
        listState: NavHostController,
        context: Context,
    ) : this(
        2, contentState, modeState, viewModel, extra, messageState, navController, listState,
        dialogState, routeState, selectionState, context, indexState, textState, itemsState,
    )

    /** The body called from a composable as the main tab's bottom bar (ShowcaseContent): composed in place. */
    @androidx.compose.runtime.Composable
    @JvmName("invokeInPlace")
    operator fun invoke() = invoke(androidx.compose.runtime.currentComposer, 0)

    /**
     * Dispatches on variant to one of three bodies, and any value other than 0 or 1 takes the main
     * tab branch. Every body starts with the same check. When changed and 3 equals 2 and
     * composer.E() returns true, only composer.R() runs and no field is read. For example, changed
     * = 6 gives 6 and 3 = 2, so that call may take the short path, while changed = 0 or 1 always
     * runs the full body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            // Variant 0 reads contentState as TorvofenTimetableDataSave?, modeState as the capture
            // Boolean and extra as the ScreenCaptureController. It reads listState as a
            // LazyListState, itemsState as a MutableState<File?> and selectionState as a
            // NavHostController. dialogState, routeState, indexState and textState are forwarded
            // as plain MutableStates to the capture body and list content.
            0 -> {
                if ((changed and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val timetableState = contentState
                    // While the timetable value is null this branch emits nothing at all, not even
                    // the ad banner. The box, column and banner appear only on a composition after
                    // the state has been filled.
                    if (timetableState.value != null) {
                        val modifierCompanion = androidx.compose.ui.Modifier
                        // Outer box node
                        val boxPolicy = t_2.e(androidx.compose.ui.Alignment.TopStart, false)
                        val composerImpl = composer
                        // This value is taken before the node is started so it can be compared
                        // with composerImpl.N() afterwards. The key hash setter runs only when
                        // composerImpl.O is true or the two values differ.
                        val boxKeyHash = composerImpl.P
                        val boxLocals = composerImpl.n()
                        // The plain Modifier companion is resolved with materialize against this
                        // composer here. The result is set on the node last, after the policy, the
                        // locals and the key hash.
                        val boxModifier = composer.materialize(modifierCompanion)
                        // The same node constructor is reused for the column node started inside
                        // this box.
                        val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                        // Every c0() in this file is matched by a later r(true), and the pairs
                        // nest like brackets. Adding or removing a node means keeping that pairing
                        // intact.
                        composerImpl.c0()
                        // The composerImpl.O flag chooses between creating the node from
                        // ComposeUiNode.Constructor and calling l0(). The setters that follow run
                        // on both paths.
                        if (composerImpl.O) {
                            composerImpl.m(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        // The four setters always run in the same order: measure policy, resolved
                        // composition locals, composite key hash and modifier. Every node built in
                        // this file repeats that order, so a new node should copy it exactly.
                        val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxLocals, setLocals)
                        val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                            app.ui2.AppUiUtils.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxModifier, setModifier)
                        // Column node inside the box
                        val columnPolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                        val columnKeyHash = composerImpl.P
                        val columnLocals = composerImpl.n()
                        val columnModifier = composer.materialize(modifierCompanion)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocals, setLocals)
                        if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                            app.ui2.AppUiUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, setModifier)
                        // viewModel is cast to the timetable view model only after both nodes are
                        // set up. The same reference is captured by the cached select action and
                        // the list content, and it is one of the inputs whose change forces those
                        // objects to be rebuilt.
                        val viewModel2 = viewModel as TorvofenTimetableDetailViewModel
                        // The banner is the column's first child, so it sits above both the
                        // capture layout and the regular list.
                        BannerAdViews.EkAdBanner(viewModel2.shouldShowAds(), R.string.top_banner_ad_id, null, false, composer, 0, 12)
                        val captureMode = modeState
                        // In this variant modeState must hold a Boolean, or the cast throws. Its
                        // value is read again near the end of the branch to decide the capture
                        // dialog.
                        val isCapture = captureMode.value as Boolean
                        // Each cached object below reads a stored value and compares it with
                        // Composer.Empty. That comparison tells the case where nothing has been
                        // stored yet apart from a later composition.
                        val emptyMarker = androidx.compose.runtime.Composer.Empty
                        val routes = routeState as MutableState<Any?>
                        val controller = navController
                        val dialogFlags = dialogState as MutableState<Any?>
                        val selectionHolder = selectionState as NavHostController
                        val ctx = context
                        val indexes = indexState as MutableState<Any?>
                        // Exactly one of the two paths is emitted per composition, and each is
                        // wrapped by its own Y call with a distinct key. Switching capture mode on
                        // or off therefore replaces the whole subtree under the column.
                        if (isCapture) {
                            // Render the whole timetable so it can be captured as an image
                            composerImpl.Y(-13071214)
                            val fullWidth = C_2.b(modifierCompanion, 1.0f)
                            // A missing departure or arrival, or null data, falls back to an empty
                            // name, so a pair is always built. For example, departure "A" with no
                            // arrival gives the pair ("A", ""), and that pair is what
                            // screenshotFileName turns into the file name.
                            val data = timetableState.value as TorvofenTimetableDataSave?
                            val stationNames = Pair(data?.departure?.name ?: "", data?.arrival?.name ?: "")
                            val fileName = UiComponents.screenshotFileName(stationNames)
                            composerImpl.Y(138133459)
                            // This callback has no change check. It is built only when nothing was
                            // stored, so the same FileCaptureCallback holding modeState and
                            // itemsState is reused on every later composition.
                            var callback = composerImpl.N()
                            if (callback == emptyMarker) {
                                callback = FileCaptureCallback(captureMode as MutableState<Boolean>, itemsState as MutableState<java.io.File?>, 3)
                                composerImpl.i0(callback)
                            }
                            composerImpl.r(false)
                            // extra is cast to the ScreenCaptureController once and shared by the
                            // header lambda and b1.r.n, so both work with the single controller
                            // handed to the constructor.
                            val captureLayer = extra as capture.ScreenCaptureController
                            val headerLambda = androidx.compose.runtime.internal.composableLambda(composer, 1155858368, true, TimetableContentLambda(timetableState, viewModel2, controller, captureLayer, 2))
                            // The capture body receives the same dialog, route, index, selection,
                            // timetable and context values that the list content below receives.
                            // It does not receive textState or the view model.
                            val bodyLambda = androidx.compose.runtime.internal.composableLambda(composer, -1723056386, true, CaptureBodyContent(dialogFlags, routes, indexes, selectionHolder, timetableState, ctx))
                            // The argument order is fixed. It runs modifier, file name,
                            // controller, callback and messageState, then the header lambda, the
                            // singleton header, the body lambda, the footer content and the
                            // overlay content.
                            b1.r.n(
                                fullWidth, fileName, captureLayer, callback as Function2<Any?, Any?, Unit>, messageState, headerLambda,
                                TimetableComposableSingletons.headerContent, bodyLambda, TimetableComposableSingletons.footerContent,
                                TimetableComposableSingletons.overlayContent, composer, 920349696,
                            )
                            // This r(false) is matched with the Y call that opened the capture
                            // path. The inner Y around the callback was already closed earlier.
                            composerImpl.r(false)
                        } else {
                            // Regular scrolling list
                            composerImpl.Y(-6802797)
                            val data2 = timetableState.value as TorvofenTimetableDataSave?
                            composerImpl.Y(138326969)
                            // The stored TimetableAction is reused unless
                            // composerImpl.i(viewModel2) returns true or nothing was stored yet.
                            // In either of those cases a new action bound to the current view
                            // model replaces it.
                            val selectChanged = composerImpl.i(viewModel2)
                            var onTimetableSelect = composerImpl.N()
                            if (selectChanged || onTimetableSelect == emptyMarker) {
                                onTimetableSelect = TimetableAction(viewModel2, 1)
                                composerImpl.i0(onTimetableSelect)
                            }
                            composerImpl.r(false)
                            // The timetable data is read again as a nullable value and passed with
                            // the cached select action. The outer check has already confirmed a
                            // non-null value for this composition.
                            ScreenCaptureController.torvofenScreen(data2, onTimetableSelect as Function0<Unit>, composer, 0)
                            composerImpl.Y(138331923)
                            var onSearch = composerImpl.N()
                            // StateLambda(22, captureMode) is stored only once with no change
                            // check. It keeps the MutableState object from the first composition,
                            // and later value changes of that state still reach it.
                            if (onSearch == emptyMarker) {
                                onSearch = StateLambda(22, captureMode)
                                composerImpl.i0(onSearch)
                            }
                            composerImpl.r(false)
                            ScreenCaptureController.torvofenList(viewModel2, controller, onSearch as Function0<Unit>, composer, 384)
                            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                            composerImpl.Y(138345566)
                            // The list content is rebuilt if any of eight inputs reports a change.
                            // Five states go through g: dialog, route, timetable, index and text.
                            // The selection holder, the context and the view model go through i.
                            // Using or rather than || makes every check run on every composition,
                            // even after one has already returned true.
                            val inputsChanged = composerImpl.g(dialogFlags) or composerImpl.g(routes) or composerImpl.i(selectionHolder) or
                                composerImpl.g(timetableState) or composerImpl.i(ctx) or composerImpl.g(indexes)
                            val texts = textState as MutableState<Any?>
                            val contentChanged = inputsChanged or composerImpl.g(texts) or composerImpl.i(viewModel2)
                            var listContent = composerImpl.N()
                            // On a change a fresh TimetableListContent capturing the current eight
                            // values is stored and used. Otherwise the stored instance is passed
                            // on unchanged.
                            if (contentChanged || listContent == emptyMarker) {
                                val content = TimetableListContent(dialogFlags, routes, selectionHolder, timetableState, ctx, indexes, texts, viewModel2)
                                composerImpl.i0(content)
                                listContent = content
                            }
                            composerImpl.r(false)
                            // The cached content is cast to Function1 and passed together with
                            // listState cast to LazyListState. The list's scroll position
                            // therefore lives in the state object supplied by the constructor.
                            a.b_2.f(fillMaxSize, listState as G_2, null, false, null, null, null, false, listContent as Function1<Any?, Unit>, composer, 6, 252)
                            composerImpl.r(false)
                        }
                        // This r(true) is matched with the column's c0(). The dialog check below
                        // sits after it and before the box's r(true), so the dialog is emitted
                        // inside the box but outside the column.
                        composerImpl.r(true)
                        composerImpl.Y(-1248012595)
                        // The capture flag is read again here instead of reusing isCapture. While
                        // it is true, a dialog with both back press and outside-click dismissal
                        // turned off is shown with ComponentLambda(22) as its first argument.
                        if (captureMode.value as Boolean) {
                            b1.i_2.i(ComponentLambda(22), androidx.compose.ui.window.DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false), TimetableComposableSingletons.dialogContent, composer, 438)
                        }
                        composerImpl.r(false)
                        composerImpl.r(true)
                    }
                }
            }
            // Variant 1 reads viewModel as BriraRelDetailViewModel, and several fields are Boolean
            // flags: contentState for the permission request, modeState for the off confirmation,
            // dialogState for the all-overtime message, extra for the overtime notice and
            // listState for alarm enabled. routeState holds an EKNorikaeRouteModel?, itemsState
            // the alarm list, indexState a Number, textState a String? and messageState an error
            // String?.
            1 -> {
                if ((changed and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val columnArrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val startAlignment = androidx.compose.ui.Alignment.Start
                    // Outer column node
                    val outerPolicy = A_2.a(columnArrangement, startAlignment, composer, 0)
                    val composerImpl = composer
                    val outerKeyHash = composerImpl.P
                    val outerLocals = composerImpl.n()
                    val outerModifier = composerImpl.materialize(fillMaxSize)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(outerPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(outerLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.O || composerImpl.N() != outerKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(outerModifier, setModifier)
                    val viewModel3 = viewModel as BriraRelDetailViewModel
                    BannerAdViews.EkAdBanner(viewModel3.shouldShowAds(), R.string.top_banner_ad_id, null, false, composerImpl, 0, 12)
                    // Scrollable inner column node
                    val scrollModifier = C_2.b(modifierCompanion, 1.0f).verticalScroll(b1.a_2.L(composerImpl))
                    val innerPolicy = A_2.a(columnArrangement, startAlignment, composerImpl, 0)
                    val innerKeyHash = composerImpl.P
                    val innerLocals = composerImpl.n()
                    val innerModifier = composerImpl.materialize(scrollModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(innerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(innerLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != innerKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(innerModifier, setModifier)
                    // The first scrolling row is built from the departure and arrival station
                    // names taken from the view model.
                    AlarmDetailViews.showMessageDialog(viewModel3.getDepartureStationName(), viewModel3.getArrivalStationName(), composerImpl, 0)
                    val smallGap = 8f
                    // The dp values declared here are reused throughout this branch: smallGap is
                    // 8, largeGap is 20 and horizontalPadding is 12. They feed the height and
                    // width modifiers passed to D.d_2.b and the horizontal padding of the text
                    // rows.
                    D.d_2.b(composerImpl, modifierCompanion.height(smallGap.dp))
                    val routes = routeState as MutableState<Any?>
                    // A null route gives an empty date string, so TransitDateRow is always
                    // emitted. indexState must hold a Number, which is converted with toInt, so
                    // for example 2.0 becomes 2. textState may be null.
                    val date = (routes.value as EKNorikaeRouteModel?)?.getTransitDate() ?: ""
                    TransitDateRow(
                        date, ((indexState as MutableState<Any?>).value as Number).toInt(), (textState as MutableState<Any?>).value as String?, composerImpl, 0, 0,
                    )
                    val largeGap = 20f
                    // The section title text comes from v0_2.f with the route configuration label
                    // and a spacing value of 20. It is drawn by l3_2.b in the bold label color at
                    // size v_2.y(13), full width with 12 dp horizontal padding.
                    val title = v0_2.f(modifierCompanion, largeGap, composerImpl, R.string.label_configuration_route, composerImpl)
                    val titleSize = v_2.y(13)
                    val boldWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val titleColor = AppColors.labelColor
                    val titleWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val horizontalPadding = 12f
                    l3_2.b(
                        title, titleWidth.padding(horizontal = horizontalPadding.dp), titleColor, titleSize, null,
                        boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024,
                    )
                    D.d_2.b(composerImpl, modifierCompanion.height(smallGap.dp))
                    composerImpl.Y(-1522749914)
                    // Route cells appear only while routeState holds a value. The !! depends on
                    // that same state still being non-null at the second read within this
                    // composition.
                    if (routes.value != null) {
                        val index = viewModel3.getRouteIndex()
                        AlarmDetailViews.RouteCellList(index, routes.value!! as EKNorikaeRouteModel, null, null, composerImpl, 0)
                    }
                    composerImpl.r(false)
                    // The alarm notice heading repeats the title's color, weight, width and
                    // padding, but passes 24 as the spacing value to v0_2.f.
                    val proxy = v0_2.f(modifierCompanion, 24f, composerImpl, R.string.label_departure_alarm_notice, composerImpl)
                    val noticeSize = v_2.y(13)
                    l3_2.b(
                        proxy,
                        modifierCompanion.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp),
                        titleColor, noticeSize, null, boldWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 200112, 0, 131024,
                    )
                    D.d_2.b(composerImpl, modifierCompanion.height(smallGap.dp))
                    composerImpl.Y(-1522722668)
                    val alarmListState = itemsState as MutableState<Any?>
                    // itemsState must hold a Collection. An empty list skips both rows and leaves
                    // only the notices and buttons below. When it is not empty, indexes 0 to 4 are
                    // read directly, so a non-empty list must contain at least five BriraRelDTO
                    // entries or the reads throw.
                    val listEmpty = (alarmListState.value as Collection<*>).isEmpty()
                    val emptyMarker = androidx.compose.runtime.Composer.Empty
                    val enabledState = listState as MutableState<Any?>
                    if (!listEmpty) {
                        // First row: alarm times 0 to 2
                        val firstRowModifier = modifierCompanion.fillMaxWidth(1.0f)
                        val rowArrangement = androidx.compose.foundation.layout.Arrangement.Start
                        // Despite its name, this value holds Alignment.Top, and both rows use it.
                        val centerVertically = androidx.compose.ui.Alignment.Top
                        val firstRowPolicy = z0_2.b(rowArrangement, centerVertically, composerImpl, 0)
                        val firstRowKeyHash = composerImpl.P
                        val firstRowLocals = composerImpl.n()
                        val firstRowComposed = composerImpl.materialize(firstRowModifier)
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(firstRowPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(firstRowLocals, setLocals)
                        if (composerImpl.O || composerImpl.N() != firstRowKeyHash) {
                            app.ui2.AppUiUtils.updateCompositeKeyHash(firstRowKeyHash, composerImpl, firstRowKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(firstRowComposed, setModifier)
                        val rowScope = D0_2.a
                        composerImpl.Y(2113462151)
                        val topStart = androidx.compose.ui.Alignment.TopStart
                        // The first row shows list entries 0, 1 and 2. A 12 dp width gap is
                        // emitted before index 0 and after every cell, so the row reads gap, cell,
                        // gap, cell, gap, cell, gap. Each cell is a box whose modifier comes from
                        // rowScope.a with 1.0f and true.
                        for (idx in 0 until 3) {
                            val item = (alarmListState.value as List<*>)[idx] as BriraRelDTO
                            composerImpl.Y(2113464884)
                            if (idx == 0) {
                                D.d_2.b(composerImpl, modifierCompanion.width(horizontalPadding.dp))
                            }
                            composerImpl.r(false)
                            val cellModifier = rowScope.a(modifierCompanion, 1.0f, true)
                            val cellPolicy = t_2.e(topStart, false)
                            val cellKeyHash = composerImpl.P
                            val cellLocals = composerImpl.n()
                            val cellComposed = composerImpl.materialize(cellModifier)
                            val cellConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                            composerImpl.c0()
                            if (composerImpl.O) {
                                composerImpl.m(cellConstructor)
                            } else {
                                composerImpl.l0()
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                            val cellSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                            if (composerImpl.O || composerImpl.N() != cellKeyHash) {
                                app.ui2.AppUiUtils.updateCompositeKeyHash(cellKeyHash, composerImpl, cellKeyHash, cellSetKeyHash)
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellComposed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                            // The label inserts item.time as text into the minutes-ago string
                            // resource. For example, a time of 30 is passed as the argument "30".
                            val label = UiComponents.getStringWithArgs(R.string.label_number_minutes_ago, arrayOf<Any>(item.time.toString()), composerImpl)
                            val overtime = item.isOvertime
                            val selected = item.isSelected
                            // selectable is the negation of listState's Boolean. While the alarm
                            // is enabled, every time cell therefore receives false for selectable.
                            val selectable = !(enabledState.value as Boolean)
                            composerImpl.Y(-1475856783)
                            // composerImpl.e(idx) is combined with the view model check, so each
                            // cell keeps its own cached SelectionLambda bound to its index. Only
                            // this first row passes selectionState into the lambda.
                            val itemChanged = composerImpl.i(viewModel3) or composerImpl.e(idx)
                            var onSelect = composerImpl.N()
                            if (itemChanged || onSelect == emptyMarker) {
                                onSelect = SelectionLambda(viewModel3, idx, selectionState as MutableState<Any?>, 2)
                                composerImpl.i0(onSelect)
                            }
                            composerImpl.r(false)
                            // Every cell calls timeCheckRow with false as the first flag and true
                            // as the sixth. Only the label, overtime, selected and selectable
                            // values vary between cells.
                            composerImpl.call(196608) { app.alarm.ui.timeCheckRow(false, label, overtime, selected, selectable, true, onSelect as (Boolean) -> Unit) }
                            composerImpl.r(true)
                            D.d_2.b(composerImpl, modifierCompanion.width(horizontalPadding.dp))
                        }
                        composerImpl.r(false)
                        composerImpl.r(true)
                        // Between the two rows the vertical gap uses horizontalPadding, which is
                        // 12, rather than smallGap.
                        D.d_2.b(composerImpl, modifierCompanion.height(horizontalPadding.dp))
                        // Second row: alarm times 3 and 4, then an empty cell
                        val secondRowModifier = modifierCompanion.fillMaxWidth(1.0f)
                        val secondRowPolicy = z0_2.b(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composerImpl, 0)
                        val secondRowKeyHash = composerImpl.P
                        val secondRowLocals = composerImpl.n()
                        val secondRowComposed = composerImpl.materialize(secondRowModifier)
                        val secondRowConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                        composerImpl.c0()
                        if (composerImpl.O) {
                            composerImpl.m(secondRowConstructor)
                        } else {
                            composerImpl.l0()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(secondRowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(secondRowLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                        val secondRowSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                        if (composerImpl.O || composerImpl.N() != secondRowKeyHash) {
                            app.ui2.AppUiUtils.updateCompositeKeyHash(secondRowKeyHash, composerImpl, secondRowKeyHash, secondRowSetKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(secondRowComposed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                        composerImpl.Y(2113504184)
                        // The loop runs for 3, 4 and 5. Index 5 is never read from the list and
                        // instead emits an empty box built with the same rowScope.a modifier, so
                        // the second row keeps three slots like the first. The gaps mirror the
                        // first row, with the leading gap placed before index 3.
                        for (idx2 in 3 until 6) {
                            if (idx2 == 5) {
                                composerImpl.Y(1094144291)
                                t_2.a(rowScope.a(modifierCompanion, 1.0f, true), composerImpl, 0)
                                composerImpl.r(false)
                            } else {
                                composerImpl.Y(1094281621)
                                val item2 = (alarmListState.value as List<*>)[idx2] as BriraRelDTO
                                composerImpl.Y(2113511708)
                                if (idx2 == 3) {
                                    D.d_2.b(composerImpl, modifierCompanion.width(horizontalPadding.dp))
                                }
                                composerImpl.r(false)
                                val cellModifier = rowScope.a(modifierCompanion, 1.0f, true)
                                val cellPolicy = t_2.e(topStart, false)
                                val cellKeyHash = composerImpl.P
                                val cellLocals = composerImpl.n()
                                val cellComposed = composerImpl.materialize(cellModifier)
                                val cellConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                                composerImpl.c0()
                                if (composerImpl.O) {
                                    composerImpl.m(cellConstructor)
                                } else {
                                    composerImpl.l0()
                                }
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                                val cellSetKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                                if (composerImpl.O || composerImpl.N() != cellKeyHash) {
                                    app.ui2.AppUiUtils.updateCompositeKeyHash(cellKeyHash, composerImpl, cellKeyHash, cellSetKeyHash)
                                }
                                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composerImpl).set(cellComposed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                                val label2 = UiComponents.getStringWithArgs(R.string.label_number_minutes_ago, arrayOf<Any>(item2.time.toString()), composerImpl)
                                val overtime2 = item2.isOvertime
                                val selected2 = item2.isSelected
                                val selectable2 = !(enabledState.value as Boolean)
                                composerImpl.Y(-1475804589)
                                val itemChanged2 = composerImpl.i(viewModel3) or composerImpl.e(idx2)
                                var onSelect2 = composerImpl.N()
                                if (itemChanged2 || onSelect2 == emptyMarker) {
                                    // The second row builds AlarmTimeSelectLambda from the view
                                    // model, the index and 0, without selectionState. Its cells
                                    // therefore receive a different action class and different
                                    // arguments from the first row's cells.
                                    onSelect2 = AlarmTimeSelectLambda(viewModel3, idx2, 0)
                                    composerImpl.i0(onSelect2)
                                }
                                composerImpl.r(false)
                                composerImpl.call(196608) { app.alarm.ui.timeCheckRow(false, label2, overtime2, selected2, selectable2, true, onSelect2 as (Boolean) -> Unit) }
                                composerImpl.r(true)
                                // This r(false) closes the Y call opened for a filled cell, after
                                // that cell's node has been closed. The empty slot at index 5 uses
                                // its own separate key.
                                composerImpl.r(false)
                            }
                            D.d_2.b(composerImpl, modifierCompanion.width(horizontalPadding.dp))
                        }
                        composerImpl.r(false)
                        composerImpl.r(true)
                    }
                    composerImpl.r(false)
                    // The push-support notice is emitted whether or not the list was empty,
                    // because it sits after the list block has been closed.
                    val proxy2 = UiComponents.stringResource(composerImpl, R.string.msg_no_push_send_to_device_supported)
                    composerImpl.call(390) { app.ui.NoticeText(modifierCompanion.padding(horizontalPadding.dp), proxy2, 8) }
                    composerImpl.Y(-1522626446)
                    // extra holds the overtime flag in this variant. When it is true, a bold
                    // alert-colored message with a v_2.x(19.5) line height follows the notice.
                    if ((extra as MutableState<Any?>).value as Boolean) {
                        val text = v0_2.f(modifierCompanion, smallGap, composerImpl, R.string.msg_last_train_alarm_list_overtime, composerImpl)
                        val textSize = v_2.y(13)
                        val textWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        val textColor = AppColors.alertColor
                        val lineHeight = v_2.x(19.5)
                        l3_2.b(
                            text,
                            modifierCompanion.fillMaxWidth(1.0f).padding(horizontal = horizontalPadding.dp),
                            textColor, textSize, null, textWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composerImpl, 200112, 6, 130000,
                        )
                    }
                    composerImpl.r(false)
                    composerImpl.Y(-1522605635)
                    // The alarm-enabled flag decides whether the override and cancel buttons
                    // appear. When it is false, neither button nor the 20 dp gap before them is
                    // emitted, but the 16 dp gap after this block still is.
                    val alarmEnabled = enabledState.value as Boolean
                    val ctx = context
                    if (alarmEnabled) {
                        D.d_2.b(composerImpl, modifierCompanion.height(largeGap.dp))
                        val overrideModifier = modifierCompanion.padding(horizontal = horizontalPadding.dp)
                        val label = UiComponents.stringResource(composerImpl, R.string.support_alarm_override)
                        val overrideTextColor = AppColors.buttonTextColor
                        val primaryColor = AppColors.primary
                        val overrideBackground = n0.t_2(primaryColor)
                        val overrideFontSize = v_2.y(15)
                        val overrideTextSize = u_2(overrideFontSize)
                        composerImpl.Y(-1522590580)
                        // The override action captures both the view model and the context, so it
                        // is rebuilt when either one reports a change. The cancel action captures
                        // only the view model and checks only that.
                        val overrideChanged = composerImpl.i(viewModel3) or composerImpl.i(ctx)
                        var onOverride = composerImpl.N()
                        if (overrideChanged || onOverride == emptyMarker) {
                            onOverride = AlarmContextLambda(viewModel3, ctx, 0)
                            composerImpl.i0(onOverride)
                        }
                        composerImpl.r(false)
                        a.a_2.f(
                            overrideModifier, null, label, overrideTextColor, 0L, overrideBackground, overrideTextSize, true, null, false,
                            onOverride as Function0<Unit>, null, composerImpl, 14355462, 0, 2834,
                        )
                        // The 16 dp gap separates the override button from the cancel button.
                        D.d_2.b(composerImpl, modifierCompanion.height(16f.dp))
                        val cancelModifier = modifierCompanion.padding(horizontal = horizontalPadding.dp)
                        val label2 = UiComponents.stringResource(composerImpl, R.string.support_alarm_cancel)
                        val cancelColor = AppColors.alertColor
                        val cancelTint = n0.t_2(cancelColor)
                        val cancelFontSize = v_2.y(15)
                        val cancelTextSize = u_2(cancelFontSize)
                        composerImpl.Y(-1522555890)
                        val cancelChanged = composerImpl.i(viewModel3)
                        var onCancel = composerImpl.N()
                        if (cancelChanged || onCancel == emptyMarker) {
                            onCancel = AlarmDetailLambda(viewModel3, 1)
                            composerImpl.i0(onCancel)
                        }
                        composerImpl.r(false)
                        // The cancel button passes primaryColor and the alert color in separate
                        // slots and a tint built from the alert color. It passes false where the
                        // override button passes true.
                        a.a_2.g(
                            cancelModifier, null, label2, primaryColor, 0.0f, cancelColor, cancelTint, cancelTextSize, false,
                            onCancel as Function0<Unit>, null, composerImpl, 14355462, 0, 1298,
                        )
                    }
                    composerImpl.r(false)
                    D.d_2.b(composerImpl, modifierCompanion.height(16f.dp))
                    // These two r(true) calls close the inner scrolling column and then the outer
                    // column, matching their c0() calls in reverse order.
                    composerImpl.r(true)
                    composerImpl.r(true)
                    // Exact alarm permission request
                    composerImpl.Y(-724894911)
                    // contentState holds the permission-request flag in this variant. Even when it
                    // is true, nothing is shown on Android versions below S, because the SDK check
                    // wraps the whole dialog.
                    if (contentState.value as Boolean) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val message = UiComponents.stringResource(composerImpl, R.string.msg_request_alarm_permission)
                            val label3 = UiComponents.stringResource(composerImpl, R.string.label_set_up)
                            val dialogColor = AppColors.dialogButtonColor
                            val buttonColor = n0.t_2(dialogColor)
                            composerImpl.Y(-724883754)
                            val dismissChanged = composerImpl.i(viewModel3)
                            var onDismiss = composerImpl.N()
                            if (dismissChanged || onDismiss == emptyMarker) {
                                onDismiss = AlarmDetailLambda(viewModel3, 2)
                                composerImpl.i0(onDismiss)
                            }
                            composerImpl.r(false)
                            composerImpl.Y(-724880924)
                            val confirmChanged = composerImpl.i(viewModel3) or composerImpl.i(ctx)
                            var onConfirm = composerImpl.N()
                            if (confirmChanged || onConfirm == emptyMarker) {
                                // AlarmContextLambda is built with the view model, the context and
                                // a trailing number. That number is 0 for the override button and
                                // 1 for this confirm action, and it is the only argument that
                                // differs between the two uses.
                                onConfirm = AlarmContextLambda(viewModel3, ctx, 1)
                                composerImpl.i0(onConfirm)
                            }
                            composerImpl.r(false)
                            // The permission dialog passes null in the slot where the off
                            // confirmation passes its no label, so only the set-up label is
                            // supplied here.
                            UiHelpers.renderConfirmationDialog(
                                null, message, buttonColor, label3, false, false, false, 0L, null,
                                onDismiss as Function0<Unit>, onConfirm as Function0<Unit>, composerImpl, 384, 0, 497,
                            )
                        }
                    }
                    composerImpl.r(false)
                    // Confirmation for turning the alarm off
                    composerImpl.Y(-724874106)
                    // modeState holds the off-confirmation flag in this variant.
                    val confirmOff = modeState.value as Boolean
                    val controller = navController
                    if (confirmOff) {
                        val yes = UiComponents.stringResource(composerImpl, R.string.msg_confirm_off_alarm)
                        val yesLabel = UiComponents.stringResource(composerImpl, R.string.yes)
                        val dialogColor = AppColors.dialogButtonColor
                        val noLabel = UiComponents.stringResource(composerImpl, R.string.no)
                        val buttonColor = n0.t_2(dialogColor)
                        composerImpl.Y(-724863423)
                        val dismissChanged = composerImpl.i(viewModel3)
                        var onDismiss = composerImpl.N()
                        if (dismissChanged || onDismiss == emptyMarker) {
                            onDismiss = AlarmDetailLambda(viewModel3, 3)
                            composerImpl.i0(onDismiss)
                        }
                        composerImpl.r(false)
                        composerImpl.Y(-724861266)
                        // The confirm-off action captures the view model, the context and the nav
                        // controller, and it is rebuilt when any of the three reports a change.
                        val offChanged = composerImpl.i(viewModel3) or composerImpl.i(ctx) or composerImpl.i(controller)
                        var onConfirm = composerImpl.N()
                        if (offChanged || onConfirm == emptyMarker) {
                            onConfirm = ContextActionLambda(viewModel3, 11, ctx, controller)
                            composerImpl.i0(onConfirm)
                        }
                        composerImpl.r(false)
                        UiHelpers.renderConfirmationDialog(
                            null, yes, buttonColor, yesLabel, false, false, false, 0L, noLabel,
                            onDismiss as Function0<Unit>, onConfirm as Function0<Unit>, composerImpl, 384, 0, 241,
                        )
                    }
                    composerImpl.r(false)
                    // Error message dialog
                    composerImpl.Y(-724855470)
                    val errorState = messageState
                    // messageState holds the error text in this variant. Any non-null value opens
                    // a MessageDialog, and the value must be a String for the cast to succeed.
                    if (errorState.value != null) {
                        val msgVal = errorState.value as String? ?: ""
                        composerImpl.Y(-724850782)
                        val closeChanged = composerImpl.i(viewModel3)
                        var onClose = composerImpl.N()
                        if (closeChanged || onClose == emptyMarker) {
                            // AlarmDetailLambda is built from the view model and a trailing
                            // number: 1 for cancel, 2 for the permission dialog dismissal, 3 for
                            // the off dialog dismissal and 4 for closing the error dialog. Only
                            // that number differs between these uses.
                            onClose = AlarmDetailLambda(viewModel3, 4)
                            composerImpl.i0(onClose)
                        }
                        composerImpl.r(false)
                        composerImpl.call(0) { dialog.MessageDialog(msgVal, null, onClose as () -> Unit) }
                    }
                    composerImpl.r(false)
                    // dialogState carries the all-overtime flag in this variant. Its close action
                    // is AlarmNavigationLambda, which receives the nav controller along with the
                    // view model.
                    if ((dialogState as MutableState<Any?>).value as Boolean) {
                        val msg = UiComponents.stringResource(composerImpl, R.string.msg_all_last_train_alarm_is_overtime)
                        composerImpl.Y(-724841125)
                        val closeChanged = composerImpl.i(viewModel3) or composerImpl.i(controller)
                        var onClose = composerImpl.N()
                        if (closeChanged || onClose == emptyMarker) {
                            onClose = AlarmNavigationLambda(viewModel3, controller, 1)
                            composerImpl.i0(onClose)
                        }
                        composerImpl.r(false)
                        composerImpl.call(0) { dialog.MessageDialog(msg, null, onClose as () -> Unit) }
                    }
                }
            }
            else -> {
                // Variant 2 reads dialogState as a SharedViewModel, routeState as a
                // MainTabHostViewModel and contentState as the hidden flag. It reads modeState and
                // messageState as String and Int states, indexState as a Modifier, textState as a
                // CoroutineScope and itemsState as a PagerState. The five remaining fields are all
                // NavHostControllers.
                if ((changed and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    // A single column holds the bottom banner followed by the animated tab
                    // content.
                    val columnPolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val composerImpl = composer
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = composer.materialize(modifierCompanion)
                    val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(columnModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    composerImpl.Y(1693859921)
                    val viewModel4 = dialogState as SharedViewModel
                    val sharedChanged = composerImpl.i(viewModel4)
                    val vm = routeState as MainTabHostViewModel
                    // The effect block is rebuilt when either view model reports a change. It
                    // wraps a BottomAdsUpdater built from both view models in a suspend lambda
                    // that only invokes the updater.
                    val effectChanged = sharedChanged or composerImpl.i(vm)
                    var adsEffect = composerImpl.N()
                    if (effectChanged || adsEffect == androidx.compose.runtime.Composer.Empty) {
                        adsEffect = BottomAdsUpdater(viewModel4, vm).let { updater -> val effect: suspend CoroutineScope.() -> Unit = { updater() }; effect }
                        composerImpl.i0(adsEffect)
                    }
                    composerImpl.r(false)
                    // Runs once for the lifetime of this content
                    L_2.e(composer, Unit, adsEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
                    // The bottom-ad flag is read through U.e_2.o with the composer, and only its
                    // current value is passed on to the banner.
                    val showBottomAds = U.e_2.o(viewModel4.shouldShowBottomAds, composer).value
                    val adUnitId: Int? = R.string.bottom_banner_ad_id
                    val hiddenState = contentState
                    // The banner gets showBottomAds and, as its fourth argument, the negation of
                    // the hidden flag. The same negation drives the visible value below, so both
                    // follow contentState together.
                    BannerAdViews.EkAdBanner(showBottomAds, adUnitId, null, !(hiddenState.value as Boolean), composer, 0, 4)
                    val visible = !(hiddenState.value as Boolean)
                    val enter = fadeIn()
                    val exit = fadeOut()
                    val ctx = context
                    // The visibility call receives visible together with fadeIn as enter and
                    // fadeOut as exit. Its content lambda builds MainTabContent from every field
                    // of this variant except contentState, plus the context, and calls it with the
                    // lambda's scope.
                    androidx.compose.animation.a_2.b(
                        visible, null, enter, exit, null,
                        // the compiler already keys this composable lambda; a second wrapper would cast it by arity (2 first)
                            MainTabContent(
                                viewModel4, vm, modeState as MutableState<String>, messageState as MutableState<Int>, indexState as androidx.compose.ui.Modifier, textState as CoroutineScope,
                                itemsState as androidx.compose.foundation.pager.PagerState, selectionState as NavHostController, viewModel as NavHostController, extra as NavHostController,
                                navController as NavHostController, listState as NavHostController, ctx,
                            ).let { bar -> val content: @androidx.compose.runtime.Composable androidx.compose.animation.AnimatedVisibilityScope.() -> Unit = { bar(this) }; content },
                        composer, 1600518, 18,
                    )
                    // This r(true) is matched with the column's c0(), which opens the only layout
                    // node this variant creates itself.
                    composerImpl.r(true)
                }
            }
        }
    }
}
