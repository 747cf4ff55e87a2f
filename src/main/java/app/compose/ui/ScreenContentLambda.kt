/*
 * Renders one of several composable screen sections as a two-argument function of a composer and a
 * changed-flags number, and the integer branch picks the section inside invoke. The secondary
 * constructors place their arguments into the four untyped fields holder, subject, target and
 * extra. Four of them fix branch themselves, and the other two take it from the caller. invoke
 * then casts those fields back to the types each case expects, so a field holding another type
 * fails with a ClassCastException. Every case starts with the same skip test on the low bits of
 * changed. Most cases keep their click or select callbacks in composer slots and rebuild a
 * callback only when one of its inputs reports a change or the slot still holds the empty marker.
 */
package app.compose.ui

import U.*

import D.A_2
import D.C_2
import F0.k_2
import Q.K0_2
import androidx.compose.material3.Shapes
import Q.k2_2
import Q.r0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import U.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.airplane.ui.AirplaneDetailLambda
import airplane.timetable.ui.AirplaneTimetableScreens
import app.airplane.ui.LauncherLambda
import app.compose.color.ColorPalette
import app.compose.theme.ThemeValues
import app.screens.LambdaDispatcher
import app.selection.SelectionListContent
import app.selectstation.PagerPageLauncher
import app.shared.SelectItemLambda
import app.shared.StateUpdateLambda
import app.lasttrain.ui2.TorvofenDetailLambda
import app.lasttrain.ui2.TorvofenTimetableScreens
import app.support.ui.SelectionViews
import app.support.ui.SupportViews
import app.timetable.TimetableViews
import app.timetable.ui2.SelectableChip
import app.transit.ui.BaseViewModel
import app.ui.dialog.BannerAdViews
import app.ui.dialog.TextContent
import app.util.ActionLambda
import app.wiring.DispatchingLambda
import com.altezo.android.R
import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.ReportSelectDirectionViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.SupportViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import g0.o_2
import kotlinx.coroutines.CoroutineScope
import n0.K_2
import p3.s_2
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Composable content lambdas of several screens; [branch] selects which section is drawn.
 */
class ScreenContentLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val holder: Any?,
    @JvmField val subject: Any?,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The argument order matches the field order, and branch is passed through as given. Cases 1
     * and 2 read holder as saved data, subject as the detail model, target as s_2 and extra as
     * r7.a_2.
     */
    constructor(holder: MutableState, subject: BaseViewModel, target: s_2, extra: r7.a_2, branch: Int) :
        this(branch, holder, subject, target, extra)

    /**
     * Fixes branch 4, the chip row. holder holds the chip labels, subject is the PagerState that
     * decides selection, target is the route state whose advices tint chips, and extra is the
     * scope captured by each chip's click callback.
     */
    constructor(holder: MutableState, subject: PagerState, extra: CoroutineScope, target: MutableState) :
        this(4, holder, subject, target, extra)

    /**
     * Fixes branch 5. The parameter order differs from the field order: the String goes to extra
     * and the list goes to subject, and case 5 casts them back in that arrangement.
     */
    constructor(holder: MutableState, extra: String, subject: List<*>, target: s_2) :
        this(5, holder, subject, target, extra)

    /**
     * Fixes branch 7, which invoke handles in its else case. Any branch value outside 0 to 6
     * reaches that same case, whichever constructor produced it.
     */
    constructor(subject: MutableIntState, extra: List<*>, holder: SharedViewModel, target: s_2) :
        this(7, holder, subject, target, extra)

    /**
     * Fixes branch 3. subject must be the ReportSelectDirectionViewModel whose shouldShowAds
     * result drives the banner, holder the state holding the direction list, and extra the String
     * captured by the select callback.
     */
    constructor(subject: ReportSelectDirectionViewModel, holder: MutableState, target: s_2, extra: String) :
        this(3, holder, subject, target, extra)

    /**
     * Takes branch from the caller. Case 6 reads this arrangement as subject String, target
     * SharedViewModel and extra SupportViewModel, so its cast on extra succeeds only when the
     * BaseViewModel passed in is a SupportViewModel.
     */
    constructor(subject: Any?, extra: BaseViewModel, target: Any?, holder: MutableState, branch: Int) :
        this(branch, holder, subject, target, extra)

    /**
     * Both parameters arrive untyped: composerArg must be a Composer and changed a Number, since
     * every case casts them before use. The unchecked casts apply to cached callbacks, which come
     * back from N() as Any? and are cast to the function type each callee takes.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Read once before the switch; cases 0 to 3 build their column measure policy from this
        // alignment.
        val horizontalAlignment = g0.b_2.m
        // The starting point for every modifier chain built below, so each chain begins from the
        // same base.
        val baseModifier = o_2.a
        // marker stored in an empty remember slot
        val emptyMarker = m_2.a
        // Each case repeats the same skip test. With changed = 6, 6 and 3 gives 2, so if
        // composer.E() also returns true the case only calls R() and draws nothing. With changed =
        // 7 the masked value is 3, and the content is emitted whatever E() would return.
        when (branch) {
            0 -> {
                val composer = composerArg as Composer
                // skip when the parameters are unchanged
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    // Only case 0 wraps its column in a background modifier, built from
                    // ColorPalette.background and K_2.a before it is handed to g0.a_2.d.
                    val backgroundModifier = androidx.compose.foundation.a_2.b(baseModifier, ColorPalette.background, K_2.a)
                    val measurePolicy = A_2.a(Arrangement.Top, horizontalAlignment, composer, 0)
                    val composerImpl = composer as Composer
                    // The hash is captured before any node work so it can be compared later with
                    // the value N() returns. t3.a_2.q runs only when O is true or the two values
                    // differ.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = g0.a_2.d(composer, backgroundModifier)
                    val factory = k_2.b
                    // c0 must come before the node calls and is matched by the r(true) that ends
                    // this case. When O is true the factory k_2.b goes to m; otherwise l0 is
                    // called instead.
                    composerImpl.c0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.l0()
                    // The measure policy, local map and materialized modifier are each passed to
                    // U.e_2.J with their own k_2 key, in the same order in cases 0 to 3.
                    U.e_2.J(composer, measurePolicy, k_2.g)
                    U.e_2.J(composer, localMap, k_2.f)
                    val setCompositeKeyHash = k_2.j
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.J(composer, materialized, k_2.d)
                    // This Y group is closed by the r(false) after the if block. That r(false)
                    // runs whether items is empty or not, so the calls stay balanced on both
                    // paths.
                    composerImpl.Y(1205648273)
                    val items = subject as SnapshotStateList
                    // With an empty list, only the background column is emitted, with neither the
                    // list nor the button.
                    if (!items.isEmpty()) {
                        val fillModifier = C_2.b(baseModifier, 1.0f)
                        composerImpl.Y(1205650497)
                        val model = extra as TimetableViewModel
                        val changedModel = composerImpl.i(model)
                        // The select callback is reused from the slot unless model reports a
                        // change or the slot still holds the empty marker. selectedState is
                        // captured when the callback is built but is not part of the check.
                        var selectCallback = composerImpl.N()
                        val selectedState = holder as MutableState
                        if (changedModel || selectCallback === emptyMarker) {
                            selectCallback = LambdaDispatcher(2, model, selectedState)
                            composerImpl.i0(selectCallback)
                        }
                        composerImpl.r(false)
                        TimetableViews.TimetableList(0, composer, fillModifier, items, selectCallback as Function1<Any?, Unit>)
                        // Read on every pass rather than cached, so the third argument of K0_2.c
                        // follows the current state value. The value must be a Boolean or the cast
                        // fails.
                        val checked = selectedState.getValue() as Boolean
                        val contentPadding = r0_2.a
                        val colors = r0_2.a(ColorPalette.accent, ColorPalette.surface, ColorPalette.inactive, ColorPalette.subText, composer, 3510, 0)
                        val shape = ((composer as Composer).l(k2_2.a) as Shapes).b
                        val widthModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                        val spacing = 12f
                        // The 12 value goes to a_2.m alongside a 0. It is then passed again as the
                        // fourth value of a_2.o, with zeros for the first three.
                        val buttonModifier = androidx.compose.foundation.layout.a_2.o(
                            androidx.compose.foundation.layout.a_2.m(widthModifier, spacing, 0.0f, 2),
                            0.0f, 0.0f, 0.0f, spacing, 7
                        )
                        composerImpl.Y(1205657187)
                        val changedModelAgain = composerImpl.i(model)
                        val navController = target as s_2
                        // The click callback depends on both model and navController, so a new
                        // navController alone is enough to replace it.
                        val changedClick = changedModelAgain or composerImpl.i(navController)
                        var clickCallback = composerImpl.N()
                        if (changedClick || clickCallback === emptyMarker) {
                            clickCallback = DispatchingLambda(10, model, navController)
                            composerImpl.i0(clickCallback)
                        }
                        composerImpl.r(false)
                        // K0_2.c gets the cached click callback first and AppUiUtils.buttonContent
                        // as its content; the nulls fill the optional slots between the other
                        // arguments.
                        K0_2.c(clickCallback as Function0<Unit>, buttonModifier, checked, null, null, shape, null, colors, null, AppUiUtils.buttonContent, composer, 805306416, 344)
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val measurePolicy = A_2.a(Arrangement.Top, horizontalAlignment, composer, 0)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = g0.a_2.d(composer, baseModifier)
                    val factory = k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.l0()
                    U.e_2.J(composer, measurePolicy, k_2.g)
                    U.e_2.J(composer, localMap, k_2.f)
                    val setCompositeKeyHash = k_2.j
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.J(composer, materialized, k_2.d)
                    // The saved data may be null and is given to TimetableHeader as is. It is read
                    // on every pass, not cached.
                    val value = (holder as MutableState).getValue() as AirplaneTimetableDataSave?
                    composerImpl.Y(1135718740)
                    val model = subject as AirplaneTimeTableDetailModel
                    val changedModel = composerImpl.i(model)
                    var headerCallback = composerImpl.N()
                    // Rebuilt only when model reports a change or the slot is empty. The launch
                    // callback below follows the same rule, keyed on launcher.
                    if (changedModel || headerCallback === emptyMarker) {
                        headerCallback = AirplaneDetailLambda(model, 2)
                        composerImpl.i0(headerCallback)
                    }
                    composerImpl.r(false)
                    AirplaneTimetableScreens.TimetableHeader(value, headerCallback as Function0<Unit>, composer, 0)
                    composerImpl.Y(1135724849)
                    val launcher = extra as r7.a_2
                    val changedLauncher = composerImpl.i(launcher)
                    var launchCallback = composerImpl.N()
                    if (changedLauncher || launchCallback === emptyMarker) {
                        // The second LauncherLambda argument is 0 here and 1 in the Torvofen case.
                        // Apart from the launcher itself, that is the only input that differs
                        // between the two launch callbacks.
                        launchCallback = LauncherLambda(launcher, 0)
                        composerImpl.i0(launchCallback)
                    }
                    composerImpl.r(false)
                    AirplaneTimetableScreens.TimetableBody(model, target as s_2, launchCallback as Function0<Unit>, composer, 0)
                    // r(true) pairs with the c0 call at the top of the case. Each of the two Y
                    // groups inside is closed by r(false) before its callee runs.
                    composerImpl.r(true)
                }
            }
            // Same steps as case 1 with Torvofen types: the header takes holder's saved data and a
            // callback built from the detail model, and the body takes a launch callback built
            // from extra.
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val measurePolicy = A_2.a(Arrangement.Top, horizontalAlignment, composer, 0)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = g0.a_2.d(composer, baseModifier)
                    val factory = k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.l0()
                    U.e_2.J(composer, measurePolicy, k_2.g)
                    U.e_2.J(composer, localMap, k_2.f)
                    val setCompositeKeyHash = k_2.j
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.J(composer, materialized, k_2.d)
                    val value = (holder as MutableState).getValue() as TorvofenTimetableDataSave?
                    composerImpl.Y(718495887)
                    val model = subject as TorvofenTimetableDetailViewModel
                    val changedModel = composerImpl.i(model)
                    var headerCallback = composerImpl.N()
                    if (changedModel || headerCallback === emptyMarker) {
                        headerCallback = TorvofenDetailLambda(model, 2)
                        composerImpl.i0(headerCallback)
                    }
                    composerImpl.r(false)
                    TorvofenTimetableScreens.TimetableHeader(value, headerCallback as Function0<Unit>, composer, 0)
                    composerImpl.Y(718501996)
                    val launcher = extra as r7.a_2
                    val changedLauncher = composerImpl.i(launcher)
                    var launchCallback = composerImpl.N()
                    if (changedLauncher || launchCallback === emptyMarker) {
                        launchCallback = LauncherLambda(launcher, 1)
                        composerImpl.i0(launchCallback)
                    }
                    composerImpl.r(false)
                    TorvofenTimetableScreens.TimetableBody(model, target as s_2, launchCallback as Function0<Unit>, composer, 0)
                    composerImpl.r(true)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val measurePolicy = A_2.a(Arrangement.Top, horizontalAlignment, composer, 0)
                    val composerImpl = composer as Composer
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = g0.a_2.d(composer, baseModifier)
                    val factory = k_2.b
                    composerImpl.c0()
                    if (composerImpl.O) composerImpl.m(factory) else composerImpl.l0()
                    U.e_2.J(composer, measurePolicy, k_2.g)
                    U.e_2.J(composer, localMap, k_2.f)
                    val setCompositeKeyHash = k_2.j
                    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.J(composer, materialized, k_2.d)
                    // The ad flag comes from the view model on every pass; the other BannerAd
                    // arguments are fixed.
                    BannerAdViews.BannerAd((subject as ReportSelectDirectionViewModel).shouldShowAds(), R.string.top_banner_ad_id, null, false, composer, 0, 12)
                    // holder must hold a List. Its current value goes straight to the list
                    // composable without caching.
                    val directions = (holder as MutableState).getValue() as List<*>
                    val listModifier = C_2.b(baseModifier, 1.0f)
                    composerImpl.Y(1308141573)
                    val navController = target as s_2
                    val changedNav = composerImpl.i(navController)
                    val text = extra as String
                    // The String is checked with g and the nav controller with i. Either one
                    // reporting a change replaces the select callback, which captures both.
                    val changedAll = changedNav or composerImpl.g(text)
                    var selectCallback = composerImpl.N()
                    if (changedAll || selectCallback === emptyMarker) {
                        selectCallback = LambdaDispatcher(7, navController, text)
                        composerImpl.i0(selectCallback)
                    }
                    composerImpl.r(false)
                    com.bumptech.glide.d_2.s(0, composer, listModifier, directions, selectCallback as Function1<Any?, Unit>)
                    composerImpl.r(true)
                }
            }
            // This case emits no enclosing node of its own. It adds one chip per label without the
            // c0 and r(true) calls the column cases use, and holder must hold an ArrayList for the
            // cast to pass.
            4 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    ((holder as MutableState).getValue() as ArrayList<*>).forEachIndexed { index, item ->
                        val label = item as String
                        val pagerState = subject as PagerState
                        // With labels A, B, C and pagerState.e() returning 1, only the chip at
                        // index 1 is selected.
                        val selected = pagerState.e() == index
                        val routeState = target as MutableState
                        val route = routeState.getValue() as EKNorikaeModel?
                        val advices = route?.getAdvices()
                        // routes with advice are highlighted
                        val firstColor = if (advices != null && advices.containsKey(index)) {
                            ColorPalette.alert
                        } else {
                            ColorPalette.chipBackground
                        }
                        // The route state is read again for the second color. With advices keyed
                        // by 2, chip 2 gets the alert color in both slots, while chips 0 and 1 get
                        // chipBackground and subText. A null route or null advices gives every
                        // chip the two default colors.
                        val latestRoute = routeState.getValue() as EKNorikaeModel?
                        val latestAdvices = latestRoute?.getAdvices()
                        val secondColor = if (latestAdvices != null && latestAdvices.containsKey(index)) {
                            ColorPalette.alert
                        } else {
                            ColorPalette.subText
                        }
                        // Each chip starts from baseModifier, passed through c_2.r and then c_2.e
                        // with 32.
                        val chipModifier = androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.r(baseModifier, null, 3), 32f
                        )
                        val composerImpl = composer as Composer
                        // The group is opened and closed once per label, so the same key repeats
                        // for every chip.
                        composerImpl.Y(900129091)
                        val scope = extra as CoroutineScope
                        // index is part of the check, so each chip's slot holds a callback bound
                        // to its own page. The callback is rebuilt when scope, pagerState or index
                        // reports a change.
                        val changedClick = composerImpl.i(scope) or composerImpl.g(pagerState) or composerImpl.e(index)
                        var clickCallback = composerImpl.N()
                        if (changedClick || clickCallback === emptyMarker) {
                            clickCallback = PagerPageLauncher(scope, pagerState, index, 2)
                            composerImpl.i0(clickCallback)
                        }
                        composerImpl.r(false)
                        // The label is wrapped in TextContent and passed through c0.n_2.c with a
                        // fixed key. Selection, the cached callback, the modifier and both advice
                        // colors come from the values computed above.
                        SelectableChip.Chip(selected, clickCallback as Function0<Unit>, chipModifier, false, c0.n_2.c(1942070261, TextContent(label, 4), composerImpl), null, null, firstColor, secondColor, composerImpl, 24960)
                    }
                }
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    // The list fills the width, is then inset by ThemeValues.contentPadding, and
                    // is drawn on the surface color inside an 8 dp rounded shape.
                    val widthModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val padding = ThemeValues.contentPadding
                    val listModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.k(widthModifier, padding),
                        ColorPalette.surface, RoundedCornerShape(8.dp)
                    )
                    // The same padding goes in the first and third positions of a_2.b, with zeros
                    // in the second and fourth.
                    val contentPadding = androidx.compose.foundation.layout.a_2.b(padding, 0.0f, padding, 0.0f, 10)
                    val composerImpl = composer as Composer
                    composerImpl.Y(1105262760)
                    val list = subject as List<*>
                    val changedList = composerImpl.i(list)
                    val navController = target as s_2
                    val changedNav = changedList or composerImpl.i(navController)
                    val text = extra as String
                    val changedAll = changedNav or composerImpl.g(text)
                    // Rebuilt when list, navController or text reports a change. holder is given
                    // to SelectionListContent but is not checked, so the cached content keeps the
                    // holder it was built with until one of the three changes.
                    var content = composerImpl.N()
                    if (changedAll || content === emptyMarker) {
                        content = SelectionListContent(holder as MutableState, text, list, navController)
                        composerImpl.i0(content)
                    }
                    composerImpl.r(false)
                    // a.b_2.f receives the cached content as a Function1 together with the
                    // modifier and padding built above.
                    a.b_2.f(listModifier, null, contentPadding, false, null, null, null, false, content as Function1<Any?, Unit>, composerImpl, 0, 250)
                }
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val supportModel = extra as SupportViewModel
                    // Read on each pass and passed to SupportItem, not cached.
                    val userPremium = supportModel.isUserPremium()
                    val composerImpl = composer as Composer
                    composerImpl.Y(-1598869939)
                    var updateCallback = composerImpl.N()
                    // There is no change check here. The update callback is built only when the
                    // slot is empty and is then reused, keeping the holder it captured first.
                    if (updateCallback === emptyMarker) {
                        updateCallback = StateUpdateLambda(18, holder as MutableState)
                        composerImpl.i0(updateCallback)
                    }
                    composerImpl.r(false)
                    composerImpl.Y(-1598866848)
                    val text = subject as String
                    val changedText = composerImpl.g(text)
                    val sharedModel = target as SharedViewModel
                    // The action callback is rebuilt when the text, the shared model or the
                    // support model reports a change.
                    val changedAll = changedText or composerImpl.i(sharedModel) or composerImpl.i(supportModel)
                    var actionCallback = composerImpl.N()
                    if (changedAll || actionCallback === emptyMarker) {
                        actionCallback = ActionLambda(text, 4, sharedModel, supportModel)
                        composerImpl.i0(actionCallback)
                    }
                    composerImpl.r(false)
                    SupportViews.SupportItem(text, userPremium, updateCallback as Function1<Any?, Unit>, actionCallback as Function0<Unit>, composerImpl, 384)
                }
            }
            else -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
                    (composer as Composer).R()
                } else {
                    val color = ThemeValues.accentColor
                    // The selected index is read from the MutableIntState on each pass and passed
                    // as is to SelectionList.
                    val selectedIndex = (subject as MutableIntState).h()
                    val composerImpl = composer as Composer
                    composerImpl.Y(-1162593169)
                    val model = holder as SharedViewModel
                    val changedModel = composerImpl.i(model)
                    val list = extra as List<*>
                    val changedList = changedModel or composerImpl.i(list)
                    val navController = target as s_2
                    // All three captured values feed the check, so a change to the model, the list
                    // or the nav controller replaces the select callback.
                    val changedAll = changedList or composerImpl.i(navController)
                    var selectCallback = composerImpl.N()
                    if (changedAll || selectCallback === emptyMarker) {
                        selectCallback = SelectItemLambda(model, list, navController)
                        composerImpl.i0(selectCallback)
                    }
                    composerImpl.r(false)
                    SelectionViews.SelectionList(color, selectedIndex, list, selectCallback as Function1<Any?, Unit>, composerImpl, 0)
                }
            }
        }
        // Every case, the skip path included, ends here, so the result is always Unit.
        return Unit
    }
}
