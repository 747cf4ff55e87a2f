/*
 * Packs seven composable bodies into one Function2 that takes a Composer as p1 and a change-flag
 * number as p2. The Any? fields mean whatever the constructor put in them and are cast back for
 * each kind. Every branch first checks p2 and E() and may skip to R(). Otherwise it builds its UI,
 * keeping click handlers through N() and i0() and rebuilding one only when a value it captures
 * reports a change. Kinds 0 and 3 back edit-mode buttons with StationActionLambda, 1 shows a
 * banner and report station list, 2 a search list, 4 pager tabs, 5 the campaign screen, and any
 * other kind a report form with dialogs.
 */
@file:Suppress("UNCHECKED_CAST")

package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import Q.A2_2
import android.content.Context
import androidx.compose.ui.Modifier as FillElement
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents as ComposeResourceHelper
import app.compose.theme.ComposeScreens
import app.compose.theme.ReportInputViews
import app.compose.theme.TransitComposables
import app.compose.theme.EditModeButton
import app.dialog.StateDismissLambda
import app.report.ReportComposables
import app.report.input.ReportInputLambda
import app.selectstation.StationLabelContent
import app.transit.result.TransitResultAction as TransitTabSelectLambda
import app.ui.dialog.BannerAdViews
import com.altezo.android.model.response.CampaignListResponse
import com.altezo.android.viewmodel.CampaignViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.ReportSelectStationViewModel
import com.altezo.android.viewmodel.ReportViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Arrangement
import androidx.navigation.NavController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.composableLambda

/** Composable content of the station, search, report, campaign and transit screens; [kind] selects the content. */
class StationScreenContent : Function2<Any?, Any?, Unit> {
    /**
     * Constructors fix 1, 2, 4 and 6, and the general constructor takes any value. invoke handles
     * 0 to 5, so 6 and every other value fall to the report branch.
     */
    @JvmField val kind: Int
    /**
     * viewModel holds the tab titles for kind 4 and a Boolean state for kind 5. contextOrText
     * holds a FocusManager for 0 and 3, a Context for 2, the selected name for 1, a PagerState for
     * 4, a nullable state for 5 and the report text state for 6.
     */
    @JvmField val viewModel: Any?
    @JvmField val contextOrText: Any?
    @JvmField val navController: Any?
    @JvmField val state: MutableState<Any?>
    /**
     * extra holds the keyboard controller for 0 and 3, a FocusRequester for 2, the result key for
     * 1, a CoroutineScope for 4, a CampaignViewModel for 5 and the feedback flag for 6.
     * navController holds a MyDataTransitViewModel for 4 and the confirm flag for 6.
     */
    @JvmField val extra: Any?

    constructor(
        state: MutableState<Any?>,
        context: Context,
        viewModel: SearchSpotViewModel,
        focusRequester: FocusRequester,
        navController: NavController,
    ) {
        // Fixes kind 2 for the search screen: the Context goes in contextOrText and the
        // FocusRequester in extra.
        kind = 2
        this.viewModel = viewModel
        contextOrText = context
        this.navController = navController
        this.state = state
        extra = focusRequester
    }

    /**
     * Used for the kinds with no fixed constructor, 0, 3 and 5. The caller must place values
     * matching the casts in that kind's branch.
     */
    constructor(
        state: MutableState<Any?>,
        viewModel: Any?,
        contextOrText: Any?,
        extra: Any?,
        navController: NavController,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.viewModel = viewModel
        this.contextOrText = contextOrText
        this.extra = extra
        this.navController = navController
    }

    constructor(
        viewModel: ReportSelectStationViewModel,
        state: MutableState<Any?>,
        selectedName: String?,
        navController: NavController,
        resultKey: String?,
    ) {
        // Fixes kind 1. The selected name and the result key travel as nullable strings.
        kind = 1
        this.viewModel = viewModel
        this.state = state
        contextOrText = selectedName
        this.navController = navController
        extra = resultKey
    }

    constructor(
        viewModel: ReportViewModel,
        reportedFlag: MutableState<Any?>,
        reportText: MutableState<Any?>,
        showFeedback: MutableState<Any?>,
        showConfirm: MutableState<Any?>,
    ) {
        // Fixes kind 6. Its four states land in state, contextOrText, extra and navController, in
        // that order.
        kind = 6
        this.viewModel = viewModel
        state = reportedFlag
        contextOrText = reportText
        extra = showFeedback
        navController = showConfirm
    }

    constructor(
        titles: List<*>,
        pagerState: PagerState,
        coroutineScope: CoroutineScope,
        state: MutableState<Any?>,
        viewModel: MyDataTransitViewModel,
    ) {
        // Fixes kind 4. The titles go in viewModel and the transit view model in navController.
        kind = 4
        this.viewModel = titles
        contextOrText = pagerState
        extra = coroutineScope
        this.state = state
        navController = viewModel
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // Kinds outside 0 to 5 reach the else branch.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of p2 equal 2 and E() returns true, only R() runs and the
                // body is skipped. A p2 of 0 or 3 always runs the body. Every branch repeats this
                // check.
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val editMode = state
                    // This value is read now for the button's display, while the click handler
                    // reads the same state itself when it fires.
                    val booleanValue = editMode.value as Boolean
                    val impl = composer
                    impl.Y(-352154150)
                    val changed = impl.g(editMode)
                    val model = viewModel as TimetableSelectStationViewModel
                    // Kotlin's or on Booleans does not short-circuit, so every check call runs on
                    // each pass even after one returns true.
                    val invalid = changed or impl.i(model) or impl.i(contextOrText as FocusManager) or
                        impl.g(extra as SoftwareKeyboardController?) or impl.i(navController as NavController)
                    var remembered = impl.N()
                    // The stored handler is reused until invalid is true or N() yields
                    // Composer.Empty. Until then it keeps the state, model, focus manager,
                    // keyboard and nav controller it was built with.
                    if (invalid || remembered === Composer.Empty) {
                        // Kind 0 sends the click to the TimetableSelectStationViewModel branch of
                        // StationActionLambda.
                        remembered = StationActionLambda(
                            state,
                            model,
                            contextOrText,
                            extra,
                            navController,
                            0
                        )
                        impl.i0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.r(false)
                    ComposeResourceHelper.EditModeAction(booleanValue, onClick, impl, 0, 0)
                }
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifierBase = Modifier
                    // The column uses Arrangement.Top with Alignment.Start; the node set up
                    // through c0 below is closed by r(true) at the end of the branch.
                    val columnPolicy = D.A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer
                    val hash = impl.P
                    val locals = impl.n()
                    val modifier = composer.materialize(modifierBase)
                    val factory = F0.k_2.b
                    impl.c0()
                    // m(factory) runs when O is true and l0 otherwise. The hash step after the two
                    // J calls also runs only when O is true or N() differs from hash.
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.l0()
                    }
                    U.e_2.J(composer, columnPolicy, F0.k_2.g)
                    U.e_2.J(composer, locals, F0.k_2.f)
                    val setHash = F0.k_2.j
                    if (impl.O || impl.N() != hash) {
                        t3.a_2.q(hash, impl, hash, setHash)
                    }
                    U.e_2.J(composer, modifier, F0.k_2.d)
                    // shouldShowAds is read on every pass, so the banner follows the view model's
                    // current answer.
                    BannerAdViews.BannerAd(
                        (viewModel as ReportSelectStationViewModel).shouldShowAds(),
                        com.altezo.android.R.string.top_banner_ad_id,
                        null,
                        false,
                        composer,
                        0,
                        12
                    )
                    // state must hold a List; a null value fails this cast.
                    val value = state.value as List<*>
                    val selectedName = contextOrText as String?
                    val placeholder = selectedName ?: ""
                    val listModifier = D.C_2.b(modifierBase, 1.0f)
                    impl.Y(962971250)
                    val nav = navController as NavController
                    val navChanged = impl.i(nav)
                    val resultKey = extra as String?
                    val invalid = navChanged or impl.g(resultKey) or impl.g(selectedName)
                    var remembered = impl.N()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = StationSelectLambda(nav, 5, resultKey, selectedName)
                        impl.i0(remembered)
                    }
                    val onSelect = remembered as (Any?) -> Unit
                    impl.r(false)
                    ReportComposables.StationList(value, placeholder, listModifier, onSelect, composer, 0)
                    impl.r(true)
                }
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.c_2.b,
                        12f,
                        0.0f,
                        2
                    )
                    val impl = composer
                    impl.Y(-1504510321)
                    val model = viewModel as SearchSpotViewModel
                    // The content lambda is rebuilt when the model, Context, nav controller or
                    // state changes. The FocusRequester is not checked, so a new one alone keeps
                    // the earlier lambda.
                    val invalid = impl.i(model) or impl.i(contextOrText as Context) or
                        impl.i(navController as NavController) or impl.g(state)
                    var remembered = impl.N()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = SearchSpotListContent(
                            state,
                            contextOrText,
                            model,
                            extra as FocusRequester,
                            navController
                        )
                        impl.i0(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    impl.r(false)
                    a.b_2.f(modifier, null, null, false, null, null, null, false, content, impl, 6, 254)
                }
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(-949552499)
                    val editMode = state
                    val changed = impl.g(editMode)
                    val model = viewModel as SelectStationViewModel
                    val invalid = changed or impl.i(model) or impl.i(contextOrText as FocusManager) or
                        impl.g(extra as SoftwareKeyboardController?) or impl.i(navController as NavController)
                    var remembered = impl.N()
                    if (invalid || remembered === Composer.Empty) {
                        // Same wiring as kind 0, but with SelectStationViewModel and kind 3, so
                        // clicks reach that view model's switchModeEdit.
                        remembered = StationActionLambda(
                            state,
                            model,
                            contextOrText,
                            extra,
                            navController,
                            3
                        )
                        impl.i0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.r(false)
                    // Here the flag value is read while the button is built, after the handler
                    // step.
                    TransitComposables.EditModeButton(0, impl, onClick, editMode.value as Boolean)
                }
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    (viewModel as List<*>).forEachIndexed { index, item ->
                        val title = item as String
                        val pagerState = contextOrText as PagerState
                        // A tab is selected when pagerState.e() equals its index. Selected tabs
                        // use n0.t_2.e text on TabSelectedBackground; unselected tabs swap in
                        // TabUnselectedText on n0.t_2.e.
                        val textColor = if (pagerState.e() == index) n0.t_2.e else ColorPalette.TabUnselectedText
                        val background = if (pagerState.e() == index) ColorPalette.TabSelectedBackground else n0.t_2.e
                        val modifierBase = Modifier
                        val rowPolicy = D.z0_2.b(Arrangement.Start, Alignment.Top, composer, 0)
                        // Each title gets its own row node, opened by c0 here and closed by
                        // r(true) after the tab.
                        val impl = composer
                        val hash = impl.P
                        val locals = impl.n()
                        val modifier = composer.materialize(modifierBase)
                        val factory = F0.k_2.b
                        impl.c0()
                        if (impl.O) {
                            impl.m(factory)
                        } else {
                            impl.l0()
                        }
                        U.e_2.J(composer, rowPolicy, F0.k_2.g)
                        U.e_2.J(composer, locals, F0.k_2.f)
                        val setHash = F0.k_2.j
                        if (impl.O || impl.N() != hash) {
                            t3.a_2.q(hash, impl, hash, setHash)
                        }
                        U.e_2.J(composer, modifier, F0.k_2.d)
                        impl.Y(-619716593)
                        // The extra D.d_2.b call with a 2f modifier runs only before the tab at
                        // index 1.
                        if (index == 1) {
                            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifierBase, 2f))
                        }
                        impl.r(false)
                        val selected = pagerState.e() == index
                        // One radius serves both top corners of the background and the outline;
                        // the bottom corners get 0.
                        val corner = 8f
                        // Unselected tabs get an outline with rounded top corners
                        val tabModifier = androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.a_2.b(
                                modifierBase,
                                background,
                                K.g_2.c(corner, corner, 0.0f, 0.0f, 12)
                            ),
                            36f
                        ).g(
                            if (pagerState.e() != index) {
                                b1.n_2.x(
                                    modifierBase,
                                    1f,
                                    ColorPalette.TabBorder,
                                    K.g_2.c(corner, corner, 0.0f, 0.0f, 12)
                                )
                            } else {
                                modifierBase
                            }
                        )
                        impl.Y(-619692614)
                        val scope = extra as CoroutineScope
                        val scopeChanged = impl.i(scope)
                        val listState = state
                        val stateChanged = scopeChanged or impl.g(listState)
                        val model = navController as MyDataTransitViewModel
                        // The tab handler is rebuilt when the scope, list state, model, pager
                        // state or index changes, so each tab keeps a handler bound to its own
                        // index.
                        val invalid = stateChanged or impl.i(model) or impl.g(pagerState) or impl.e(index)
                        var remembered = impl.N()
                        if (invalid || remembered === Composer.Empty) {
                            val action = TransitTabSelectLambda(scope, listState, model, pagerState, index, 1)
                            impl.i0(action)
                            remembered = action
                        }
                        val onClick = remembered as () -> Unit
                        impl.r(false)
                        // The label lambda gets the pager state, index, title and text color as a
                        // Long, so it can style itself per tab.
                        A2_2.a(
                            selected,
                            onClick,
                            tabModifier,
                            false,
                            composableLambda(composer, 253162504, true, StationLabelContent(pagerState, index, title, textColor.value.toLong(), 2)),
                            null,
                            null,
                            0L,
                            0L,
                            composer,
                            24576
                        )
                        impl.Y(-619648146)
                        if (index < 0) {
                            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifierBase, 2f))
                        }
                        impl.r(false)
                        impl.r(true)
                    }
                }
            }

            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // The campaign list may be null and is passed on unchanged.
                    val campaigns = state.value as CampaignListResponse?
                    val booleanValue = (viewModel as MutableState<Any?>).value as Boolean
                    // Only whether the second state is non-null reaches the screen, not its value.
                    val hasValue = (contextOrText as MutableState<Any?>).value != null
                    val model = extra as CampaignViewModel
                    val shouldShowAds = model.shouldShowAds()
                    val impl = composer
                    impl.Y(-640287260)
                    val modelChanged = impl.i(model)
                    val nav = navController as NavController
                    val invalid = modelChanged or impl.i(nav)
                    var remembered = impl.N()
                    // The campaign click handler depends only on the view model and nav
                    // controller, so it is rebuilt only when one of them changes.
                    if (invalid || remembered === Composer.Empty) {
                        remembered = kotlinx.coroutines.android.ItemClickLambda(7, model, nav)
                        impl.i0(remembered)
                    }
                    val onClick = remembered as (Any?) -> Unit
                    impl.r(false)
                    ComposeScreens.CampaignScreen(campaigns, booleanValue, hasValue, shouldShowAds, onClick, impl, 0)
                }
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    // A box aligned TopStart fills the space and holds the report input; the
                    // dialogs below are added after it closes.
                    val boxPolicy = D.t_2.e(Alignment.TopStart, false)
                    val impl = composer
                    val hash = impl.P
                    val locals = impl.n()
                    val modifier = composer.materialize(fill)
                    val factory = F0.k_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.l0()
                    }
                    U.e_2.J(composer, boxPolicy, F0.k_2.g)
                    U.e_2.J(composer, locals, F0.k_2.f)
                    val setHash = F0.k_2.j
                    if (impl.O || impl.N() != hash) {
                        t3.a_2.q(hash, impl, hash, setHash)
                    }
                    U.e_2.J(composer, modifier, F0.k_2.d)
                    val reportText = contextOrText as MutableState<Any?>
                    val editText = reportText.value as String?
                    impl.Y(701330055)
                    var onTextChange = impl.N()
                    val empty = Composer.Empty
                    // With no change check, this setter is built once and keeps the first report
                    // text state it saw.
                    if (onTextChange === empty) {
                        onTextChange = StateSetterLambda(20, reportText)
                        impl.i0(onTextChange)
                    }
                    val textChange = onTextChange as (Any?) -> Unit
                    var onSend = t3.a_2.g(impl, false, 701330816)
                    val showFeedback = extra as MutableState<Any?>
                    val showConfirm = navController as MutableState<Any?>
                    // The send handler is also created only when the stored slot is empty,
                    // capturing the text, feedback and confirm states.
                    if (onSend === empty) {
                        onSend = ReportInputLambda(reportText, showFeedback, showConfirm)
                        impl.i0(onSend)
                    }
                    val send = onSend as () -> Unit
                    impl.r(false)
                    // editText may be null here.
                    ReportInputViews.ReportInput(editText, textChange, send, composer, 432)
                    impl.r(true)
                    impl.Y(75508542)
                    val confirmVisible = showConfirm.value as Boolean
                    val model = viewModel as ReportViewModel
                    // The confirm dialog exists only while showConfirm holds true; its dismiss
                    // handler is built once.
                    if (confirmVisible) {
                        val message = ComposeResourceHelper.stringResource(
                            composer,
                            com.altezo.android.R.string.user_report_warning_message
                        )
                        val sendLabel = ComposeResourceHelper.stringResource(composer, com.altezo.android.R.string.send)
                        impl.Y(75514613)
                        var onDismiss = impl.N()
                        if (onDismiss === empty) {
                            onDismiss = StateDismissLambda(1, showConfirm)
                            impl.i0(onDismiss)
                        }
                        val dismiss = onDismiss as () -> Unit
                        impl.r(false)
                        impl.Y(75516127)
                        val modelChanged = impl.i(model)
                        var onConfirm = impl.N()
                        // Unlike dismiss, the confirm handler is rebuilt when the report view
                        // model changes.
                        if (modelChanged || onConfirm === empty) {
                            onConfirm = ReportInputLambda(reportText, model, showConfirm, 6)
                            impl.i0(onConfirm)
                        }
                        val confirm = onConfirm as () -> Unit
                        impl.r(false)
                        ReportComposables.ConfirmDialog(message, sendLabel, null, dismiss, confirm, composer, 3072)
                    }
                    impl.r(false)
                    impl.Y(75521178)
                    // Comparing with == true means both null and false skip this block. On true,
                    // the text is cleared and the toast shown before setReportedFlag(false), and
                    // the block runs again on any pass where state still holds true.
                    if (state.value == true) {
                        reportText.value = ""
                        model.showToast(
                            ComposeResourceHelper.stringResource(composer, com.altezo.android.R.string.report_sent_success)
                        )
                        model.setReportedFlag(false)
                    }
                    impl.r(false)
                    // The feedback dialog shows while the flag holds true. Its close handler,
                    // built once, is tied to that same state.
                    if (showFeedback.value as Boolean) {
                        val message = ComposeResourceHelper.stringResource(
                            composer,
                            com.altezo.android.R.string.report_feedback_hint
                        )
                        val closeLabel = ComposeResourceHelper.stringResource(composer, com.altezo.android.R.string.close)
                        impl.Y(75534589)
                        var onClose = impl.N()
                        if (onClose === empty) {
                            onClose = StateDismissLambda(2, showFeedback)
                            impl.i0(onClose)
                        }
                        val close = onClose as () -> Unit
                        impl.r(false)
                        ReportComposables.MessageDialog(message, closeLabel, close, composer, 384)
                    }
                }
            }
        }
    }
}
