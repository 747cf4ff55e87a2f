/*
 * Renders one lazy-list item whose body is chosen by a variant fixed when the object is built: 0
 * gives an account dialog or form, and 1 gives a route summary column. Both constructors fill the
 * same nine fields. Each field's runtime type depends on the variant, and invoke casts the fields
 * back before use. Every callback handed to a child composable is cached in the composition inside
 * a keyed replaceable group and rebuilt only when one of its keys changes, so children keep
 * getting the same instances. Variant 1 also emits its own layout node, and everything it calls
 * between startReusableNode and endNode becomes a child of that node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.login

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnLayoutFactory.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.timetable.select.ScreenEventHandler as AccountSubmitAction
import app.wiring.ActionCallback as CompositeAction
import app.components.AccountSettingForm
import app.components.ConfirmDialog
import app.compose.color.ColorPalette
import app.ui2.AppUiUtils as ComposeNodes
import app.compose.resources.UiComponents
import app.route.compose.RouteSummaryHeader
import app.route.compose.SearchTimeShifter
import app.route.compose.SummaryTabRow
import app.route.compose.TimeStepAction
import app.beltatix.NavigationAction
import app.screens.NavigationAction as SearchNavigateAction
import app.screens.LambdaDispatcher as TabChangeAction
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.TransitSummaryViewModel

/**
 * Lazy list item content shared by the account page (variant 0) and the transit summary page (variant 1).
 */
public class MyPageItemLambda : Function3<LazyItemScope, Composer, Int, Unit> {
  /**
   * Set only by the constructors: 0 by the one taking login and account arguments, 1 by the one
   * taking route, time and tab states. invoke runs the account branch for 0 and the transit branch
   * for any other value, so the other fields must hold the types that branch casts them to.
   */
  public val variant: Int
  /**
   * The shared slots below pair unrelated values by variant. This one holds the login flag state
   * in variant 0 and the route state in variant 1. A value of the wrong type only fails when
   * invoke casts it.
   */
  public val loginOrRouteState: MutableState<*>
  public val errorOrTimeState: MutableState<*>
  public val progressOrIndexState: MutableState<*>
  /**
   * Typed Any? because it holds the AccountViewModel in variant 0 and the count MutableState in
   * variant 1.
   */
  public val accountOrCountState: Any?
  public val keyboardOrSummaryViewModel: Any?
  public val focusOrTabState: Any?
  public val navController: NavController
  /**
   * Holds an Android Context in variant 0 and an auxiliary MutableState in variant 1. The transit
   * branch passes it to both step actions as a MutableState<Boolean>.
   */
  public val contextOrState: Any?

  public constructor(
    routeState: MutableState<*>,
    timeState: MutableState<*>,
    indexState: MutableState<*>,
    countState: MutableState<*>,
    transitSummaryViewModel: TransitSummaryViewModel,
    tabState: MutableIntState,
    navController: NavController,
    auxiliaryState: MutableState<*>,
  ) {
    // In this constructor the count state goes into the slot typed Any?, the view model into the
    // keyboard slot and the tab state into the focus slot. These are the slots the transit branch
    // reads them from.
    variant = 1
    loginOrRouteState = routeState
    errorOrTimeState = timeState
    progressOrIndexState = indexState
    accountOrCountState = countState
    keyboardOrSummaryViewModel = transitSummaryViewModel
    focusOrTabState = tabState
    this.navController = navController
    contextOrState = auxiliaryState
  }

  /**
   * The argument order differs from the field order. progressState lands in the index slot, and
   * keyboardController lands in the slot that variant 1 uses for the TransitSummaryViewModel.
   */
  public constructor(
    isLoginState: MutableState<*>,
    txtErrorFieldValue: MutableState<*>,
    accountViewModel: AccountViewModel,
    navController: NavController,
    progressState: MutableState<*>,
    keyboardController: SoftwareKeyboardController,
    focusManager: FocusManager,
    context: Context,
  ) {
    variant = 0
    loginOrRouteState = isLoginState
    errorOrTimeState = txtErrorFieldValue
    accountOrCountState = accountViewModel
    this.navController = navController
    progressOrIndexState = progressState
    keyboardOrSummaryViewModel = keyboardController
    focusOrTabState = focusManager
    contextOrState = context
  }

  /**
   * Both branches skip all work only when the flags have bit 4 set and bit 0 clear and the
   * composer reports skipping. For example, flags 16 may skip, while flags 17 always recompose.
   */
  public override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    flags: Int,
  ) {
    when (variant) {
      0 -> {
        // Nothing changed and the composer allows skipping
        if ((flags and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Reading loginState.value during composition subscribes this item to the login flag, so
          // changing it recomposes the item and picks a different branch below.
          val loginState = loginOrRouteState
          val empty = Composer.Empty
          val accountViewModel = accountOrCountState as AccountViewModel
          // true shows the dialog and false shows the settings form. Any other value, such as
          // null, falls through to the empty group at the end.
          if (loginState.value == true) {
            // Each branch opens its own replaceable group with a distinct key, so switching
            // branches replaces the old branch's slots instead of reading them as the new
            // branch's.
            composer.startReplaceableGroup(-1521725897)
            UiComponents.isInserting("mypage_account-login", "AccountScreen", null, null, composer, 54, 12)
            // A null error message reaches ConfirmDialog as an empty string.
            var errorText = errorOrTimeState.value as String?
            if (errorText == null) {
              errorText = ""
            }
            // Every callback below follows this pattern. Inside a keyed group, the stored instance
            // is reused unless a key changed or nothing is stored yet (Composer.Empty), and in
            // that case a new instance is built and stored. The result is that the same inputs
            // keep the same callback object across recompositions.
            composer.startReplaceableGroup(-880361125)
            val accountChanged = composer.changedInstance(accountViewModel)
            var okValue = composer.rememberedValue()
            if (accountChanged || okValue === empty) {
              okValue = AccountPopupAction(accountViewModel, 3)
              composer.updateRememberedValue(okValue)
            }
            val onOk = okValue as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-880356907)
            val navChanged = composer.changedInstance(navController)
            var navigateValue = composer.rememberedValue()
            if (navChanged || navigateValue === empty) {
              navigateValue = NavigationAction(navController, 6)
              composer.updateRememberedValue(navigateValue)
            }
            val onNavigate = navigateValue as Function0<*>
            composer.endReplaceableGroup()
            // onOk and onNavigate stay the same objects while accountViewModel and navController
            // stay the same instances.
            ConfirmDialog(errorText, onOk, onNavigate, composer, 0)
            composer.endReplaceableGroup()
          } else if (loginState.value == false) {
            composer.startReplaceableGroup(-1520985741)
            UiComponents.isInserting("mypage_account-setting", "AccountScreen", null, null, composer, 54, 12)
            // Reading the view model's field states here ties the form to them, so any update to
            // those states recomposes this item with the new text values.
            val email: TextFieldValue = accountViewModel.txtEmailFieldValue.value
            val password: TextFieldValue = accountViewModel.txtPasswordFieldValue.value
            // Progress may be null. The nullable cast allows that, and the value reaches
            // AccountSettingForm unchanged.
            val progress = progressOrIndexState.value as Int?
            val showRegisterAccount = accountViewModel.isShowRegisterAccount()
            composer.startReplaceableGroup(-880331523)
            val emailChanged = composer.changedInstance(accountViewModel)
            var emailValue = composer.rememberedValue()
            if (emailChanged || emailValue === empty) {
              // The email and password handlers are the same class, told apart only by the last
              // argument (0 here, 1 below). Both are keyed on accountViewModel alone.
              emailValue = EmailPasswordChangeHandler(accountViewModel, 0)
              composer.updateRememberedValue(emailValue)
            }
            val onEmailChange = emailValue as Function1<*, *>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-880326308)
            val passwordChanged = composer.changedInstance(accountViewModel)
            var passwordValue = composer.rememberedValue()
            if (passwordChanged || passwordValue === empty) {
              passwordValue = EmailPasswordChangeHandler(accountViewModel, 1)
              composer.updateRememberedValue(passwordValue)
            }
            val onPasswordChange = passwordValue as Function1<*, *>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-880321105)
            // changed() compares by equality and changedInstance() by identity. The results are
            // combined with a non-short-circuit or, so every check runs on every pass. Each check
            // reads its own slot, and skipping one would shift the slots read after it.
            val keyboardController = keyboardOrSummaryViewModel as SoftwareKeyboardController
            val keyboardChanged = composer.changed(keyboardController)
            val focusManager = focusOrTabState as FocusManager
            val confirmInvalid = keyboardChanged or composer.changedInstance(focusManager) or composer.changedInstance(accountViewModel)
            var confirmValue = composer.rememberedValue()
            if (confirmInvalid || confirmValue === empty) {
              // The confirm action is rebuilt when the keyboard controller, the focus manager or
              // the view model changes.
              confirmValue = CompositeAction(keyboardController, 17, focusManager, accountViewModel)
              composer.updateRememberedValue(confirmValue)
            }
            val onConfirm = confirmValue as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-880313317)
            val navChanged = composer.changedInstance(navController)
            var navigateValue = composer.rememberedValue()
            if (navChanged || navigateValue === empty) {
              navigateValue = NavigationAction(navController, 7)
              composer.updateRememberedValue(navigateValue)
            }
            val onNavigate = navigateValue as Function0<*>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-880307022)
            // The submit handler is keyed on the same three values it is built from: the keyboard
            // controller, navController and context.
            val submitChanged = composer.changed(keyboardController) or composer.changedInstance(navController)
            val context = contextOrState as Context
            val submitInvalid = submitChanged or composer.changedInstance(context)
            var submitValue = composer.rememberedValue()
            if (submitInvalid || submitValue === empty) {
              submitValue = AccountSubmitAction(keyboardController, navController, context)
              composer.updateRememberedValue(submitValue)
            }
            val onSubmit = submitValue as Function1<*, *>
            composer.endReplaceableGroup()
            AccountSettingForm(email, password, progress, showRegisterAccount, onEmailChange, onPasswordChange, onConfirm,
              onNavigate, onSubmit, composer, 0)
            composer.endReplaceableGroup()
          } else {
            // Neither true nor false: the empty group still records this case without emitting any
            // UI.
            composer.startReplaceableGroup(-1518427559)
            composer.endReplaceableGroup()
          }
        }
      }
      else -> {
        if ((flags and 0x11) == 16 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Builds one layout node directly. It is a column arranged from the top and aligned to
          // the start, with the summary background drawn in a rectangle. Its children are the
          // header, the time shifter, the tab row and the final full-width call.
          val modifier = Modifier
          val backgroundModifier = modifier.background(ColorPalette.SummaryBackgroundColor, RectangleShape)
          val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
          val compositeKeyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          // The modifier is resolved against the composer first and then written to the node
          // through the updater, together with the measure policy and the composition locals.
          val materialized = composer.materializeModifier(backgroundModifier)
          val factory = ComposeUiNode.Constructor
          // This call pairs with endNode at the end of the branch. A node is created only while
          // inserting; otherwise the existing node is reused and the updater writes only
          // properties whose values changed.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The composite key hash is written when the node is new or when the remembered value
          // differs from the current hash.
          if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
          }
          Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
          // The route state may hold null, and the header receives it as a nullable model.
          RouteSummaryHeader(loginOrRouteState.value as EKNorikaeModel?, composer, 0)
          val timeState = errorOrTimeState
          // The time, index and count states must hold non-null numbers or the casts throw. Time
          // is widened to Long, while index and count go through toInt, so a Double of 7.9 would
          // become 7.
          val time = (timeState.value as Number).toLong()
          val indexState = progressOrIndexState
          val index = (indexState.value as Number).toInt()
          val countState = accountOrCountState as MutableState<*>
          val count = (countState.value as Number).toInt()
          // The previous and next step actions use the same keys: the count, view model, tab,
          // index and time states. They differ only in the last TimeStepAction argument, which is
          // 0 for the action passed as onPrevious and 1 for onNext.
          composer.startReplaceableGroup(1131011609)
          val countChanged = composer.changed(countState)
          val viewModel = keyboardOrSummaryViewModel as TransitSummaryViewModel
          val viewModelChanged = countChanged or composer.changedInstance(viewModel)
          val tabState = focusOrTabState as MutableIntState
          val previousInvalid = viewModelChanged or composer.changed(tabState) or composer.changed(indexState) or composer.changed(timeState)
          var previousValue = composer.rememberedValue()
          val empty = Composer.Empty
          val auxiliaryState = contextOrState as MutableState<*>
          if (previousInvalid || previousValue === empty) {
            val action = TimeStepAction(countState as MutableState<Number>, viewModel, tabState, indexState as MutableState<Number>, timeState as MutableState<Number>, auxiliaryState as MutableState<Boolean>, 0)
            composer.updateRememberedValue(action)
            previousValue = action
          }
          val onPrevious = previousValue as Function0<*>
          composer.endReplaceableGroup()
          composer.startReplaceableGroup(1131035064)
          val nextInvalid = composer.changed(countState) or composer.changedInstance(viewModel) or composer.changed(tabState) or
            composer.changed(indexState) or composer.changed(timeState)
          var nextValue = composer.rememberedValue()
          if (nextInvalid || nextValue === empty) {
            val action = TimeStepAction(countState as MutableState<Number>, viewModel, tabState, indexState as MutableState<Number>, timeState as MutableState<Number>, auxiliaryState as MutableState<Boolean>, 1)
            composer.updateRememberedValue(action)
            nextValue = action
          }
          val onNext = nextValue as Function0<*>
          composer.endReplaceableGroup()
          composer.startReplaceableGroup(1131058230)
          // The search action is keyed on navController and the index and time states. It receives
          // those two states typed as MutableState<Any?>.
          val searchInvalid = composer.changedInstance(navController) or composer.changed(indexState) or composer.changed(timeState)
          var searchValue = composer.rememberedValue()
          if (searchInvalid || searchValue === empty) {
            searchValue = SearchNavigateAction(navController, indexState as MutableState<Any?>, timeState as MutableState<Any?>, 1)
            composer.updateRememberedValue(searchValue)
          }
          val onSearch = searchValue as Function0<*>
          composer.endReplaceableGroup()
          // SearchTimeShifter gets the plain values read above plus the three cached actions. When
          // time, index or count changes, it recomposes with new values while the actions stay the
          // same objects.
          SearchTimeShifter(time, index, count, onPrevious, onNext, onSearch, composer, 0)
          // Reading intValue here subscribes the item to tab changes, so selecting a tab
          // recomposes both the tab row and the colour choice below.
          val selectedTab = tabState.intValue
          composer.startReplaceableGroup(1131078184)
          val tabInvalid = composer.changed(tabState) or composer.changedInstance(viewModel)
          var tabValue = composer.rememberedValue()
          if (tabInvalid || tabValue === empty) {
            // The tab handler is keyed on the tab state and the view model.
            tabValue = TabChangeAction(29, tabState, viewModel)
            composer.updateRememberedValue(tabValue)
          }
          val onTabSelected = tabValue as Function1<*, *>
          composer.endReplaceableGroup()
          SummaryTabRow(onTabSelected, composer, selectedTab, 0)
          // The colour follows the selected tab: 0 gives FirstTabColor, 1 gives SecondTabColor,
          // and any other index, such as 2 or -1, gives OtherTabColor.
          val tabColor: Color = if (tabState.intValue == 0) {
            ColorPalette.FirstTabColor
          } else if (tabState.intValue == 1) {
            ColorPalette.SecondTabColor
          } else {
            ColorPalette.OtherTabColor
          }
          Q.K0_2.e(modifier.fillMaxWidth(1.0f), tabColor, 2f, 0f, composer, 390, 8)
          // Closes the node opened by startReusableNode. Everything emitted since then is a child
          // of it.
          composer.endNode()
        }
      }
    }
  }
}
