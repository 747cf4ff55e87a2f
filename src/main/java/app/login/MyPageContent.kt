/*
 * Two factory functions build screen bodies for the account page and the my page, each returning a
 * composable lambda that the caller invokes inside its own composition. The caller owns every
 * MutableState passed in; the lambdas read those states, so changing one recomposes the matching
 * part. Each clickable element gets a handler object, created once through remember and handed an
 * integer code that tells handlers of the same type apart. The account body is a lazy list plus up
 * to three popups. The my page body is a scrolling column of white cards under section headers,
 * followed by a place dialog driven by flagState and composeScreen.
 */
package app.login

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm2.ActionLambda
import app.analytics.TrackScreen
import app.beltatix.NavigationAction as CancellationAction
import app.compose.color.ColorPalette
import app.lasttrain.ui2.TorvofenTimetableScreenLambda
import app.alarm2.ActionLambda as MemberShipAction
import app.modifier.clickableModifier
import app.mydata3.PlaceTypeSelectorLambda
import app.mydata3.ToggleSettingLambda
import app.compose.theme.HistoryScreen
import app.mypage.MyPageOptionItem
import app.mypage.MyPageToggleItem
import app.home.screen.TabNavigationAction as NavigationAction
import app.timetable.select.ScreenEventHandler as PlaceSelectionAction
import app.transit.ui.ContextActionCallback as SettingsAction
import app.compose.theme.TransitComposables
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.viewmodel.AccountViewModel
import com.altezo.android.viewmodel.MyDataViewModel
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color

/**
 * Nothing composes until the returned lambda runs inside a composition. The three popup flags are
 * read inside it, so flipping one recomposes it and adds or removes that popup.
 */
fun accountPageContent(
    loginSuccess: MutableState<Boolean>,
    viewModel: AccountViewModel,
    loginFailure: MutableState<Boolean>,
    logoutSuccess: MutableState<Boolean>,
    firstFieldState: MutableState<*>,
    secondFieldState: MutableState<*>,
    navController: NavController,
    thirdFieldState: MutableState<*>,
    focusManager: SoftwareKeyboardController,
    cancellable: FocusManager,
    context: Context,
): @Composable () -> Unit = {
  Column(modifier = Modifier.fillMaxSize()) {
    // The list content is rebuilt only when one of its captured values changes.
    val listContent =
        remember(
            firstFieldState,
            secondFieldState,
            viewModel,
            navController,
            thirdFieldState,
            focusManager,
            cancellable,
            context) {
              // The popup flags are not remember keys, so showing or hiding a popup keeps the same
              // list content object.
              TorvofenTimetableScreenLambda(
                  firstFieldState,
                  secondFieldState,
                  viewModel,
                  navController,
                  thirdFieldState,
                  focusManager,
                  cancellable,
                  context)
            }
    // The cast to the LazyListScope receiver type is not checked by the compiler, so a mismatch
    // with TorvofenTimetableScreenLambda's real type would only surface at runtime.
    LazyColumn(
        modifier = D.d_2.h(Modifier.fillMaxWidth()).padding(horizontal = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = listContent as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
  }
  if (loginSuccess.value) {
    // Popups are composed after the Column in the same lambda. The integer given to
    // AccountPopupAction (0 here, 1 and 2 below) is the only thing that tells the three handlers
    // apart. Each handler is remembered against viewModel alone.
    UiHelpers(
        title = stringResource(R.string.support_altezo_account),
        message = stringResource(R.string.msg_login_success),
        closeCall = stringResource(R.string.label_action_ok_en),
        action = remember(viewModel) { AccountPopupAction(viewModel, 0) },
    )
  }
  if (loginFailure.value) {
    // This check is independent of the success flag. If both flags are true, both popups are
    // composed, the success popup first.
    UiHelpers(
        title = stringResource(R.string.title_login_fail),
        message = stringResource(R.string.msg_login_fail),
        closeCall = stringResource(R.string.label_action_ok_en),
        action = remember(viewModel) { AccountPopupAction(viewModel, 1) },
    )
  }
  if (logoutSuccess.value) {
    // Uses the same title string as the success popup but a logout message, with handler code 2.
    UiHelpers(
        title = stringResource(R.string.support_altezo_account),
        message = stringResource(R.string.msg_logout_success),
        closeCall = stringResource(R.string.label_action_ok_en),
        action = remember(viewModel) { AccountPopupAction(viewModel, 2) },
    )
  }
}

/**
 * Same lambda-returning shape as accountPageContent. Despite its name, logoutSuccess holds a
 * nullable String whose only use here is the email shown in the history block. composeScreen and
 * flagState are shared by the place entries, the place dialog at the end, and that dialog's
 * dismiss handler.
 */
fun myPageContent(
    navController: NavHostController,
    loginSuccess: MutableState<Boolean>,
    loginFailure: MutableState<Boolean>,
    logoutSuccess: MutableState<String?>,
    viewModel2: MyDataViewModel,
    cancellationNavController: NavController,
    composeScreen: MutableIntState,
    flagState: MutableState<Boolean>,
    context: Context,
    notificationState: MutableState<Boolean>,
    shakeState: MutableState<Boolean>,
): @Composable () -> Unit = {
  Column(modifier = Modifier) {
    // Only this inner Column scrolls. The place dialog below is outside it and is not scrolled
    // with the list.
    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState())) {
          // The history block appears when either login flag is set, and both flags are passed
          // through separately. When both are false, the column starts directly with the
          // membership header row.
          if (loginSuccess.value || loginFailure.value) {
            Spacer(modifier = Modifier.height(20.dp))
            // A null in logoutSuccess is replaced before the call, so HistoryScreen never receives
            // null for email.
            HistoryScreen(
                loginSuccess = loginSuccess.value,
                loginFailure = loginFailure.value,
                email = logoutSuccess.value ?: "",
                isPurchrase = viewModel2.isPurchaseFromGoogle())
          }
          Row(
              modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
              verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.label_header_membership_service),
                    style =
                        TextStyle(
                            color = ColorPalette.membershipHeader,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)))
                // A weighted Spacer with fill = true takes all leftover width, pushing the
                // cancellation link to the end of the header row.
                Spacer(modifier = Modifier.weight(1f, true))
                // Keyed on cancellationNavController, not navController, so this link uses a
                // different controller from the option items below. It passes 22 as its code.
                val cancellationAction =
                    remember(cancellationNavController) {
                      CancellationAction(cancellationNavController, 22)
                    }
                // The clickable modifier sits on this Row, so the icon, the 2 dp gap and the label
                // form one click target.
                Row(
                    modifier = clickableModifier(3, Modifier, cancellationAction, false),
                    verticalAlignment = Alignment.CenterVertically) {
                      Image(painter = painterResource(R.drawable.ic_help), contentDescription = null)
                      Spacer(modifier = Modifier.width(2.dp))
                      // Weight 400 against the header's 700 sets the link apart from the section
                      // title beside it.
                      Text(
                          text = stringResource(R.string.ua4109_screen_title_mypage_cancellation),
                          style =
                              TextStyle(
                                  color = com.bumptech.glide.c_2.C(),
                                  fontSize = 13.sp,
                                  fontWeight = FontWeight(400)))
                    }
              }
          // Each card is a Column that only supplies the white 8 dp rounded background; the items
          // inside lay out their own rows.
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // MemberShipAction is ActionLambda under an alias. It gets code 22 along with
            // navController and viewModel2, and both of those are remember keys.
            MyPageOptionItem(
                icon = R.drawable.ic_account_member_ship,
                text = stringResource(R.string.label_mypage_option_member_ship),
                isEnable = true,
                onClick =
                    remember(navController, viewModel2) {
                      MemberShipAction(22, navController, viewModel2)
                    },
            )
            // TrackScreen is composed inside the card between the two items, so it takes part in
            // composition whenever this card does.
            TrackScreen(
                screenName = "",
                page = "paid_common_admission",
                additionalParams = null,
                extraParams = null)
            // This entry has no icon and uses NavigationAction code 2.
            MyPageOptionItem(
                icon = null,
                text = stringResource(R.string.label_mypage_option_altezo_account),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 2) },
            )
          }
          // Uses the same text style as the later section headers (13 sp, weight 700). The
          // membership header above differs only in where its colour comes from.
          Text(
              text = stringResource(R.string.label_header_mydata_history),
              modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
              style =
                  TextStyle(
                      color = com.bumptech.glide.c_2.D(),
                      fontSize = 13.sp,
                      fontWeight = FontWeight(700)))
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // The three place entries share PlaceTypeSelectorLambda and differ only in the last
            // argument: 0 for the home label, 1 for workplace, 2 for school. Their remember keys
            // are viewModel2 and navController only, so composeScreen and flagState are taken from
            // the first composition.
            MyPageOptionItem(
                icon = R.drawable.ic_home_place,
                text = stringResource(R.string.label_mypage_option_home),
                isEnable = true,
                onClick =
                    remember(viewModel2, navController) {
                      PlaceTypeSelectorLambda(viewModel2, navController, composeScreen, flagState, 0)
                    },
            )
            MyPageOptionItem(
                icon = R.drawable.ic_work_place,
                text = stringResource(R.string.label_mypage_option_workplace),
                isEnable = true,
                onClick =
                    remember(viewModel2, navController) {
                      PlaceTypeSelectorLambda(viewModel2, navController, composeScreen, flagState, 1)
                    },
            )
            // School is passed isEnable = false yet still gets a handler with code 2; how a
            // disabled item treats its click is up to MyPageOptionItem.
            MyPageOptionItem(
                icon = R.drawable.ic_school_place,
                text = stringResource(R.string.label_mypage_option_school),
                isEnable = false,
                onClick =
                    remember(viewModel2, navController) {
                      PlaceTypeSelectorLambda(viewModel2, navController, composeScreen, flagState, 2)
                    },
            )
          }
          Spacer(modifier = Modifier.height(12.dp))
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // NavigationAction here is TabNavigationAction under an alias. Codes do not follow
            // display order: the timetable row uses 7 and service information uses 6. When
            // reordering rows, each row must keep its own code.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_train,
                text = stringResource(R.string.label_mypage_option_station_bus_stop),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 3) },
            )
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_spot,
                text = stringResource(R.string.label_mypage_option_spot),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 4) },
            )
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_train_yoko,
                text = stringResource(R.string.label_mypage_option_transfer_information),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 5) },
            )
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_clock,
                text = stringResource(R.string.label_mypage_option_time_table),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 7) },
            )
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_warning,
                text = stringResource(R.string.label_mypage_option_service_information),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 6) },
            )
            // Disabled like the school entry, but its handler still carries code 8.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_pass_none,
                text = stringResource(R.string.label_mypage_option_regular_route),
                isEnable = false,
                onClick = remember(navController) { NavigationAction(navController, 8) },
            )
          }
          Text(
              text = stringResource(R.string.label_header_push_notification_setting),
              modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
              style =
                  TextStyle(
                      color = com.bumptech.glide.c_2.D(),
                      fontSize = 13.sp,
                      fontWeight = FontWeight(700)))
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // The switch shows notificationState.value on each recomposition. The setting click
            // goes to SettingsAction with context and code 5. The toggle goes to
            // ToggleSettingLambda with index 0, remembered against viewModel2 only.
            MyPageToggleItem(
                text = stringResource(R.string.label_mypage_option_notification),
                isToggleOn = notificationState.value,
                onSettingClick = remember(context) { SettingsAction(context, 5) },
                onToggle =
                    remember(viewModel2) { ToggleSettingLambda(viewModel2, notificationState, 0) },
            )
          }
          Text(
              text = stringResource(R.string.label_header_alarm),
              modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
              style =
                  TextStyle(
                      color = com.bumptech.glide.c_2.D(),
                      fontSize = 13.sp,
                      fontWeight = FontWeight(700)))
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // NavigationAction code 9; the alarm codes continue the same numbering used by the
            // data entries above.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_alarm_1,
                text = stringResource(R.string.label_mypage_option_last_train_alarm),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 9) },
            )
            // The only alarm entry not built on NavigationAction. Its handler also needs
            // viewModel2 and context, and all three values it receives are remember keys.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_alarm_2,
                text = stringResource(R.string.label_mypage_option_transfer_alarm),
                isEnable = true,
                onClick =
                    remember(viewModel2, navController, context) {
                      app.transit.ui2.ViewActionLambda2(viewModel2, context, navController)
                    },
            )
            // Disabled, with code 10 still attached.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_alarm_3,
                text = stringResource(R.string.label_mypage_option_expiration_alarm),
                isEnable = false,
                onClick = remember(navController) { NavigationAction(navController, 10) },
            )
          }
          Text(
              text = stringResource(R.string.label_header_other),
              modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
              style =
                  TextStyle(
                      color = com.bumptech.glide.c_2.D(),
                      fontSize = 13.sp,
                      fontWeight = FontWeight(700)))
          Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))) {
            // Code 11, the highest NavigationAction code on this page.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_other_1,
                text = stringResource(R.string.label_mypage_option_search_condition_of_transit),
                isEnable = true,
                onClick = remember(navController) { NavigationAction(navController, 11) },
            )
            // An option item used as a toggle. isVisibleToggle shows the switch, isToggleOn
            // mirrors shakeState, and the row click goes to ToggleSettingLambda with index 1,
            // which separates it from the notification toggle's 0.
            MyPageOptionItem(
                icon = R.drawable.ic_mypage_other_2,
                text = stringResource(R.string.label_mypage_option_shake),
                isEnable = true,
                isVisibleToggle = true,
                isToggleOn = shakeState.value,
                onClick =
                    remember(viewModel2, shakeState) {
                      ToggleSettingLambda(viewModel2, shakeState, 1)
                    },
            )
            // isUserPremium is checked each time this block composes. For premium users the
            // hide-ads row is left out entirely rather than shown disabled.
            if (!viewModel2.isUserPremium()) {
              MyPageOptionItem(
                  icon = R.drawable.ic_mypage_other_3,
                  text = stringResource(R.string.label_mypage_option_hide_ads),
                  isEnable = false,
                  onClick = remember(navController) { NavigationAction(navController, 1) },
              )
            }
          }
          // Leaves 64 dp of empty space after the last card at the bottom of the scroll range.
          Spacer(modifier = Modifier.height(64.dp))
        }
  }
  // Place dialog, shown after one of the home/workplace/school entries was chosen.
  if (flagState.value) {
    // composeScreen is read only while flagState is true, and its value becomes the dialog's
    // placeType.
    val placeType = composeScreen.intValue
    TransitComposables(
        onDismiss =
            remember(navController) {
              // The dismiss handler gets code 20 plus both shared states and is remembered against
              // navController only. The dialog stays composed for as long as flagState.value
              // remains true.
              PlaceSelectionAction(navController, 20, flagState, composeScreen)
            },
        placeType = placeType,
    )
  }
}
