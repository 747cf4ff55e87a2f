/*
 * Emits the Compose content of seven screens from one Function2 object: each of seven constructors
 * fixes variant and stores its eight arguments in untyped fields, and invoke(composer, changed)
 * casts those fields back for that screen. Every branch applies one skip check and then drives the
 * Composer directly. It opens replace groups and layout nodes, sets each node's measure policy,
 * composition locals, key hash and modifier, and closes them with endGroup in reverse order.
 * Callbacks for child screens live in remembered slots and are rebuilt when their change keys
 * report new instances. Slots are matched by position, so each branch must keep its call order
 * unchanged.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

@file:Suppress("UNCHECKED_CAST")

package app.screens

import androidx.activity.result.ActivityResultLauncher
import app.ui.dialog.BannerAdViews
import painter.PainterResources
import android.content.Context
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SentReportViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.altezo.android.viewmodel.TrafficViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import app.timetable.ui.DispatchLambda2
import common.Loader
import app.timetable.ui.StateValueSetter
import app.timetable.ui.ToggleAction
import app.ui2.AppUiUtils
import components.ReportScreens
import constraint.ConstraintSetHolder
import constraint.LayoutMeasurer
import constraint.LayoutScope
import app.ui.UiHelpers
import androidx.compose.ui.graphics.RectangleShape
import graphics.ColorValue
import helpers.ComposerHelpers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.ComposableLambdaFactory
import androidx.compose.foundation.layout.Arrangement
import layout.BoxLayout
import layout.ColumnLayoutFactory
import layout.NameItemKt
import layout.Spacer
import Q.K0_2 as Divider
import material.EffectRunner
import measure.LayoutBoundsUtils
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.theme.TransitComposables
import app.transit.ui2.TransitEditScreenContent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import node.NodeSetters as ComposeNodeSetters
import node.factory
import androidx.compose.foundation.pager.PagerState
import app.ui.overlay.Cancellable
import androidx.compose.ui.platform.LocalDensity
import app.ui3.ConstraintLayoutState
import refresh.RefreshStateFactory
import app.compose.resources.UiComponents
import runtime.ComposeUtils
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerEmptyMarker
import runtime.CoroutineHolder
import runtime.CoroutineScopes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import runtime.shouldSkip
import runtime.currentCompositionLocalMap
import runtime.endGroup
import runtime.changedInt
import runtime.neverEqualPolicy
import runtime.mutableStateWithPolicy
import runtime.collectAsState
import layout.insetsPadding
import app.compose.theme.tabIndicator
import app.alarm2.ActionLambda as ClearAction
import semantics.SemanticsModifiers
import app.data.UserSessionStore
import androidx.compose.ui.text.input.TextFieldValue
import app.timetable.NavigateTabLambda
import app.timetable.SearchDateTabUpdater
import app.traffic.compose.TrafficRefreshAction as TransitLinkButton
import app.timetable.select.StateResetCallback
import app.timetable.select.StationScreenContent as StationScreenContentBody
import app.screens.NavigationAction as StationScreenContent
import androidx.compose.foundation.layout.a
import runtime.updateNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import unit.ActionButtons
import app.compose.theme.Density
import unit.HistoryScreens

// Composable content for several screens; [variant] selects which content is emitted.
class ScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to a value from 0 through 6. invoke handles 0 to 5 by number
     * and sends any other value to its else branch; only the UserSessionStore constructor sets 6.
     * The variant decides which casts the other fields must survive.
     */
    @JvmField val variant: Int
    /**
     * The eight shared fields hold different types depending on the variant. For example, this
     * field is a PagerState in 5, a TimetableViewModel in 0 and 1, a String in 2, and a
     * MutableIntState in 6. A cast in invoke fails with a ClassCastException if a branch reads a
     * field its constructor did not fill with that type.
     */
    @JvmField val viewModel: Any
    /**
     * Holds a MutableState in variants 0, 2, 3, 4 and 6, a Context in 1 and a List in 5. Its value
     * is read as the destination string in 0, as the station filter string in 2, as a Boolean
     * searching flag in 4 and as a Boolean passed to the history screen in 6.
     */
    @JvmField val extra: Any
    /**
     * Holds a MutableState in 0, 2, 4 and 6, the MutableIntState with the selected tab in 1, a
     * Context in 3 and a CoroutineScope in 5. In 0 its value is the departure time string. In 2
     * the state goes to the remembered StateResetCallback. In 4 its value is one of the four lists
     * that decide whether the action button appears.
     */
    @JvmField val extraScope: Any
    /**
     * This is the one field that every constructor fills with the same type. Its value is read as
     * a String in 0 and 2, as a Boolean that hides the action button in 4, and as the search
     * history List in 6. Variants 1, 3 and 5 hand the MutableState itself to child composables.
     */
    @JvmField val state: MutableState<*>
    /**
     * Holds a MutableState in 0, 4 and 6, with the train type string in 0. It holds a
     * NavHostController in 1, a String in 2, a FusedLocationProviderClient in 3 and the
     * MyDataTransitViewModel in 5.
     */
    @JvmField val extraClient: Any
    /**
     * Holds a MutableState in 0, 4 and 6, a SharedViewModel in 1, a String in 2, a second
     * NavController in 3 and a Context in 5. In 6 its value must be a Number, which becomes the
     * count text.
     */
    @JvmField val sharedState: Any
    /**
     * Holds a NavController in 0, 1, 3 and 5, a SentReportViewModel in 2, a SelectStationViewModel
     * in 4 and a UserSessionStore in 6.
     */
    @JvmField val uiModel: Any
    /**
     * Holds a MutableState in 0, 4 and 6, a CacheApiViewModel in 1, a MutableIntState in 2, the
     * ActivityResultLauncher<String> in 3 and a SharedViewModel in 5. Only the airplane tab of
     * variant 1 reads the CacheApiViewModel.
     */
    @JvmField val cacheModel: Any

    /**
     * Variant 5 is the pager screen, with a tab row above a measured layout. Parameters are not
     * stored under matching names: the PagerState goes into viewModel, the Context into
     * sharedState and the NavController into uiModel. Those are the fields that the matching
     * branch of invoke reads.
     */
    constructor(dismissSignal: PagerState, list: List<*>, scope: CoroutineScope, state: MutableState<*>, client: MyDataTransitViewModel, context: Context, nav: NavController, shared: SharedViewModel) {
        this.variant = 5
        this.viewModel = dismissSignal
        this.extra = list
        this.extraScope = scope
        this.state = state
        this.extraClient = client
        this.sharedState = context
        this.uiModel = nav
        this.cacheModel = shared
    }

    /**
     * Variant 6 is reached through the else branch of invoke. The MutableIntState with the
     * selected tab goes into viewModel and the UserSessionStore into uiModel. The other six fields
     * get MutableStates whose values the history screen reads.
     */
    constructor(state: MutableState<*>, extra: MutableState<*>, extraScope: MutableState<*>, extraClient: MutableState<*>, sharedState: MutableState<*>, uiModel: UserSessionStore, viewModel: MutableIntState, cacheModel: MutableState<*>) {
        this.variant = 6
        this.state = state
        this.extra = extra
        this.extraScope = extraScope
        this.extraClient = extraClient
        this.sharedState = sharedState
        this.uiModel = uiModel
        this.viewModel = viewModel
        this.cacheModel = cacheModel
    }

    /**
     * Variant 4 is the conditional action button. The Cancellable lands in viewModel and the
     * SelectStationViewModel in uiModel. The state, extra and four list states fill the remaining
     * fields.
     */
    constructor(state: MutableState<*>, extra: MutableState<*>, uiModel: SelectStationViewModel, extraScope: MutableState<*>, extraClient: MutableState<*>, sharedState: MutableState<*>, cacheModel: MutableState<*>, viewModel: Cancellable) {
        this.variant = 4
        this.state = state
        this.extra = extra
        this.uiModel = uiModel
        this.extraScope = extraScope
        this.extraClient = extraClient
        this.sharedState = sharedState
        this.cacheModel = cacheModel
        this.viewModel = viewModel
    }

    /**
     * Variant 1 is the search screen with train, bus, torvofen and airplane tabs. The Context sits
     * in extra, and the MutableIntState with the selected tab sits in extraScope, which is the
     * field the tab branches switch on.
     */
    constructor(extra: Context, extraScope: MutableIntState, viewModel: TimetableViewModel, uiModel: NavController, extraClient: NavHostController, state: MutableState<*>, sharedState: SharedViewModel, cacheModel: CacheApiViewModel) {
        this.variant = 1
        this.extra = extra
        this.extraScope = extraScope
        this.viewModel = viewModel
        this.uiModel = uiModel
        this.extraClient = extraClient
        this.state = state
        this.sharedState = sharedState
        this.cacheModel = cacheModel
    }

    /**
     * Variant 2 is the sent report screen. The three Strings go into viewModel, extraClient and
     * sharedState and reach SentReportContent in that order. The MutableIntState in cacheModel is
     * handed to the remembered StateValueSetter.
     */
    constructor(uiModel: SentReportViewModel, viewModel: String, extraClient: String, sharedState: String, state: MutableState<*>, extra: MutableState<*>, extraScope: MutableState<*>, cacheModel: MutableIntState) {
        this.variant = 2
        this.uiModel = uiModel
        this.viewModel = viewModel
        this.extraClient = extraClient
        this.sharedState = sharedState
        this.state = state
        this.extra = extra
        this.extraScope = extraScope
        this.cacheModel = cacheModel
    }

    /**
     * Variant 3 is the pull-to-refresh traffic line list. Both NavControllers, the location
     * client, the Context and the permission launcher are stored here. invoke uses them as change
     * keys for the callbacks it remembers.
     */
    constructor(viewModel: TrafficViewModel, extraScope: Context, extraClient: FusedLocationProviderClient, uiModel: NavController, sharedState: NavController, cacheModel: ActivityResultLauncher<String>, state: MutableState<*>, extra: MutableState<*>) {
        this.variant = 3
        this.viewModel = viewModel
        this.extraScope = extraScope
        this.extraClient = extraClient
        this.uiModel = uiModel
        this.sharedState = sharedState
        this.cacheModel = cacheModel
        this.state = state
        this.extra = extra
    }

    /**
     * Variant 0 is the timetable screen with its two bottom sheets. The six MutableStates carry
     * the train details. The sheets format those details into text, and the remembered
     * TransitScreenLambda receives the same states.
     */
    constructor(uiModel: NavController, viewModel: TimetableViewModel, state: MutableState<*>, extra: MutableState<*>, extraScope: MutableState<*>, extraClient: MutableState<*>, sharedState: MutableState<*>, cacheModel: MutableState<*>) {
        this.variant = 0
        this.uiModel = uiModel
        this.viewModel = viewModel
        this.state = state
        this.extra = extra
        this.extraScope = extraScope
        this.extraClient = extraClient
        this.sharedState = sharedState
        this.cacheModel = cacheModel
    }

    /**
     * p1 must be the Composer and p2 a Number holding change flags. Each branch casts the fields
     * it needs at the point of use. A constructor and variant that do not match therefore fail
     * with a cast exception only when that branch runs, not when the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer: Composer
        when (this.variant) {
            0 -> {
                composer = p1 as Composer
                // This skip rule is shared by every branch: the body runs unless the low two bits
                // of p2 equal 2 and composer.shouldSkip() returns true. With p2 = 2 and
                // shouldSkip() true, the else part calls skipToGroupEnd and keeps what was emitted
                // before. With p2 = 0 or 1, the body runs in any case.
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val impl = composer
                    impl.startReplaceGroup(-2035375088)
                    // This is the first remembered slot of the group: a false Boolean state
                    // created on the first composition and read back on later ones. It controls
                    // the information sheet emitted further down.
                    var state0 = impl.rememberedValue()
                    if (state0 === ComposerEmpty.EMPTY) {
                        state0 = ComposeUtils.mutableStateOf(false)
                        impl.updateRememberedValue(state0)
                    }
                    val showMyDataCreationDialog = state0 as MutableState<Any?>
                    // The reservation flag is read from the slot returned by
                    // ComposerHelpers.restartReplaceGroup and is created as false when that slot
                    // is empty. The endGroup right after it closes the group left open at this
                    // point.
                    var state1 = ComposerHelpers.restartReplaceGroup(impl, false, -2035372944)
                    if (state1 === ComposerEmpty.EMPTY) {
                        state1 = ComposeUtils.mutableStateOf(false)
                        impl.updateRememberedValue(state1)
                    }
                    val showTrainReservationConfirmDialog = state1 as MutableState<Any?>
                    impl.endGroup(false)
                    // Every branch repeats this node pattern. The measure policy, compound key
                    // hash, composition local map and materialized modifier are taken before
                    // startReusableNode. Next, a node is created from the factory while inserting,
                    // or the existing node is reused. Then the values are pushed into it. The
                    // matching endGroup(true) closes the node, and everything emitted in between
                    // becomes its child.
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = impl.materialize(Modifier)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(impl, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.updateNode(impl, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash setter runs on insertion, or when the remembered value differs
                    // from the current compoundKeyHash. An unchanged hash therefore causes no node
                    // update on recomposition.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(impl, modifier, ComposeNodeSetters.setModifier)
                    val timetableModel = this.viewModel as TimetableViewModel
                    // The banner is the column's first child, and shouldShowAds() is read on each
                    // composition of this branch.
                    BannerAdViews.BannerAd(
                        timetableModel.shouldShowAds(),
                        R.string.top_banner_ad_id,
                        null,
                        false,
                        impl,
                        0,
                        12
                    )
                    val timetableStation = timetableModel.timetableStation
                    val timetableTrainData = timetableModel.timetableTrainData
                    impl.startReplaceGroup(-473055384)
                    // The row callback is rebuilt only when changedInstance reports a different
                    // TimetableViewModel. It captures the six train-detail states and both dialog
                    // flags from the composition that built it. The flags it sets are therefore
                    // the same objects that the sheets below read.
                    val modelChanged = impl.changedInstance(timetableModel)
                    var state2 = impl.rememberedValue()
                    if (modelChanged || state2 === ComposerEmpty.EMPTY) {
                        state2 = TransitScreenLambda(
                            timetableModel,
                            this.state as MutableState<Any?>,
                            this.extra as MutableState<Any?>,
                            this.extraScope as MutableState<Any?>,
                            this.extraClient as MutableState<Any?>,
                            this.sharedState as MutableState<Any?>,
                            this.cacheModel as MutableState<Any?>,
                            showTrainReservationConfirmDialog,
                            showMyDataCreationDialog
                        )
                        impl.updateRememberedValue(state2)
                    }
                    impl.endGroup(false)
                    // TimetableContent receives the station, the train data and the remembered
                    // callback. The cast to (Any?) -> Unit throws if the slot held anything else.
                    TimetableScreen.TimetableContent(
                        timetableStation,
                        timetableTrainData,
                        state2 as (Any?) -> Unit,
                        impl,
                        0
                    )
                    // This closes the column node, so both bottom sheets below are emitted as
                    // siblings of the column rather than inside it.
                    impl.endGroup(true)
                    // This group wraps only the information sheet branch. It is opened whether or
                    // not the sheet shows, which keeps the slots that follow in the same
                    // positions.
                    impl.startReplaceGroup(-2035342391)
                    val departureTime = this.extraScope as MutableState<Any?>
                    val trainType = this.extraClient as MutableState<*>
                    val destination = this.extra as MutableState<*>
                    if (showMyDataCreationDialog.value as Boolean) {
                        // The stored strings are joined with two resource labels. For example,
                        // state "A", departure "10:15", type "Local" and destination "B" give "A"
                        // + departure label + " 10:15 Local B" + bound-for label. A value that is
                        // null or not a String makes its cast throw.
                        val trainInformationDescription =
                            (state.value as String) + UiComponents.stringResource(impl, R.string.label_departure) + " " +
                                (departureTime.value as String) + " " + (trainType.value as String) + " " +
                                (destination.value as String) + UiComponents.stringResource(impl, R.string.bound_for)
                        val trainInformationTitle = UiComponents.stringResource(impl, R.string.bottom_sheet_train_information_title)
                        impl.startReplaceGroup(-2035329364)
                        var state3 = impl.rememberedValue()
                        if (state3 === ComposerEmpty.EMPTY) {
                            // This is remembered with no key, so the callback keeps the
                            // showMyDataCreationDialog state captured on first composition. It is
                            // the () -> Unit passed to InfoBottomSheet.
                            state3 = StateResetCallback(3, showMyDataCreationDialog)
                            impl.updateRememberedValue(state3)
                        }
                        impl.endGroup(false)
                        UiHelpers.InfoBottomSheet(
                            trainInformationTitle,
                            trainInformationDescription,
                            state3 as () -> Unit,
                            null,
                            false,
                            impl,
                            384,
                            24
                        )
                    }
                    impl.endGroup(false)
                    // The confirmation sheet has no replace group of its own; the groups inside it
                    // open and close within the branch.
                    if (showTrainReservationConfirmDialog.value as Boolean) {
                        // The four values fill the format string's arguments in this order: state,
                        // departure time, train type, destination.
                        val confirmMessage = UiComponents.formattedStringResource(
                            R.string.confirm_search_route_using_this_train,
                            arrayOf(
                                state.value as String,
                                departureTime.value as String,
                                trainType.value as String,
                                destination.value as String
                            ),
                            impl
                        )
                        val reservationTitle = UiComponents.stringResource(impl, R.string.bottom_sheet_train_reservation_title)
                        val searchLabel = UiComponents.stringResource(impl, R.string.search_label)
                        val closeLabel = UiComponents.stringResource(impl, R.string.close)
                        impl.startReplaceGroup(-2035283986)
                        var state4 = impl.rememberedValue()
                        if (state4 === ComposerEmpty.EMPTY) {
                            state4 = StateResetCallback(4, showTrainReservationConfirmDialog)
                            impl.updateRememberedValue(state4)
                        }
                        impl.endGroup(false)
                        impl.startReplaceGroup(-2035306896)
                        // The navigation action is rebuilt when the NavController instance
                        // changes. It receives sharedState, the departure time state and the
                        // constant 0.
                        val navController = uiModel as NavController
                        val navChanged = impl.changedInstance(navController)
                        var state5 = impl.rememberedValue()
                        if (navChanged || state5 === ComposerEmpty.EMPTY) {
                            state5 = StationScreenContent(navController, sharedState as MutableState<Any?>, departureTime, 0)
                            impl.updateRememberedValue(state5)
                        }
                        impl.endGroup(false)
                        // ConfirmBottomSheet gets the title, the message, a null, then the search
                        // and close labels, followed by state4 and state5 in that order.
                        UiHelpers.ConfirmBottomSheet(
                            reservationTitle,
                            confirmMessage,
                            null,
                            searchLabel,
                            closeLabel,
                            state4 as () -> Unit,
                            state5 as () -> Unit,
                            impl,
                            196608,
                            4
                        )
                    }
                } else {
                    // The skip rule lands here: the composer jumps past this branch's content and
                    // keeps what it emitted before.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        ColorPalette.background,
                        RectangleShape
                    )
                    val arrangement = Arrangement.Top
                    // Two nested column nodes are built in this branch. The outer one takes the
                    // background modifier, and nodeFactory and the setters below are reused for
                    // the inner one.
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(arrangement, Alignment.Start, composer, 0)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = composer.materialize(background)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val measurePolicySetter = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.updateNode(composer, columnPolicy, measurePolicySetter)
                    val localMapSetter = ComposeNodeSetters.setCompositionLocalMap
                    ComposeUtils.updateNode(composer, localMap, localMapSetter)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    val modifierSetter = ComposeNodeSetters.setModifier
                    ComposeUtils.updateNode(composer, modifier, modifierSetter)
                    // showBanner is 0 only when d_2.b0 on the Context returns true and the
                    // selected tab is neither 0 nor 1. For example, a true result with tab 2 gives
                    // 0 and hides the banner. Tab 0 gives 1 and shows it. A false result gives 1
                    // for any tab.
                    val contextCheck = com.bumptech.glide.d_2.b0(extra as Context)
                    val tabState = extraScope as MutableIntState
                    val showBanner = if (contextCheck && tabState.intValue != 0 && tabState.intValue != 1) 0 else 1
                    // This group is opened even when no banner is emitted, so the tab content
                    // after it keeps stable slot positions.
                    impl.startReplaceGroup(-1021636729)
                    val timetableModel = viewModel as TimetableViewModel
                    if (showBanner != 0) {
                        BannerAdViews.BannerAd(
                            timetableModel.shouldShowAds(),
                            R.string.top_banner_ad_id,
                            null,
                            false,
                            composer,
                            0,
                            12
                        )
                    }
                    impl.endGroup(false)
                    // The inner column fills the width and holds the tab bar and the content of
                    // the selected tab.
                    val contentModifier = NameItemKt.fillMaxWidth(Modifier, 1.0f)
                    val contentPolicy = ColumnLayoutFactory.columnMeasurePolicy(arrangement, Alignment.Start, composer, 0)
                    val contentKeyHash = impl.compoundKeyHash
                    val contentLocalMap = impl.currentCompositionLocalMap()
                    val materializedContent = composer.materialize(contentModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(composer, contentPolicy, measurePolicySetter)
                    ComposeUtils.updateNode(composer, contentLocalMap, localMapSetter)
                    if (impl.inserting || impl.rememberedValue() != contentKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(contentKeyHash, impl, contentKeyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(composer, materializedContent, modifierSetter)
                    val selectedTab = tabState.intValue
                    val localDataCtrl = timetableModel.localDataCtrl
                    impl.startReplaceGroup(-581343624)
                    // The tab selection callback is rebuilt when changed(tabState) reports a
                    // different state object. SearchTabs gets it together with the current index
                    // and localDataCtrl.
                    val tabChanged = impl.changed(tabState)
                    var state0 = impl.rememberedValue()
                    if (tabChanged || state0 === ComposerEmpty.EMPTY) {
                        state0 = StateValueSetter(tabState, 5)
                        impl.updateRememberedValue(state0)
                    }
                    impl.endGroup(false)
                    AppUiUtils.SearchTabs(
                        state0 as (Any?) -> Unit,
                        selectedTab,
                        localDataCtrl,
                        composer,
                        0
                    )
                    // The tab index is read again after SearchTabs, so the branch below follows
                    // the state's value at this point in the composition.
                    val tabs = tabState.intValue
                    val navController = uiModel as NavController
                    val tabController = extraClient as NavHostController
                    val sharedViewModel = sharedState as SharedViewModel
                    // Tab 0 shows train, 1 bus, 2 torvofen, and any other value airplane. The
                    // last argument of NavigateTabLambda matches the tab index.
                    if (tabs != 0) {
                        if (tabs != 1) {
                            if (tabs != 2) {
                                // Each tab branch opens a group with its own key. Switching to
                                // another tab therefore replaces the previous tab's subtree
                                // instead of reusing its slots.
                                impl.startReplaceGroup(-839981934)
                                val searchDateTabAirPlane = timetableModel.searchDateTabAirPlane
                                impl.startReplaceGroup(-581278708)
                                // The keys are combined with the non-short-circuit or, so all
                                // three checks run on every composition. Each check reads and
                                // updates a slot, and skipping one would shift every slot after
                                // it.
                                val callback = impl.changedInstance(navController) or
                                    impl.changedInstance(timetableModel) or
                                    impl.changed(tabState)
                                var state2 = impl.rememberedValue()
                                if (callback || state2 === ComposerEmpty.EMPTY) {
                                    state2 = NavigateTabLambda(navController, timetableModel, tabState, 3)
                                    impl.updateRememberedValue(state2)
                                }
                                impl.endGroup(false)
                                impl.startReplaceGroup(-581269268)
                                val modelChanged = impl.changedInstance(timetableModel)
                                var state3 = impl.rememberedValue()
                                if (modelChanged || state3 === ComposerEmpty.EMPTY) {
                                    // The date updater mode is 1 for airplane and 0 for
                                    // torvofen. Train and bus tabs take no updater.
                                    state3 = SearchDateTabUpdater(timetableModel, 1)
                                    impl.updateRememberedValue(state3)
                                }
                                impl.endGroup(false)
                                // Airplane is the only tab that receives both a date updater and
                                // cacheModel cast to CacheApiViewModel. Like the other tabs, it
                                // gets state as a MutableState<Boolean> and the SharedViewModel.
                                PainterResources.AirplaneSearchTab(
                                    navController,
                                    tabController,
                                    searchDateTabAirPlane,
                                    state2 as () -> Unit,
                                    state3 as (Any?) -> Unit,
                                    state as MutableState<Boolean>,
                                    sharedViewModel,
                                    cacheModel as CacheApiViewModel,
                                    null,
                                    composer,
                                    196608
                                )
                                impl.endGroup(false)
                            } else {
                                impl.startReplaceGroup(-840583427)
                                val searchDateTabTorvofen = timetableModel.searchDateTabTorvofen
                                impl.startReplaceGroup(-581298452)
                                val callback = impl.changedInstance(navController) or
                                    impl.changedInstance(timetableModel) or
                                    impl.changed(tabState)
                                var state2 = impl.rememberedValue()
                                if (callback || state2 === ComposerEmpty.EMPTY) {
                                    state2 = NavigateTabLambda(navController, timetableModel, tabState, 2)
                                    impl.updateRememberedValue(state2)
                                }
                                impl.endGroup(false)
                                impl.startReplaceGroup(-581291026)
                                val modelChanged = impl.changedInstance(timetableModel)
                                var state3 = impl.rememberedValue()
                                if (modelChanged || state3 === ComposerEmpty.EMPTY) {
                                    state3 = SearchDateTabUpdater(timetableModel, 0)
                                    impl.updateRememberedValue(state3)
                                }
                                impl.endGroup(false)
                                // The torvofen tab is passed the same arguments as the airplane
                                // tab, minus the CacheApiViewModel.
                                com.bumptech.glide.c_2.k(
                                    navController,
                                    tabController,
                                    searchDateTabTorvofen,
                                    state2 as () -> Unit,
                                    state3 as (Any?) -> Unit,
                                    state as MutableState<Boolean>,
                                    sharedViewModel,
                                    null,
                                    composer,
                                    196608
                                )
                                impl.endGroup(false)
                            }
                        } else {
                            impl.startReplaceGroup(-581320126)
                            val searchDateBus = timetableModel.searchDateBus
                            impl.startReplaceGroup(-581310228)
                            val callback = impl.changedInstance(navController) or
                                impl.changedInstance(timetableModel) or
                                impl.changed(tabState)
                            var state2 = impl.rememberedValue()
                            if (callback || state2 === ComposerEmpty.EMPTY) {
                                state2 = NavigateTabLambda(navController, timetableModel, tabState, 1)
                                impl.updateRememberedValue(state2)
                            }
                            impl.endGroup(false)
                            // The bus tab passes two nulls and takes no date updater. Its
                            // navigation callback comes after the state and SharedViewModel
                            // arguments.
                            UiHelpers.renderTimetableScreen(
                                navController,
                                tabController,
                                null,
                                null,
                                searchDateBus,
                                state as MutableState<Boolean>,
                                sharedViewModel,
                                state2 as () -> Unit,
                                composer,
                                196608
                            )
                            impl.endGroup(false)
                        }
                    } else {
                        impl.startReplaceGroup(-581335066)
                        val searchDateTrain = timetableModel.searchDateTrain
                        impl.startReplaceGroup(-581325044)
                        val callback = impl.changedInstance(navController) or
                            impl.changedInstance(timetableModel) or
                            impl.changed(tabState)
                        var state2 = impl.rememberedValue()
                        if (callback || state2 === ComposerEmpty.EMPTY) {
                            state2 = NavigateTabLambda(navController, timetableModel, tabState, 0)
                            impl.updateRememberedValue(state2)
                        }
                        impl.endGroup(false)
                        // The train tab uses the same argument layout as the bus tab, with
                        // searchDateTrain as the date.
                        com.bumptech.glide.d_2.x(
                            navController,
                            tabController,
                            null,
                            null,
                            searchDateTrain,
                            state as MutableState<Boolean>,
                            sharedViewModel,
                            state2 as () -> Unit,
                            composer,
                            196608
                        )
                        impl.endGroup(false)
                    }
                    // The first endGroup(true) closes the inner column and the second closes the
                    // outer column.
                    impl.endGroup(true)
                    impl.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = composer.materialize(Modifier)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(composer, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.updateNode(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // This branch uses the same column pattern as variant 0, with the banner
                    // driven by the report model.
                    val reportModel = uiModel as SentReportViewModel
                    BannerAdViews.BannerAd(
                        reportModel.shouldShowAds(),
                        R.string.top_banner_ad_id,
                        null,
                        false,
                        composer,
                        0,
                        12
                    )
                    val listCongestion = reportModel.listCongestion
                    val listTraffic = reportModel.listTraffic
                    // Both filter values are read as Strings. The two report lists come from the
                    // model on each composition.
                    val congestionFilter = state.value as String
                    val congestionFilterStation = (extra as MutableState<*>).value as String
                    impl.startReplaceGroup(1201444546)
                    // Both callbacks are remembered without keys, so they stay bound to the
                    // extraScope and cacheModel state objects seen on first composition. The group
                    // opened here is closed after the second callback.
                    var state0 = impl.rememberedValue()
                    if (state0 === ComposerEmpty.EMPTY) {
                        state0 = StateResetCallback(24, extraScope as MutableState<Any?>)
                        impl.updateRememberedValue(state0)
                    }
                    val setReportTypes = state0 as () -> Unit
                    var state1 = ComposerHelpers.restartReplaceGroup(impl, false, 1201446220)
                    if (state1 === ComposerEmpty.EMPTY) {
                        // The StateValueSetter over the MutableIntState becomes the
                        // updateCongestionFilterLines argument.
                        state1 = StateValueSetter(cacheModel as MutableIntState, 6)
                        impl.updateRememberedValue(state1)
                    }
                    val updateCongestionFilterLines = state1 as (Any?) -> Unit
                    impl.endGroup(false)
                    val fullWidth = NameItemKt.fillMaxWidth(Modifier, 1.0f)
                    // The three Strings come from viewModel, extraClient and sharedState. They are
                    // followed by the two lists, the two filters, both callbacks and a full-width
                    // modifier.
                    ReportScreens.SentReportContent(
                        viewModel as String,
                        extraClient as String,
                        sharedState as String,
                        listCongestion,
                        listTraffic,
                        congestionFilter,
                        congestionFilterStation,
                        setReportTypes,
                        updateCongestionFilterLines,
                        fullWidth,
                        composer,
                        113246208
                    )
                    // Closes the column node.
                    impl.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val trafficModel = viewModel as TrafficViewModel
                    // The three line lists are read before any group opens. They later serve as
                    // changed keys for the list callback.
                    val bookmarkTrafficLines = trafficModel.getBookmarkTrafficLines()
                    val historyTrafficLines = trafficModel.getHistoryTrafficLines()
                    val nearTrafficLines = trafficModel.getNearTrafficLines()
                    val impl = composer
                    // The coroutine scope is taken from the current slot. When that slot is empty,
                    // a composition scope built with EmptyCoroutineContext is passed through a_2.f
                    // instead. The result must be a CoroutineHolder.
                    val rememberedScope = impl.rememberedValue()
                    val coroutineScope = (
                        if (rememberedScope === ComposerEmpty.EMPTY) {
                            com.google.firebase.crashlytics.internal.model.a_2.f(
                                CoroutineScopes.createCompositionScope(EmptyCoroutineContext, impl),
                                impl
                            )
                        } else {
                            rememberedScope
                        }
                    ) as CoroutineHolder
                    val scope = coroutineScope.coroutineScope
                    impl.startReplaceGroup(288343401)
                    var state0 = impl.rememberedValue()
                    if (state0 === ComposerEmpty.EMPTY) {
                        state0 = ComposeUtils.mutableStateOf(false)
                        impl.updateRememberedValue(state0)
                    }
                    // A false Boolean state is created once. Its value is the refreshing flag for
                    // both the refresh state and the indicator, and the MutableState itself goes
                    // to TransitLinkButton.
                    val hasLocationPermission = state0 as MutableState<Boolean>
                    impl.endGroup(false)
                    val refreshing = hasLocationPermission.value
                    impl.startReplaceGroup(288353136)
                    // The refresh action is rebuilt when the scope, the Context, the location
                    // client or the model instance changes. All four checks run because they are
                    // joined with or.
                    val callback =
                        impl.changedInstance(scope) or
                            impl.changedInstance(extraScope as Context) or
                            impl.changedInstance(extraClient as FusedLocationProviderClient) or
                            impl.changedInstance(trafficModel)
                    var state1 = impl.rememberedValue()
                    if (callback || state1 === ComposerEmpty.EMPTY) {
                        state1 = TransitLinkButton(
                            scope,
                            extraScope,
                            extraClient,
                            trafficModel,
                            hasLocationPermission
                        )
                        impl.updateRememberedValue(state1)
                    }
                    impl.endGroup(false)
                    // rememberRefreshState takes the flag and the action. pullRefresh turns the
                    // result into the modifier of the outer box.
                    val refreshState = RefreshStateFactory.rememberRefreshState(
                        refreshing,
                        state1 as () -> Unit,
                        impl
                    )
                    val refreshModifier = AppUiUtils.pullRefresh(refreshState)
                    // This box, aligned TopStart, holds the content column, the refresh indicator
                    // and the optional loading box, in that order. Later children of a Box are
                    // placed over earlier ones.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = impl.compoundKeyHash
                    val boxLocalMap = impl.currentCompositionLocalMap()
                    val boxModifier = impl.materialize(refreshModifier)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val measurePolicySetter = ComposeNodeSetters.setMeasurePolicy
                    ComposeUtils.updateNode(impl, boxPolicy, measurePolicySetter)
                    val localMapSetter = ComposeNodeSetters.setCompositionLocalMap
                    ComposeUtils.updateNode(impl, boxLocalMap, localMapSetter)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, keyHashSetter)
                    }
                    val modifierSetter = ComposeNodeSetters.setModifier
                    ComposeUtils.updateNode(impl, boxModifier, modifierSetter)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val columnBackground = androidx.compose.foundation.a_2.b(
                        fillMax,
                        ColorPalette.background,
                        RectangleShape
                    )
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, Alignment.Start, impl, 0)
                    val columnKeyHash = impl.compoundKeyHash
                    val columnLocalMap = impl.currentCompositionLocalMap()
                    val columnModifier = impl.materialize(columnBackground)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(impl, columnPolicy, measurePolicySetter)
                    ComposeUtils.updateNode(impl, columnLocalMap, localMapSetter)
                    if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                        ComposerHelpers.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(impl, columnModifier, modifierSetter)
                    // Inside the column, the banner comes first and the line list second.
                    BannerAdViews.BannerAd(
                        trafficModel.shouldShowAds(),
                        R.string.top_banner_ad_id,
                        null,
                        false,
                        impl,
                        0,
                        12
                    )
                    // The list modifier is a_2.m(Modifier, 12f, 0f, 2), wrapped first by
                    // fillMaxWidth and then by insetsPadding.
                    val listModifier = Spacer.insetsPadding(
                        NameItemKt.fillMaxWidth(
                            androidx.compose.foundation.layout.a_2.m(
                                Modifier,
                                12f,
                                0.0f,
                                2
                            ),
                            1.0f
                        )
                    )
                    impl.startReplaceGroup(-1195401856)
                    val navController = uiModel as NavController
                    val navChanged = impl.changedInstance(navController)
                    val secondNavController = sharedState as NavController
                    // The list callback is keyed on both NavControllers, the model, the three
                    // lists and the launcher. The state and extra MutableStates are captured by
                    // the callback but are not keys.
                    val linesChanged = navChanged or
                        impl.changedInstance(secondNavController) or
                        impl.changedInstance(trafficModel) or
                        impl.changed(bookmarkTrafficLines) or
                        impl.changed(historyTrafficLines) or
                        impl.changed(nearTrafficLines)
                    val permissionLauncher = cacheModel as ActivityResultLauncher<String>
                    val listChanged = linesChanged or impl.changedInstance(permissionLauncher)
                    var state2 = impl.rememberedValue()
                    if (listChanged || state2 === ComposerEmpty.EMPTY) {
                        state2 = TransitScreenLambda(
                            nearTrafficLines,
                            navController,
                            secondNavController,
                            trafficModel,
                            bookmarkTrafficLines,
                            historyTrafficLines,
                            state as MutableState<Any?>,
                            extra as MutableState<Any?>,
                            permissionLauncher
                        )
                        impl.updateRememberedValue(state2)
                    }
                    // TrafficLineList gets the list modifier, several null and false arguments,
                    // and this callback.
                    val function1 = state2 as (Any?) -> Unit
                    impl.endGroup(false)
                    AppUiUtils.TrafficLineList(
                        listModifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        function1,
                        impl,
                        0,
                        254
                    )
                    // This closes the column, so the indicator below is a child of the box and not
                    // of the column.
                    impl.endGroup(true)
                    // The indicator reads the same flag that went to rememberRefreshState, so both
                    // see the same refreshing value.
                    ConstraintLayoutState.RefreshIndicator(
                        hasLocationPermission.value,
                        refreshState,
                        boxScope.a(Modifier, Alignment.TopCenter),
                        0L,
                        0L,
                        false,
                        impl,
                        64
                    )
                    impl.startReplaceGroup(1725579788)
                    // isLoading is collected inside a replace group that is opened whatever its
                    // value, which keeps slot positions stable.
                    val isLoading = ComposeUtils.collectAsState(trafficModel.isLoading, impl).value
                    if (isLoading) {
                        // While loading, a full-size box centers LoadingIndicator. Because it
                        // comes after the column, it is placed over it.
                        val loadingPolicy = BoxLayout.boxMeasurePolicy(Alignment.Center, false)
                        val loadingKeyHash = impl.compoundKeyHash
                        val loadingLocalMap = impl.currentCompositionLocalMap()
                        val loadingModifier = impl.materialize(fillMax)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(nodeFactory)
                        } else {
                            impl.useNode()
                        }
                        ComposeUtils.updateNode(impl, loadingPolicy, measurePolicySetter)
                        ComposeUtils.updateNode(impl, loadingLocalMap, localMapSetter)
                        if (impl.inserting || impl.rememberedValue() != loadingKeyHash) {
                            ComposerHelpers.setCompositeKeyHash(loadingKeyHash, impl, loadingKeyHash, keyHashSetter)
                        }
                        ComposeUtils.updateNode(impl, loadingModifier, modifierSetter)
                        AppUiUtils.LoadingIndicator(impl, 0)
                        impl.endGroup(true)
                    }
                    impl.endGroup(false)
                    // The endGroup before this one closes the isLoading group; this one closes the
                    // outer box.
                    impl.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    // Nothing is emitted while state holds true. Otherwise the button shows when
                    // searching is off or the text is empty, and at least one of the four lists is
                    // non-empty. For example, searching with the text "ab" hides it. Not
                    // searching, with only the extraClient list holding one item, shows it. All
                    // four lists empty hides it.
                    if (!(state.value as Boolean)) {
                        val searching = (extra as MutableState<*>).value as Boolean
                        val stationModel = uiModel as SelectStationViewModel
                        if ((!searching || stationModel.textFieldValue.value.annotatedString.text.length <= 0) &&
                            (!((extraScope as MutableState<*>).value as List<*>).isEmpty() ||
                                !((extraClient as MutableState<*>).value as List<*>).isEmpty() ||
                                !((sharedState as MutableState<*>).value as List<*>).isEmpty() ||
                                !((cacheModel as MutableState<*>).value as List<*>).isEmpty())
                        ) {
                            val impl = composer
                            impl.startReplaceGroup(-949531356)
                            // Unlike the other branches, this one opens no layout node, so the
                            // ActionButton is emitted into the caller's layout.
                            val modelChanged = impl.changedInstance(stationModel)
                            val keyboard = viewModel as Cancellable
                            // ClearAction is rebuilt when the station model instance or the
                            // Cancellable changes, and it is built with the constant 9.
                            val callback = modelChanged or impl.changed(keyboard)
                            var state0 = impl.rememberedValue()
                            if (callback || state0 === ComposerEmpty.EMPTY) {
                                state0 = ClearAction(9, stationModel, keyboard)
                                impl.updateRememberedValue(state0)
                            }
                            impl.endGroup(false)
                            ActionButtons.ActionButton(
                                state0 as () -> Unit,
                                impl,
                                0
                            )
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val fillMax = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = composer.materialize(fillMax)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(composer, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.updateNode(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // currentPage is read from the PagerState during composition and selects the
                    // TabRow tab.
                    val pagerState = viewModel as PagerState
                    val currentPage = pagerState.currentPage
                    val horizontalPadding = 4f
                    val tabRowModifier = androidx.compose.foundation.layout.a_2.o(
                        Modifier,
                        horizontalPadding,
                        12f,
                        horizontalPadding,
                        0.0f,
                        8
                    )
                    val tabRowColor = ColorValue.tabRowColor
                    val tabIndicator = TransitComposables.tabIndicator
                    val transitModel = extraClient as MyDataTransitViewModel
                    val transits = extra as List<*>
                    val scope = extraScope as CoroutineScope
                    // The tab contents come from a composable lambda with its own key. It wraps
                    // StationScreenContentBody over the transit list, the pager, the coroutine
                    // scope, state and the model.
                    EffectRunner.TabRow(
                        currentPage,
                        tabRowModifier,
                        tabRowColor,
                        0L,
                        tabIndicator,
                        null,
                        ComposableLambdaFactory.composableLambda(
                            -1439797800,
                            StationScreenContentBody(transits, pagerState, scope, state as MutableState<Any?>, transitModel),
                            composer
                        ),
                        composer,
                        1597824
                    )
                    Divider.e(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.a_2.b(
                                Modifier,
                                ColorPalette.divider,
                                RectangleShape
                            ),
                            3f
                        ),
                        0L,
                        0.0f,
                        0.0f,
                        composer,
                        6,
                        14
                    )
                    // The content area fills the width with the background colour. The semantics
                    // modifier below is added on top of it.
                    val contentModifier = androidx.compose.foundation.a_2.b(
                        NameItemKt.fillMaxWidth(Modifier, 1.0f),
                        ColorPalette.background,
                        RectangleShape
                    )
                    // This outer replace group holds the measured layout and is followed by an
                    // empty nested group. The outer group is closed before the column node ends.
                    impl.startReplaceGroup(-1003410150)
                    impl.startReplaceGroup(212064437)
                    impl.endGroup(false)
                    // Density is read on each composition but is used only when the measurer slot
                    // is empty.
                    val density = impl.consume(LocalDensity)
                    val state0 = impl.rememberedValue()
                    // The measurer, layout scope and constraint set are taken from consecutive
                    // slots. ComposerHelpers supplies each one when its slot is empty.
                    val companionProvider = (
                        if (state0 === ComposerEmpty.EMPTY) ComposerHelpers.rememberMeasurer(density, impl) else state0
                    ) as LayoutMeasurer
                    val state1 = impl.rememberedValue()
                    val colWeight = (
                        if (state1 === ComposerEmpty.EMPTY) ComposerHelpers.rememberLayoutScope(impl) else state1
                    ) as LayoutScope
                    // showBottomSheet is shared: the Loader built below reads it, and ToggleAction
                    // gets the same state object.
                    var state2 = impl.rememberedValue()
                    if (state2 === ComposerEmpty.EMPTY) {
                        state2 = ComposeUtils.mutableStateOf(false)
                        impl.updateRememberedValue(state2)
                    }
                    val showBottomSheet = state2 as MutableState<Any?>
                    val state3 = impl.rememberedValue()
                    val scaffoldComposable = (
                        if (state3 === ComposerEmpty.EMPTY) ComposerHelpers.rememberConstraintSet(colWeight, impl) else state3
                    ) as ConstraintSetHolder
                    // This Unit state uses a never-equal policy, so every write of Unit counts as
                    // a change. Any reader of the state is invalidated on each write.
                    var state4 = impl.rememberedValue()
                    if (state4 === ComposerEmpty.EMPTY) {
                        ComposeUtils.neverEqualPolicy()
                        state4 = ComposeUtils.mutableStateWithPolicy(Unit, ComposerEmptyMarker.neverEqualPolicy)
                        impl.updateRememberedValue(state4)
                    }
                    val focusRequester = state4 as MutableState<Unit>
                    // The Loader becomes the MeasurePolicy for Layout and is built with the
                    // constant 23. It is rebuilt when the measurer instance changes or
                    // changedInt(0x101) reports a change.
                    val callback = impl.changedInstance(companionProvider) or impl.changedInt(0x101)
                    var state5 = impl.rememberedValue()
                    if (callback || state5 === ComposerEmpty.EMPTY) {
                        state5 = Loader(
                            focusRequester,
                            companionProvider,
                            scaffoldComposable,
                            showBottomSheet,
                            23
                        )
                        impl.updateRememberedValue(state5)
                    }
                    val mainContentComposable = state5 as MeasurePolicy
                    var state6 = impl.rememberedValue()
                    // ToggleAction is remembered with no key and captures showBottomSheet and the
                    // constraint set.
                    if (state6 === ComposerEmpty.EMPTY) {
                        state6 = ToggleAction(
                            showBottomSheet,
                            scaffoldComposable,
                            23
                        )
                        impl.updateRememberedValue(state6)
                    }
                    val companionSetup = state6 as () -> Unit
                    val callback2 = impl.changedInstance(companionProvider)
                    var state7 = impl.rememberedValue()
                    if (callback2 || state7 === ComposerEmpty.EMPTY) {
                        // DispatchLambda2 over the measurer is the semantics callback. It is
                        // rebuilt when the measurer instance changes, and semantics is applied
                        // with false as its second argument.
                        state7 = DispatchLambda2(companionProvider, 23)
                        impl.updateRememberedValue(state7)
                    }
                    val before = SemanticsModifiers.semantics(
                        contentModifier,
                        false,
                        state7 as (Any?) -> Unit
                    )
                    val sharedViewModel = cacheModel as SharedViewModel
                    val context = sharedState as Context
                    val navController = uiModel as NavController
                    // Layout takes the semantics-wrapped modifier, the TransitEditScreenContent
                    // lambda as its content, and the Loader as its measure policy. The content
                    // lambda receives the Unit state, layout scope, toggle, pager, state, model,
                    // Context, NavController and SharedViewModel.
                    LayoutBoundsUtils.Layout(
                        before,
                        ComposableLambdaFactory.composableLambda(
                            1200550679,
                            TransitEditScreenContent(
                                focusRequester,
                                colWeight,
                                companionSetup,
                                pagerState,
                                state as MutableState<Boolean>,
                                transitModel,
                                context,
                                navController,
                                sharedViewModel
                            ),
                            composer
                        ),
                        mainContentComposable,
                        composer,
                        48
                    )
                    // The first endGroup closes the measured-layout group; the second closes the
                    // column node.
                    impl.endGroup(false)
                    impl.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch serves variant 6 and any other number not listed above.
                composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) != 2 || !composer.shouldSkip()) {
                    val columnPolicy = ColumnLayoutFactory.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val modifier = composer.materialize(Modifier)
                    val nodeFactory = ComposeNodeSetters.factory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    ComposeUtils.updateNode(composer, columnPolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposeUtils.updateNode(composer, localMap, ComposeNodeSetters.setCompositionLocalMap)
                    val keyHashSetter = ComposeNodeSetters.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        ComposerHelpers.setCompositeKeyHash(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposeUtils.updateNode(composer, modifier, ComposeNodeSetters.setModifier)
                    // These values are read during composition, so writing any of these states
                    // recomposes this branch. state must hold a List, viewModel must be a
                    // MutableIntState, and four of the states must hold Booleans.
                    val trainSearchHistory = state.value as List<*>
                    val selectedTab = (viewModel as MutableIntState).intValue
                    val extraEnabled = (extra as MutableState<*>).value as Boolean
                    val scopeEnabled = (extraScope as MutableState<*>).value as Boolean
                    val cacheEnabled = (cacheModel as MutableState<*>).value as Boolean
                    val clientEnabled = (extraClient as MutableState<*>).value as Boolean
                    // The count becomes text through toInt and then toString: 3 gives "3" and 3.9
                    // also gives "3". A value that is not a Number makes the cast throw.
                    val countText = ((sharedState as MutableState<*>).value as Number).toInt().toString()
                    val fullWidth = NameItemKt.fillMaxWidth(Modifier, 1.0f)
                    // The four Booleans are passed in the order extra, extraScope, cacheModel,
                    // extraClient, which differs from the order the fields are declared in.
                    HistoryScreens.SearchRouteHistoryScreen(
                        trainSearchHistory,
                        selectedTab,
                        extraEnabled,
                        scopeEnabled,
                        cacheEnabled,
                        clientEnabled,
                        countText,
                        uiModel as UserSessionStore,
                        fullWidth,
                        composer,
                        0
                    )
                    // Closes the column node.
                    impl.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
