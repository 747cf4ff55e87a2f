/*
 * Builds four different Compose screen bodies from one two-argument function object, choosing
 * among them by the variant integer fixed at construction. Each public constructor takes the
 * objects one screen needs and forwards them to the private constructor in a fixed slot order, so
 * invoke can cast the untyped subject, firstState and thirdValue to ninthValue slots back to their
 * real types for that variant. invoke receives the Composer and a changed-flags number. For every
 * variant it either calls composer.R(), when the flags and composer.E() allow it, or runs that
 * screen's body. Inside a body, callbacks are kept across calls by reading a slot with N(),
 * comparing it with m_2.a and building a new object only when it matches or an input check reports
 * true.
 */
package app.account.register

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.timetable.ui.DispatchLambda2 as t_2
import app.timetable.select.StationActionLambda as A0_2
import app.compose.StateUpdateCallback as F_2
import androidx.compose.ui.layout.MeasurePolicy
import D.C_2
import D.D0_2
import D.z0_2
import F0.k_2
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.text.KeyboardActions
import L.v0_2
import L9.o_2
import androidx.compose.material.ButtonColors as F0_2
import androidx.compose.material.ButtonElevation as I0_2
import Q.K0_2
import Q.l3_2
import Q.r0_2
import androidx.compose.ui.text.input.TextFieldValue as A_2
import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.compose.theme.v_2
import app.compose.theme.y_2
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.AccountRegisterViewModel
import com.altezo.android.viewmodel.CommuteTicketViewModel
import com.altezo.android.viewmodel.MyDataStationViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.maps.android.compose.CameraPositionState
import androidx.compose.ui.Alignment
import g1.p_2
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import app.commute.ui.TabSelectionCallback as I_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.border

/**
 * Composable content lambda shared by several screens; [variant] selects which screen body runs:
 * 0 = account register, 1 = favorite spot input, 2 = my traffic data, 3 = commute ticket.
 */
class ScreenContent private constructor(
    @JvmField val variant: Int,
    @JvmField val subject: Any?,
    @JvmField val firstState: MutableState<Any?>,
    @JvmField val secondState: MutableState<Any?>,
    @JvmField val thirdValue: Any?,
    @JvmField val fourthValue: Any?,
    @JvmField val fifthValue: Any?,
    @JvmField val sixthValue: Any?,
    @JvmField val seventhValue: Any?,
    @JvmField val eighthValue: Any?,
    @JvmField val ninthValue: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds variant 2. The arguments are not stored in parameter order: trafficViewModel lands in
     * sixthValue, seventhState in seventhValue, sharedViewModel in eighthValue and navController
     * in ninthValue, which is the layout the variant 2 branch of invoke casts back. Swapping two
     * arguments here compiles, because every slot is untyped, but fails with a ClassCastException
     * the first time the body runs.
     */
    constructor(
        traffic: o_2,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        seventhState: MutableState<Any?>,
        trafficViewModel: MyDataTrafficViewModel,
        sharedViewModel: SharedViewModel,
        navController: NavController
    ) : this(
        2, traffic, firstState, secondState, thirdState, fourthState, fifthState, trafficViewModel,
        seventhState, sharedViewModel, navController
    )

    /**
     * Builds variant 1. nameState and errorState come last in the parameter list but are moved
     * into firstState and secondState. stationViewModel, cameraPositionState, coroutineScope,
     * pointState, focusRequester, focusManager and navController fill thirdValue through
     * ninthValue in that order, which matches the casts in the variant 1 branch.
     */
    constructor(
        station: StationDTO,
        navController: NavController,
        stationViewModel: MyDataStationViewModel,
        cameraPositionState: CameraPositionState,
        coroutineScope: CoroutineScope,
        pointState: MutableFloatState,
        focusRequester: FocusRequester,
        focusManager: FocusManager,
        nameState: MutableState<Any?>,
        errorState: MutableState<Any?>
    ) : this(
        1, station, nameState, errorState, stationViewModel, cameraPositionState, coroutineScope, pointState,
        focusRequester, focusManager, navController
    )

    /**
     * Builds variant 0. dialogState is the last parameter but becomes fifthValue.
     * keyboardController, context, focusManager and navController follow as sixthValue through
     * ninthValue, so the keyboard controller sits before the context even though the parameters
     * list them in the other order.
     */
    constructor(
        registerViewModel: AccountRegisterViewModel,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        keyboardController: SoftwareKeyboardController,
        focusManager: FocusManager,
        context: Context,
        navController: NavController,
        dialogState: MutableState<Any?>
    ) : this(
        0, registerViewModel, firstState, secondState, thirdState, fourthState, dialogState, keyboardController,
        context, focusManager, navController
    )

    /**
     * Builds variant 3. The two MutableIntState parameters are placed in sixthValue and
     * eighthValue, with fifthState, seventhState and ninthState filling the odd slots. The else
     * branch of invoke depends on exactly this interleaving when it reads the indices and builds
     * its callbacks.
     */
    constructor(
        ticketViewModel: CommuteTicketViewModel,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        firstIndexState: MutableIntState,
        secondIndexState: MutableIntState,
        fifthState: MutableState<Any?>,
        seventhState: MutableState<Any?>,
        ninthState: MutableState<Any?>
    ) : this(
        3, ticketViewModel, firstState, secondState, thirdState, fourthState, fifthState, firstIndexState,
        seventhState, secondIndexState, ninthState
    )

    /**
     * Casts composerObject to Composer and changedFlags to Number in every branch, so a caller
     * passing anything else fails at the first cast. The unchecked casts suppressed here are the
     * generic MutableState and Function casts made on the untyped slots. Which slot holds which
     * type depends only on the constructor that built the instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedFlags: Any?) {
        // The constructor is private, and the four secondary constructors pass only 0, 1, 2 or 3,
        // so the else branch runs only for variant 3.
        when (variant) {
            0 -> {
                val composer = composerObject as Composer
                // The skip test keeps just the low two bits of changedFlags. For example, 6 and 3
                // gives 2, so composer.E() is consulted, while 7 and 3 gives 3, so the body always
                // runs. The body runs whenever the two bits are not 2 or E() returns false.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // The three field values are read from view model properties on each call, not
                    // from the constructor states. Each property's value must be a TextFieldValue,
                    // or the cast throws.
                    val viewModel = subject as AccountRegisterViewModel
                    val email = viewModel.txtEmailFieldValue.value as A_2
                    val password = viewModel.txtPasswordFieldValue.value as A_2
                    val confirmPassword = viewModel.txtConfirmPasswordFieldValue.value as A_2
                    // A field without an error holds null (the view model's error flows start so).
                    val firstMessage = firstState.value as String? ?: ""
                    val secondMessage = secondState.value as String? ?: ""
                    val thirdMessage = (thirdValue as MutableState<Any?>).value as String? ?: ""
                    // Unlike the message reads above, this cast is to a non-null Boolean, so the
                    // state in fourthValue must never hold null while this branch runs.
                    val flag = (fourthValue as MutableState<Any?>).value as Boolean
                    // shouldShowAds() is called on every pass that reaches the body. Its result
                    // goes straight to RegisterScreen and is not cached in a slot.
                    val shouldShowAds = viewModel.shouldShowAds()
                    val composerImpl = composer
                    // Each callback below is built inside its own Y call with a distinct constant
                    // and a matching r(false). The N() read must happen between them. Adding,
                    // removing or reordering a slot read changes which value each later N() call
                    // returns.
                    composerImpl.Y(1907217120)
                    val emailChanged = composerImpl.i(viewModel)
                    var emailSlot = composerImpl.N()
                    // m_2.a is compared by identity, not equality, against every N() result in
                    // this branch. A match means the slot holds nothing built yet.
                    val empty: Any = m_2.a
                    if (emailChanged || emailSlot === empty) {
                        // The three field handlers are all RegisterFieldChangeHandler over the
                        // same view model and differ only in the integer passed with it. Each is
                        // rebuilt only when i(viewModel) reports true, so a new view model
                        // instance yields new handlers.
                        emailSlot = RegisterFieldChangeHandler(viewModel, 0)
                        composerImpl.i0(emailSlot)
                    }
                    val onEmailChange = emailSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    composerImpl.Y(1907220799)
                    val passwordChanged = composerImpl.i(viewModel)
                    var passwordSlot = composerImpl.N()
                    if (passwordChanged || passwordSlot === empty) {
                        passwordSlot = RegisterFieldChangeHandler(viewModel, 1)
                        composerImpl.i0(passwordSlot)
                    }
                    val onPasswordChange = passwordSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    composerImpl.Y(1907224678)
                    val confirmChanged = composerImpl.i(viewModel)
                    var confirmSlot = composerImpl.N()
                    if (confirmChanged || confirmSlot === empty) {
                        confirmSlot = RegisterFieldChangeHandler(viewModel, 2)
                        composerImpl.i0(confirmSlot)
                    }
                    val onConfirmPasswordChange = confirmSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    composerImpl.Y(1907228469)
                    val keyboardController = sixthValue as SoftwareKeyboardController
                    val keyboardChanged = composerImpl.g(keyboardController)
                    val focusManager = eighthValue as FocusManager
                    // The checks are joined with `or`, not `||`, so every g/i call runs on every
                    // pass even after an earlier one returns true. Switching to `||` would skip
                    // the later calls in that case.
                    val submitInputsChanged = keyboardChanged or composerImpl.i(focusManager) or composerImpl.i(viewModel)
                    var submitSlot = composerImpl.N()
                    if (submitInputsChanged || submitSlot === empty) {
                        // The submit action is built from keyboardController, focusManager and
                        // viewModel. Those are exactly the three inputs checked above, so a change
                        // in any of them yields a fresh ActionCallback.
                        submitSlot = app.wiring.ActionCallback(keyboardController, 18, focusManager, viewModel)
                        composerImpl.i0(submitSlot)
                    }
                    val onSubmit = submitSlot as Function0<Unit>
                    composerImpl.r(false)
                    composerImpl.Y(1907234182)
                    // This chain checks keyboardController, focusManager, context and
                    // navController in the same order they are passed to C6.RuleLinkOpener below.
                    // A change in any one of them rebuilds it.
                    val focusInputsChanged = composerImpl.g(keyboardController) or composerImpl.i(focusManager)
                    val context = seventhValue as Context
                    val contextChanged = focusInputsChanged or composerImpl.i(context)
                    val navController = ninthValue as NavController
                    val actionInputsChanged = contextChanged or composerImpl.i(navController)
                    var actionSlot = composerImpl.N()
                    if (actionInputsChanged || actionSlot === empty) {
                        // The text action needs the context and navController in addition to the
                        // keyboard controller and focus manager. It is the only callback in this
                        // branch that receives the context.
                        actionSlot = C6.RuleLinkOpener(6, keyboardController, focusManager, context, navController)
                        composerImpl.i0(actionSlot)
                    }
                    val onTextAction = actionSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    // The three messages reach RegisterScreen as non-null strings, because a null
                    // state value was replaced with the empty string above. The five callbacks are
                    // the slot-held objects, so unchanged inputs pass the same instances on every
                    // call.
                    RegisterScreen(
                        email, password, confirmPassword, firstMessage, secondMessage, thirdMessage, flag,
                        onEmailChange, onPasswordChange, onConfirmPasswordChange, onSubmit, onTextAction,
                        shouldShowAds, composerImpl, 0, 0
                    )
                    // Confirmation dialog after the registration mail was sent
                    if ((fifthValue as MutableState<Any?>).value as Boolean) {
                        // The three labels are resolved only while dialogState holds true, and
                        // their lookups happen inside this conditional block.
                        val title = UiHelpers.string(composerImpl, com.altezo.android.R.string.label_check_your_email)
                        val message = UiHelpers.string(
                            composerImpl,
                            com.altezo.android.R.string.msg_register_altezo_account_sent_email
                        )
                        val okLabel = UiHelpers.string(composerImpl, com.altezo.android.R.string.label_action_ok_en)
                        composerImpl.Y(1907264531)
                        // The dismiss action is keyed on the view model, keyboard controller and
                        // nav controller. Those are the objects ActionCallback receives with the
                        // integer 19.
                        val dismissInputsChanged =
                            composerImpl.i(viewModel) or composerImpl.g(keyboardController) or composerImpl.i(navController)
                        var dismissSlot = composerImpl.N()
                        if (dismissInputsChanged || dismissSlot === empty) {
                            dismissSlot = app.wiring.ActionCallback(viewModel, 19, keyboardController, navController)
                            composerImpl.i0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<Unit>
                        composerImpl.r(false)
                        // The dialog gets okLabel and false here. The variant 2 dialog passes null
                        // and true instead, so the two uses differ in both arguments.
                        UiHelpers.renderMessageDialog(title, message, onDismiss, okLabel, false, composerImpl, 0, 16)
                    }
                }
            }
            1 -> {
                val composer = composerObject as Composer
                // Same skip test as the other branches: the body runs unless the low two bits of
                // changedFlags are 2 and composer.E() is true.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val localConfiguration = AndroidCompositionLocals_androidKt.a
                    val composerImpl = composer
                    // The map height is a fixed fraction of the current screen height in dp. For
                    // example, a screenHeightDp of 800 gives 800 × 0.398 = 318.4. The value is
                    // recomputed on every pass, so a configuration change yields a new height.
                    val mapHeight = (composerImpl.l(localConfiguration) as Configuration).screenHeightDp * 0.398f
                    val modifier = Modifier
                    // The root modifier applies ColorPalette.ScreenBackground with RectangleShape
                    // to a modifier built from c_2.c and the L(composerImpl) result.
                    val rootModifier: Modifier = androidx.compose.foundation.a_2.b(
                        b1.a_2.M(
                            D.d_2.h(androidx.compose.foundation.layout.c_2.c),
                            b1.a_2.L(composerImpl)
                        ),
                        ColorPalette.ScreenBackground,
                        RectangleShape
                    )
                    val verticalArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    // The root, the form and the station box use D.A_2.a with Top or Center
                    // arrangement and Start alignment, while the input row uses z0_2.b. The same
                    // measure-policy setter, locals setter, hash setter and modifier setter are
                    // reused for every node in this branch.
                    val rootPolicy: MeasurePolicy = D.A_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                    val rootHash = composerImpl.P
                    val rootLocals: CompositionLocalMap = composerImpl.n()
                    val rootMaterialized: Modifier = composerImpl.materialize(rootModifier)
                    val nodeFactory: () -> Any = k_2.b
                    // Each node follows the same order: c0(), then either m(nodeFactory) when O is
                    // true or l0() otherwise, then the policy, the locals, the conditional hash
                    // update and the materialized modifier. The four nodes opened this way in this
                    // branch are closed by four r(true) calls later.
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy: Any = k_2.g
                    U.e_2.J(composerImpl, rootPolicy, setMeasurePolicy)
                    val setLocals: Any = k_2.f
                    U.e_2.J(composerImpl, rootLocals, setLocals)
                    val setHash: Any = k_2.j
                    // The hash setter runs only when O is true or the value N() returns differs
                    // from rootHash. The policy, locals and modifier are passed to J on every
                    // pass.
                    if (composerImpl.O || composerImpl.N() != rootHash) {
                        t3.a_2.q(rootHash, composerImpl, rootHash, setHash)
                    }
                    val setModifier: Any = k_2.d
                    U.e_2.J(composerImpl, rootMaterialized, setModifier)
                    // The map area takes the full width (fraction 1.0) and exactly mapHeight in
                    // height. The column below it gets whatever space is left.
                    val mapModifier: Modifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        mapHeight
                    )
                    // Of the two groups opened here, only the second is closed right away. The
                    // first stays open across the whole constraint layout and is balanced by the
                    // r(false) after Layout.
                    composerImpl.Y(-1003410150)
                    composerImpl.Y(212064437)
                    composerImpl.r(false)
                    val density = composerImpl.l(LocalDensity) as Density
                    val measurerSlot = composerImpl.N()
                    val empty: Any = m_2.a
                    // measurer, constraintScope and constraintSet are obtained through
                    // ComposerHelpers, which receive the composer, when their slot holds m_2.a.
                    // Otherwise the object already in the slot is reused.
                    val measurer = (if (measurerSlot === empty) helpers.ComposerHelpers.rememberMeasurer(density, composerImpl) else measurerSlot) as g1.s_2
                    val scopeSlot = composerImpl.N()
                    val constraintScope = (if (scopeSlot === empty) helpers.ComposerHelpers.rememberLayoutScope(composerImpl) else scopeSlot) as ConstraintLayoutScope
                    var remeasureSlot = composerImpl.N()
                    if (remeasureSlot === empty) {
                        // The remeasure request starts as false and is created and handed to i0
                        // here, not through a helper. The policy and the helpers callback below
                        // both receive this same state object.
                        remeasureSlot = U.e_2.C(false)
                        composerImpl.i0(remeasureSlot)
                    }
                    val remeasureRequest = remeasureSlot as MutableState<Any?>
                    val constraintSetSlot = composerImpl.N()
                    val constraintSet = (if (constraintSetSlot === empty) helpers.ComposerHelpers.rememberConstraintSet(constraintScope, composerImpl) else constraintSetSlot) as p_2
                    var contentTrackerSlot = composerImpl.N()
                    if (contentTrackerSlot === empty) {
                        val unit = Unit
                        // Because of neverEqualPolicy, every write to this state counts as a
                        // change even though its value is always Unit. Anything that reads it is
                        // therefore notified on each write. The same object goes to both the
                        // measure policy and StationMapContent.
                        contentTrackerSlot = androidx.compose.runtime.mutableStateOf(unit, androidx.compose.runtime.neverEqualPolicy())
                        composerImpl.i0(contentTrackerSlot)
                    }
                    val contentTracker = contentTrackerSlot as MutableState<Any?>
                    // The policy is rebuilt when i(measurer) or e(257) reports true, or when the
                    // slot is empty. The constraint set and content tracker are not checked,
                    // because they come from slots that keep their first object.
                    val measurerChanged = composerImpl.i(measurer) or composerImpl.e(257)
                    var policySlot = composerImpl.N()
                    if (measurerChanged || policySlot === empty) {
                        // The Loader gets the content tracker, measurer, constraint set and
                        // remeasure request, plus the integer 20. The helpers callback and the t_2
                        // lambda below take the same 20, while variant 2 uses 22 for all three.
                        policySlot = common.Loader(contentTracker, measurer, constraintSet, remeasureRequest, 20)
                        composerImpl.i0(policySlot)
                    }
                    val measurePolicy = policySlot as MeasurePolicy
                    var helpersSlot = composerImpl.N()
                    if (helpersSlot === empty) {
                        // The helpers callback has no input check, so it is built once and keeps
                        // the first remeasureRequest and constraintSet. Both come from slots that
                        // are never replaced either.
                        helpersSlot = app.timetable.ui.ToggleAction(remeasureRequest, constraintSet, 20)
                        composerImpl.i0(helpersSlot)
                    }
                    val onHelpersChanged = helpersSlot as Function0<Unit>
                    val semanticsMeasurerChanged = composerImpl.i(measurer)
                    var semanticsSlot = composerImpl.N()
                    if (semanticsMeasurerChanged || semanticsSlot === empty) {
                        semanticsSlot = t_2(measurer, 20)
                        composerImpl.i0(semanticsSlot)
                    }
                    // The box modifier wraps mapModifier together with the t_2 lambda. That lambda
                    // is rebuilt whenever i(measurer) reports true.
                    val mapBoxModifier: Modifier = M0.n_2.a(mapModifier, false, semanticsSlot as Function1<Any?, Unit>)
                    val cameraPositionState = fourthValue as CameraPositionState
                    val station = subject as StationDTO
                    val coroutineScope = fifthValue as CoroutineScope
                    val pointState = sixthValue as MutableFloatState
                    // The content lambda built here is new on every pass. It constructs a
                    // StationMapContent from the tracker, scope, helpers callback, mapHeight,
                    // camera state, station, coroutine scope and point state, then invokes it with
                    // no arguments.
                    measure.LayoutBoundsUtils.Layout(
                        mapBoxModifier,
                        c0.n_2.c(
                            1200550679,
                            @androidx.compose.runtime.Composable {
                                app.mydata.StationMapContent(
                                    contentTracker as MutableState<Unit>, constraintScope, onHelpersChanged, mapHeight, cameraPositionState,
                                    station, coroutineScope, pointState
                                )()
                            },
                            composerImpl
                        ),
                        measurePolicy,
                        composerImpl,
                        48
                    )
                    // This r(false) balances the Y(-1003410150) group opened before the constraint
                    // layout. Moving it would misalign every slot read that follows.
                    composerImpl.r(false)
                    // This 12 is used for the form's horizontal padding, the inner padding of both
                    // input boxes and the button padding. It also sets the button's corner radius,
                    // so changing it changes all of these together.
                    val horizontalPadding = 12f
                    val formModifier: Modifier = androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, 0.0f, 2)
                    val formPolicy: MeasurePolicy = D.A_2.a(verticalArrangement, startAlignment, composerImpl, 0)
                    val formHash = composerImpl.P
                    val formLocals: CompositionLocalMap = composerImpl.n()
                    val formMaterialized: Modifier = composerImpl.materialize(formModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composerImpl, formPolicy, setMeasurePolicy)
                    U.e_2.J(composerImpl, formLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != formHash) {
                        t3.a_2.q(formHash, composerImpl, formHash, setHash)
                    }
                    U.e_2.J(composerImpl, formMaterialized, setModifier)
                    // v0_2.f receives the composer twice, along with the spot-name string resource
                    // and 16f. Its result is the text shown with a size-13, weight-700 style in
                    // ColorPalette.LabelText.
                    val nameLabel = v0_2.f(modifier, 16f, composerImpl, com.altezo.android.R.string.label_name_of_spot, composerImpl)
                    val nameLabelSize = v_2.y(13)
                    val nameLabelWeight = FontWeight(700)
                    val labelColor = ColorPalette.LabelText
                    l3_2.b(
                        nameLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        O0.M_2(labelColor, nameLabelSize, nameLabelWeight, 0L, null, 0, 0L, null, 16777208),
                        composerImpl, 0, 0, 65534
                    )
                    val spacerHeight = 8f
                    // spacerHeight (8) and fraction 1.0 feed t3.a_2.c to give the full-width
                    // field. The next step fixes its height at 48.
                    val fieldModifier: Modifier = t3.a_2.c(modifier, spacerHeight, composerImpl, modifier, 1.0f)
                    val fieldHeight = 48f
                    val sizedFieldModifier: Modifier = androidx.compose.foundation.layout.c_2.e(fieldModifier, fieldHeight)
                    val borderWidth = 1f
                    val borderColor = ColorPalette.border
                    val cornerRadius = 4f
                    // The input box is a 48-high full-width area with a 1 dp ColorPalette.border
                    // outline and 4 dp corners, filled with n0.t_2.e in the same shape, then
                    // padded horizontally by 12.
                    val inputBoxModifier: Modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            sizedFieldModifier.border(borderWidth.dp, borderColor, RoundedCornerShape(cornerRadius.dp)),
                            n0.t_2.e,
                            RoundedCornerShape(cornerRadius.dp)
                        ),
                        horizontalPadding,
                        0.0f,
                        2
                    )
                    val centerVertically: Alignment.Vertical = Alignment.CenterVertically
                    // The row places its children from the start and centres them vertically, so
                    // the text field and the optional clear icon share one line.
                    val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, composerImpl, 48)
                    val rowHash = composerImpl.P
                    val rowLocals: CompositionLocalMap = composerImpl.n()
                    val rowMaterialized: Modifier = composerImpl.materialize(inputBoxModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composerImpl, rowPolicy, setMeasurePolicy)
                    U.e_2.J(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != rowHash) {
                        t3.a_2.q(rowHash, composerImpl, rowHash, setHash)
                    }
                    U.e_2.J(composerImpl, rowMaterialized, setModifier)
                    val rowScope: D0_2 = D0_2.a
                    // In this variant firstState holds a TextFieldValue and secondState a Boolean.
                    // These are different types from the String? messages the same slots hold in
                    // variant 0.
                    val nameState = firstState
                    val nameValue = nameState.value as A_2
                    // The text field modifier combines the rowScope.a result with the
                    // FocusRequester from seventhValue. Whoever owns that requester can move focus
                    // into this field.
                    val textFieldModifier: Modifier = androidx.compose.ui.focus.a_2.a(
                        rowScope.a(modifier, 1.0f, true),
                        seventhValue as FocusRequester
                    )
                    // The keyboard shows a Done action, and the onDone callback below is what runs
                    // for it.
                    val keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Done)
                    composerImpl.Y(1762353343)
                    val focusManager = eighthValue as FocusManager
                    val focusManagerChanged = composerImpl.i(focusManager)
                    var doneSlot = composerImpl.N()
                    if (focusManagerChanged || doneSlot === empty) {
                        // The Done handler is a ClearFocusAction over focusManager and 0. It is
                        // rebuilt only when i(focusManager) reports true.
                        doneSlot = app.mydata.ClearFocusAction(focusManager, 0)
                        composerImpl.i0(doneSlot)
                    }
                    val onDone = doneSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    val keyboardActions = KeyboardActions(onDone = onDone)
                    val inputColor = ColorPalette.TextPrimary
                    val inputSize = v_2.y(15)
                    val inputWeight = FontWeight(400)
                    val inputStyle = O0.M_2(inputColor, inputSize, inputWeight, 0L, null, 0, 0L, null, 16777208)
                    composerImpl.Y(1762328644)
                    var nameChangeSlot = composerImpl.N()
                    val errorState = secondState
                    if (nameChangeSlot === empty) {
                        // The name-change callback has no input check, so it is built on the first
                        // pass only. It keeps the nameState and errorState it was first given,
                        // even if a later instance of this class carries different states.
                        nameChangeSlot = F_2(nameState as MutableState<Any>, errorState as MutableState<Any>, 2)
                        composerImpl.i0(nameChangeSlot)
                    }
                    val onNameChange = nameChangeSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    L.k_2.a(
                        nameValue, onNameChange, textFieldModifier, false, false, inputStyle, keyboardOptions,
                        keyboardActions, true, 0, 0, null, null, null, null, null, composerImpl, 100859952, 0, 65048
                    )
                    // This group is opened and closed whether or not the clear icon is shown. The
                    // slot layout of the conditional content therefore stays inside one group in
                    // both cases.
                    composerImpl.Y(1762365988)
                    // Clear button only while the name field has text
                    if ((nameState.value as A_2).text.length > 0) {
                        val clearIcon: Painter = x0.c_2.M(com.altezo.android.R.drawable.ic_btn_clear, composerImpl, 0)
                        val clearModifier: Modifier = androidx.compose.foundation.layout.a_2.o(modifier, 6f, 0.0f, 0.0f, 0.0f, 14)
                        composerImpl.Y(1762379053)
                        var clearSlot = composerImpl.N()
                        if (clearSlot === empty) {
                            // StateResetLambda gets 16 and nameState and is built once without an
                            // input check. It is the click action passed with clearModifier to
                            // C9.d_2.O.
                            clearSlot = app.mapsearch.StateResetLambda(16, nameState)
                            composerImpl.i0(clearSlot)
                        }
                        val onClear = clearSlot as Function0<Unit>
                        composerImpl.r(false)
                        y_2.q(
                            clearIcon, null, C9.d_2.O(3, clearModifier, onClear, false), null, null, 0.0f, null,
                            composerImpl, 48, 120
                        )
                    }
                    composerImpl.r(false)
                    // Closes the row node opened for the input box. The error text and the station
                    // section below are emitted into the form column again.
                    composerImpl.r(true)
                    composerImpl.Y(290986188)
                    // The error text is shown only while secondState holds true. The name-change
                    // callback and the save action both receive that same state. Its size is 15
                    // with a line height of 24 in ColorPalette.alert.
                    if (errorState.value as Boolean) {
                        val errorText = UiHelpers.string(composerImpl, com.altezo.android.R.string.msg_error_please_input_spot_name)
                        val errorSize = v_2.y(15)
                        val errorLineHeight = v_2.y(24)
                        val errorWeight = FontWeight(400)
                        val errorColor = ColorPalette.alert
                        l3_2.b(
                            errorText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            O0.M_2(errorColor, errorSize, errorWeight, 0L, null, 0, errorLineHeight, null, 16646136),
                            composerImpl, 0, 0, 65534
                        )
                    }
                    t3.a_2.s(composerImpl, false, modifier, spacerHeight, composerImpl)
                    val spotLabel = UiHelpers.string(composerImpl, com.altezo.android.R.string.label_spot)
                    val spotLabelSize = v_2.y(13)
                    val spotLabelWeight = FontWeight(700)
                    l3_2.b(
                        spotLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        O0.M_2(labelColor, spotLabelSize, spotLabelWeight, 0L, null, 0, 0L, null, 16777208),
                        composerImpl, 0, 0, 65534
                    )
                    // The station box repeats the input box sizing (8 spacer, full width, height
                    // 48, 1 dp border, 4 dp corners) but uses b1.n_2.x for the outline and
                    // ColorPalette.Outline as the fill.
                    val spotBorderModifier: Modifier = b1.n_2.x(
                        androidx.compose.foundation.layout.c_2.e(
                            t3.a_2.c(modifier, spacerHeight, composerImpl, modifier, 1.0f),
                            fieldHeight
                        ),
                        borderWidth,
                        borderColor,
                        RoundedCornerShape(cornerRadius.dp)
                    )
                    val spotBackground = ColorPalette.Outline
                    val spotBoxModifier: Modifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(spotBorderModifier, spotBackground, RoundedCornerShape(cornerRadius.dp)),
                        horizontalPadding,
                        0.0f,
                        2
                    )
                    // Unlike the other columns here, this one centres its content vertically, so
                    // the single station name sits in the middle of the 48-high box.
                    val spotPolicy: MeasurePolicy = D.A_2.a(Arrangement.Center, startAlignment, composerImpl, 6)
                    val spotHash = composerImpl.P
                    val spotLocals: CompositionLocalMap = composerImpl.n()
                    val spotMaterialized: Modifier = composerImpl.materialize(spotBoxModifier)
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composerImpl, spotPolicy, setMeasurePolicy)
                    U.e_2.J(composerImpl, spotLocals, setLocals)
                    if (composerImpl.O || composerImpl.N() != spotHash) {
                        t3.a_2.q(spotHash, composerImpl, spotHash, setHash)
                    }
                    U.e_2.J(composerImpl, spotMaterialized, setModifier)
                    // The spot text is the StationDTO subject's name. No state is involved, so it
                    // changes only when a different station is passed to the constructor.
                    val name = station.name
                    val stationNameSize = v_2.y(15)
                    val stationNameWeight = FontWeight(400)
                    val stationNameColor = ColorPalette.TextPrimary
                    l3_2.b(
                        name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        O0.M_2(stationNameColor, stationNameSize, stationNameWeight, 0L, null, 0, 0L, null, 16777208),
                        composerImpl, 0, 0, 65534
                    )
                    // The two r(true) calls close the station box first and then the form column,
                    // in the reverse of the order they were opened.
                    composerImpl.r(true)
                    composerImpl.r(true)
                    D.d_2.b(composerImpl, C_2.b(modifier, 1.0f))
                    val buttonModifier: Modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                        horizontalPadding
                    )
                    // The button corner radius reuses horizontalPadding. For example, 12f.toInt()
                    // gives 12, so the button has 12 dp rounded corners.
                    val buttonShape: CornerBasedShape = RoundedCornerShape(horizontalPadding.toInt().dp)
                    // The button border uses the station box fill colour and a width of
                    // borderWidth.toInt(), which is 1 for the current 1f.
                    val buttonBorder: BorderStroke = b1.p_2.d(spotBackground, borderWidth.toInt())
                    val noElevation = 0f
                    // Every elevation argument is 0, so the button has no elevation in any of the
                    // values passed.
                    val buttonElevation: I0_2 = r0_2.b(noElevation, noElevation, 0.0f, noElevation, noElevation, composerImpl, 4)
                    val buttonColors: F0_2 = r0_2.a(ColorPalette.Accent, 0L, 0L, 0L, composerImpl, 6, 14)
                    composerImpl.Y(-397390977)
                    val stationChanged = composerImpl.i(station)
                    val navController = ninthValue as NavController
                    val navChanged = stationChanged or composerImpl.i(navController)
                    val stationViewModel = thirdValue as MyDataStationViewModel
                    // The save action is rebuilt when i() reports a change for station,
                    // navController or stationViewModel. nameState and errorState are not checked,
                    // even though the action receives them.
                    val saveInputsChanged = navChanged or composerImpl.i(stationViewModel)
                    var saveSlot = composerImpl.N()
                    if (saveInputsChanged || saveSlot === empty) {
                        // StationActionLambda gets everything needed to act on the entered name:
                        // the station, navigation, the view model and both the name and error
                        // states.
                        saveSlot = A0_2(station, navController, stationViewModel, nameState, errorState)
                        composerImpl.i0(saveSlot)
                    }
                    val onSave = saveSlot as Function0<Unit>
                    composerImpl.r(false)
                    // The button's content is MyDataContentSlot.saveButtonInstance, so the same
                    // content object is used on every pass.
                    K0_2.c(
                        onSave, buttonModifier, false, null, buttonElevation, buttonShape, buttonBorder, buttonColors,
                        null, app.mydata2.MyDataContentSlot.saveButtonInstance, composerImpl, 806879280, 268
                    )
                    // logEvent sits in the composed body with its two fixed strings. It is reached
                    // on every call that does not take the composer.R() path, not only once per
                    // screen.
                    UiHelpers.logEvent("mydata_spot-favorite_input-name", "paid_mydata_spot", null, null, composerImpl, 54)
                    // Closes the root column, the first of the four nodes opened in this branch.
                    composerImpl.r(true)
                }
            }
            2 -> {
                val composer = composerObject as Composer
                // Same low-two-bit skip test as the other branches.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // Unlike variant 1, the root modifier applies the screen background directly
                    // to c_2.c, reads no configuration and has no map height. The constraint
                    // layout here fills the root.
                    val rootModifier: Modifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        ColorPalette.ScreenBackground,
                        RectangleShape
                    )
                    val composerImpl = composer
                    composerImpl.Y(-1003410150)
                    composerImpl.Y(212064437)
                    composerImpl.r(false)
                    val density = composerImpl.l(LocalDensity) as Density
                    val measurerSlot = composerImpl.N()
                    val empty: Any = m_2.a
                    // The scaffold below repeats variant 1's steps in the same order, down to the
                    // slot reads. The only difference is the integer 22 passed to Loader,
                    // ToggleAction and t_2.
                    val measurer = (if (measurerSlot === empty) helpers.ComposerHelpers.rememberMeasurer(density, composerImpl) else measurerSlot) as g1.s_2
                    val scopeSlot = composerImpl.N()
                    val constraintScope = (if (scopeSlot === empty) helpers.ComposerHelpers.rememberLayoutScope(composerImpl) else scopeSlot) as ConstraintLayoutScope
                    var remeasureSlot = composerImpl.N()
                    if (remeasureSlot === empty) {
                        remeasureSlot = U.e_2.C(false)
                        composerImpl.i0(remeasureSlot)
                    }
                    val remeasureRequest = remeasureSlot as MutableState<Any?>
                    val constraintSetSlot = composerImpl.N()
                    val constraintSet = (if (constraintSetSlot === empty) helpers.ComposerHelpers.rememberConstraintSet(constraintScope, composerImpl) else constraintSetSlot) as p_2
                    var contentTrackerSlot = composerImpl.N()
                    if (contentTrackerSlot === empty) {
                        val unit = Unit
                                                contentTrackerSlot = androidx.compose.runtime.mutableStateOf(unit, androidx.compose.runtime.neverEqualPolicy())
                        composerImpl.i0(contentTrackerSlot)
                    }
                    val contentTracker = contentTrackerSlot as MutableState<Any?>
                    val measurerChanged = composerImpl.i(measurer) or composerImpl.e(257)
                    var policySlot = composerImpl.N()
                    if (measurerChanged || policySlot === empty) {
                        // The new policy is handed to i0 before being assigned to policySlot. This
                        // yields the same slot content as variant 1's assign-then-store order.
                        val newPolicy = common.Loader(contentTracker, measurer, constraintSet, remeasureRequest, 22)
                        composerImpl.i0(newPolicy)
                        policySlot = newPolicy
                    }
                    val measurePolicy = policySlot as MeasurePolicy
                    var helpersSlot = composerImpl.N()
                    if (helpersSlot === empty) {
                        helpersSlot = app.timetable.ui.ToggleAction(remeasureRequest, constraintSet, 22)
                        composerImpl.i0(helpersSlot)
                    }
                    val onHelpersChanged = helpersSlot as Function0<Unit>
                    val semanticsMeasurerChanged = composerImpl.i(measurer)
                    var semanticsSlot = composerImpl.N()
                    if (semanticsMeasurerChanged || semanticsSlot === empty) {
                        semanticsSlot = t_2(measurer, 22)
                        composerImpl.i0(semanticsSlot)
                    }
                    val boxModifier: Modifier = M0.n_2.a(rootModifier, false, semanticsSlot as Function1<Any?, Unit>)
                    val trafficViewModel = sixthValue as MyDataTrafficViewModel
                    val sharedViewModel = eighthValue as SharedViewModel
                    // The casts here follow the variant 2 constructor layout: the traffic subject,
                    // MutableState values in thirdValue to fifthValue and seventhValue, the two
                    // view models in sixthValue and eighthValue, and the nav controller in
                    // ninthValue.
                    val fourthState = fourthValue as MutableState<Any?>
                    val traffic = subject as o_2
                    val navController = ninthValue as NavController
                    val thirdState = thirdValue as MutableState<Any?>
                    val fifthState = fifthValue as MutableState<Any?>
                    val seventhState = seventhValue as MutableState<Any?>
                    // Here the MyDataTrafficContent object itself is the content passed to
                    // c0.n_2.c, not a wrapping lambda as in variant 1. It receives all nine
                    // constructor objects plus the three scaffold values.
                    measure.LayoutBoundsUtils.Layout(
                        boxModifier,
                        c0.n_2.c(
                            1200550679,
                            h6.MyDataTrafficContent(
                                contentTracker, constraintScope, onHelpersChanged, traffic, firstState,
                                trafficViewModel, secondState, navController, thirdState, sharedViewModel,
                                fourthState, fifthState, seventhState
                            ),
                            composerImpl
                        ),
                        measurePolicy,
                        composerImpl,
                        48
                    )
                    // Balances the group opened with -1003410150 before the scaffold, as in
                    // variant 1.
                    composerImpl.r(false)
                    // Popup shown when the maximum number of saved entries is reached
                    val maxSaveDialogState = seventhValue as MutableState<Any?>
                    // The same seventhValue state is also passed to MyDataTrafficContent above.
                    // The content and this dialog therefore share it, and the popup shows exactly
                    // while it holds true.
                    if (maxSaveDialogState.value as Boolean) {
                        val title = UiHelpers.string(composerImpl, com.altezo.android.R.string.title_popup_max_data_save)
                        val message = UiHelpers.string(composerImpl, com.altezo.android.R.string.msg_popup_max_data_save)
                        composerImpl.Y(-328212867)
                        var dismissSlot = composerImpl.N()
                        if (dismissSlot === empty) {
                            // The dismiss action is a StateResetLambda over the dialog state with
                            // 21. It is built once, since the state object never changes for this
                            // instance.
                            dismissSlot = app.mapsearch.StateResetLambda(21, maxSaveDialogState)
                            composerImpl.i0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<Unit>
                        composerImpl.r(false)
                        // This dialog passes null where variant 0 passes an OK label, and true
                        // where variant 0 passes false.
                        UiHelpers.renderMessageDialog(title, message, onDismiss, null, true, composerImpl, 24960, 8)
                    }
                }
            }
            else -> {
                val composer = composerObject as Composer
                // Same low-two-bit skip test as the other branches.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val viewModel = subject as CommuteTicketViewModel
                    val shouldShowAds = viewModel.shouldShowAds()
                    // shouldShowAds() and hasOffPeak are read from the view model on every pass
                    // that reaches the body and passed straight to v_2.b.
                    val hasOffPeak = viewModel.hasOffPeak
                    val faresState = firstState
                    // Each holds null until the route's fares come (the view model's flows start so).
                    val fares = faresState.value as HashMap<*, *>?
                    val firstList = secondState.value as List<*>?
                    val secondList = (thirdValue as MutableState<Any?>).value as List<*>?
                    val thirdList = (fourthValue as MutableState<Any?>).value as List<*>?
                    val firstIndexState = sixthValue as MutableIntState
                    // firstIndexState is read through h() for display and is also the state given
                    // to the select callback. secondIndex comes from eighthValue and is only read;
                    // none of the callbacks built here receives it.
                    val firstIndex = firstIndexState.h()
                    val secondIndex = (eighthValue as MutableIntState).h()
                    val composerImpl = composer
                    composerImpl.Y(-1447341948)
                    var selectSlot = composerImpl.N()
                    val empty: Any = m_2.a
                    if (selectSlot === empty) {
                        // TabSelectionCallback over firstIndexState with 1 is built only on the
                        // first pass, because it has no input check.
                        selectSlot = I_2(firstIndexState, 1)
                        composerImpl.i0(selectSlot)
                    }
                    val onSelect = selectSlot as Function1<Any?, Unit>
                    // This slot value is obtained from t3.a_2.g with false and its own constant,
                    // not from N() directly. It is still compared with m_2.a before a new object
                    // is built.
                    var closeSlot = t3.a_2.g(composerImpl, false, -1447339808)
                    if (closeSlot === empty) {
                        val fifthState = fifthValue as MutableState<Any?>
                        // The close action is a FlagSetter with 5 over fifthState, which must hold
                        // a Boolean for the MutableState<Boolean> cast to match its use.
                        closeSlot = capture.FlagSetter(5, fifthState as MutableState<Boolean>)
                        composerImpl.i0(closeSlot)
                    }
                    val onClose = closeSlot as Function0<Unit>
                    composerImpl.r(false)
                    composerImpl.Y(-1447338203)
                    // The update callback is rebuilt when g(faresState) reports true. It captures
                    // faresState together with seventhState and ninthState, which only this
                    // callback receives.
                    val faresChanged = composerImpl.g(faresState)
                    var updateSlot = composerImpl.N()
                    if (faresChanged || updateSlot === empty) {
                        val seventhState = seventhValue as MutableState<Any?>
                        val ninthState = ninthValue as MutableState<Any?>
                        updateSlot = capture.StationStateCallback(faresState, seventhState, ninthState, 1)
                        composerImpl.i0(updateSlot)
                    }
                    val onUpdate = updateSlot as Function1<Any?, Unit>
                    composerImpl.r(false)
                    // v_2.b gets plain values (the ads flag, off-peak flag, fares map, three lists
                    // and two indices) plus the three callbacks. Any of the map and lists may be
                    // null here.
                    v_2.b(
                        shouldShowAds, hasOffPeak, fares, firstList, secondList, thirdList, firstIndex, secondIndex,
                        onSelect, onClose, onUpdate, composerImpl, 905969664, 0
                    )
                }
            }
        }
    }
}
