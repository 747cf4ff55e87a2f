/*
 * Lays out the last-train alarm screen in Compose: a banner ad above a scrolling column, with the
 * dialogs composed after that column. The column holds the route card, the route summary, a grid
 * of five alarm time items, the notices and the set button. Every MutableState passed in is only
 * read here, and changing any of them recomposes the parts that read it. Taps are handed to the
 * view model through updateAlarmTime, BriraRelClickAction, onSettingPermissionDialog and
 * resetMsgWarning. The walkable and taxi-only flags switch the notice text and disable the set
 * button; otherwise overtimeState decides whether it is enabled.
 */
package app.lasttrain.alarm

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.model.BriraRelDTO
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import app.ui.dialog.BannerAdViews
import app.alarmitem.AlarmItemViews
import app.route.RouteViews
import app.dialog.Dialogs
import app.ui.NoticeText
import app.ui.uiString
import app.ui2.ComposeSections
import app.compose.color.ColorPalette
import androidx.navigation.NavController

// Content of the last train alarm screen for a transit route, followed by its dialogs.
class BriraRelScreen(
    val exactAlarmPermission: MutableState<Boolean>,
    val viewModel: BriraRelTransitLocationViewModel,
    val context: Context,
    val warningMessage: MutableState<String?>,
    val allOvertime: MutableState<Boolean>,
    val navigator: NavController,
    val routeLabel: String,
    val routeIndex: Int,
    val lineName: MutableState<String>,
    val routeModelState: MutableState<EKNorikaeRouteModel?>,
    val modelIndex: Int,
    val alarmListState: MutableState<List<BriraRelDTO>>,
    val walkableState: MutableState<Boolean>,
    val taxiOnlyState: MutableState<Boolean>,
    val overtimeState: MutableState<Boolean>
) {

    /**
     * Called as screen() because the class is a composable function object; it holds no UI state
     * of its own except the remembered click action.
     */
    @Composable
    operator fun invoke() {

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            // The banner sits outside the scrolling column, so it stays fixed at the top while the
            // content below scrolls.
            BannerAdViews.EkAdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id)
            // weight(1f) gives the scrolling column all the height the banner leaves, which bounds
            // it so verticalScroll has a viewport to scroll within.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                TransitComposables.showRouteCard(
                    startText = viewModel.departureStationName,
                    endText = viewModel.arrivalStationName
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Reading lineName.value here recomposes this label whenever the line name
                // changes.
                TransitComposables.showRouteLabel(routeLabel, routeIndex, lineName.value)
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = String.uiString(id = R.string.label_configuration_route),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    color = ColorPalette.sectionLabel,
                    fontSize = 13.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(8.dp))

                // 路線情報リスト
                routeModelState.value?.let {
                    // Drawn only once a route model is present; while routeModelState is null
                    // nothing appears between the heading and the alarm section.
                    RouteViews.RouteSummary(
                        index = modelIndex,
                        model = it,
                        navigator = null,
                        isDeparture = null,
                    )
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        text = String.uiString(id = R.string.label_departure_alarm_notice),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        color = ColorPalette.sectionLabel,
                        fontSize = 13.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // Indices 0 to 4 are read below, so a non-empty alarm list must hold at least
                    // five entries or composition throws IndexOutOfBoundsException; an empty list
                    // hides the whole grid.
                    if (alarmListState.value.isNotEmpty()) {
                        Row(modifier = Modifier.fillMaxWidth()) {

                            // The first row shows items 0, 1 and 2. A 12 dp spacer before item 0
                            // and one after every item give 12 dp at both edges and between items,
                            // and each item takes an equal share of the rest.
                            for (i in 0..2) {
                                if (i == 0) {
                                    Spacer(modifier = Modifier.width(12.dp))
                                }
                                Box(modifier = Modifier.weight(1f)) {
                                    // isFirstReturnTrain is true for walkable or taxi-only routes,
                                    // the same condition that disables the set button below.
                                    AlarmItemViews.AlarmTimeItem(
                                        isFirstReturnTrain = walkableState.value || taxiOnlyState.value,
                                        time = String.uiString(
                                            id = R.string.label_number_minutes_ago,
                                            alarmListState.value[i].time.toString()
                                        ),
                                        isOvertime = alarmListState.value[i].isOvertime,
                                        isSelected = alarmListState.value[i].isSelected,
                                    ) {
                                        // i is a fresh value on each loop pass, so each item
                                        // reports its own index; tapping the third item calls
                                        // updateAlarmTime(2).
                                        viewModel.updateAlarmTime(i)
                                    }
                                }
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                        }

                        Spacer(modifier = Modifier.height(12.dp))

                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The loop runs 3 to 5 but shows only items 3 and 4, and at i = 5 an
                            // empty weighted Box fills the third slot. The spacers match the first
                            // row: 12 dp before item 3 and after each slot. Items 3 and 4
                            // therefore get the same width and position as items 0 and 1.
                            for (i in 3..5) {
                                if (i == 5) {
                                    Box(modifier = Modifier.weight(1f))
                                } else {
                                    if (i == 3) {
                                        Spacer(modifier = Modifier.width(12.dp))
                                    }
                                    Box(modifier = Modifier.weight(1f)) {
                                        AlarmItemViews.AlarmTimeItem(
                                            isFirstReturnTrain = walkableState.value || taxiOnlyState.value,
                                            time = String.uiString(
                                                id = R.string.label_number_minutes_ago,
                                                alarmListState.value[i].time.toString()
                                            ),
                                            isOvertime = alarmListState.value[i].isOvertime,
                                            isSelected = alarmListState.value[i].isSelected
                                        ) {
                                            viewModel.updateAlarmTime(i)
                                        }
                                    }

                                }
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                        }
                    }

                    // A walkable or taxi-only route shows its own notice and never the overtime
                    // one. When both flags are true the walkable message wins, because the inner
                    // when checks walkableState first.
                    when (walkableState.value || taxiOnlyState.value) {
                        true -> {
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "${
                                    when (walkableState.value) {
                                        true -> String.uiString(id = R.string.msg_this_route_can_be_walked_home)
                                        false -> String.uiString(id = R.string.msg_this_route_can_be_go_by_taxi,)
                                    }
                                }",
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                                color = ColorPalette.noticeText,
                                fontSize = 13.sp,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                lineHeight = 19.5.sp
                            )
                        }

                        false -> {
                            // Reached only for routes that are neither walkable nor taxi-only, so
                            // overtimeState adds its notice only then.
                            if (overtimeState.value) {
                                Spacer(modifier = Modifier.height(8.dp))
                                Text(
                                    text = String.uiString(R.string.msg_last_train_alarm_list_overtime),
                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                                    color = ColorPalette.noticeText,
                                    fontSize = 13.sp,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                    lineHeight = 19.5.sp
                                )
                            }
                        }
                    }


                    // Shown in every state, after whichever notice above applies.
                    NoticeText(
                        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                        String.uiString(id = R.string.msg_no_push_send_to_device_supported),
                        8
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    // Three cases for the button. A walkable or taxi-only route gives a disabled
                    // button with an empty click handler. Otherwise a true overtimeState gives a
                    // disabled, dimmed button, and in every other case the button is enabled and
                    // runs BriraRelClickAction.
                    when (walkableState.value || taxiOnlyState.value) {
                        true -> ComposeSections.TextButton(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            label = String.uiString(R.string.support_alarm_set),
                            containerColor = ColorPalette.buttonContainer,
                            borderColor = ColorPalette.buttonBorder,
                            contentColor = ColorPalette.disabledContent,
                            fontSize = 15.sp,
                            enabled = false,
                            onClick = {
                                // disabled
                            }
                        )

                        // contentColor and enabled both follow overtimeState, so in this branch
                        // the dimmed colour always goes with the disabled state.
                        false -> ComposeSections.TextButton(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            label = String.uiString(R.string.support_alarm_set),
                            containerColor = ColorPalette.buttonContainer,
                            borderColor = ColorPalette.buttonBorder,
                            contentColor = if (overtimeState.value) ColorPalette.disabledContent else ColorPalette.buttonContent,
                            fontSize = 15.sp,
                            enabled = !overtimeState.value,
                            onClick = remember(context, viewModel) {
                                // remember keyed on context and viewModel keeps one
                                // BriraRelClickAction across recompositions and builds a new one
                                // only when either key changes.
                                BriraRelClickAction(context, viewModel)
                            }
                        )
                    }
                    // Runs in a LaunchedEffect, so it is logged once when this column enters
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        viewModel.logImpression(
                            "transit_alarm-departuretime_edit",
                            "free_alarm-departuretime"
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }



        // Shown only while exactAlarmPermission is true and on API 31 or later, the same level at
        // which BriraRelClickAction asks for this dialog.
        if (exactAlarmPermission.value && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // Both dismiss and confirm clear the dialog flag first. Confirm then casts context to
            // Activity for d_2.Y, so this screen must be given an Activity context or the cast
            // throws ClassCastException.
            Dialogs.ConfirmDialog(
                message = String.uiString(R.string.msg_request_alarm_permission),
                confirmColor = ColorPalette.dialogConfirm,
                confirmText = String.uiString(R.string.label_set_up),
                onDismiss = {
                    viewModel.onSettingPermissionDialog(false)
                },
                onConfirm = {
                    viewModel.onSettingPermissionDialog(false)
                    d_2.Y(context as Activity)
                }
            )
        }
        // The message dialog's confirm calls onSettingPermissionDialog(false) and clears the view
        // model's warning, so that the same warning shows again when raised again.
        warningMessage.value?.let {
            // Composed independently of the permission dialog above, so both can be in composition
            // at once if both states are set.
            Dialogs.MessageDialog(
                message = it,
                confirmText = null,
                onConfirm = {
                    viewModel.onSettingPermissionDialog(false)
                    viewModel.resetMsgWarning()
                }
            )
        }
        // While allOvertime is true, confirming pops the navigation back stack, so the user leaves
        // this screen; no dismiss handler is passed.
        if (allOvertime.value) {
            Dialogs.MessageDialog(
                message = String.uiString(R.string.msg_all_last_train_alarm_is_overtime),
                confirmText = null,
                onConfirm = {
                    navigator.popBackStack()
                }
            )
        }
    }

}
