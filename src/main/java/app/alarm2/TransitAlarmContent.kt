/*
 * Draws the transit alarm screen as a composable function object. It reads the caller's alarm list
 * and flag states, builds remembered actions bound to the view model, and passes them to
 * AlarmListContent. Three confirmation dialogs can then be drawn through
 * UiHelpers.renderConfirmationDialog, each only while its own boolean state is true. While
 * transferAlarmDialogState is true, it also logs a screen view and shows AlarmListScaffold for the
 * selected alarm. invoke itself only reads the shared MutableState values; the actions it creates
 * receive some of those state objects.
 */
package app.alarm2

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import android.content.Context
import android.os.Build
import app.compose.color.ColorPalette
import app.lasttrain.ui.ActionLambda as LastTrainActionLambda
import app.screens.LambdaDispatcher
import app.timetable.ui.StateValueSetter
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.model.AlarmDTO
import com.altezo.android.viewmodel.TransitAlarmViewModel

/**
 * The MutableState fields are the caller's own objects, so a write made anywhere else appears here
 * on the next recomposition.
 */
class TransitAlarmContent(
    val viewModel: TransitAlarmViewModel,
    val adsFlag: MutableState<Boolean>,
    val adsHiddenFlag: MutableState<Boolean?>,
    val shouldShowAdsFlag: MutableState<Boolean>,
    val alarmListState: MutableState<List<AlarmDTO>>,
    val permissionFlag: MutableState<Boolean>,
    val notificationFlag: MutableState<Boolean>,
    val context: Context,
    val permissionNeededState: MutableState<Boolean>,
    val offAlarmDialogState: MutableState<Boolean>,
    val transferAlreadySetState: MutableState<Boolean>,
    val routeIndex: Int,
    val selectedAlarmState: MutableState<AlarmDTO?>,
    val alarmTypeState: MutableState<Int>,
    val alarmAction: MutableIntState,
    val transferAlarmState: MutableState<Boolean>,
    val transferAlarmDialogState: MutableState<Boolean>
) : @Composable Function0<Unit> {
    /**
     * Reading each state's value during composition subscribes to it, so any change causes invoke
     * to run again. The actions are wrapped in remember, so recompositions reuse the same
     * instances while their keys stay equal.
     */
    @Composable
    override fun invoke() {
        val localViewModel = viewModel
        val shouldShowAds = localViewModel.shouldShowAds()
        val isAdsEnabled = adsFlag.value
        // True only when adsHiddenFlag holds false: null gives false, false gives true, true gives
        // false.
        val isAdsDisabledState = (if (adsHiddenFlag.value == null) false else adsHiddenFlag.value == false)
        val shouldShowAdsValue = shouldShowAdsFlag.value
        val alarmList = alarmListState.value
        val isPermissionEnabled = permissionFlag.value
        val isNotificationEnabled = notificationFlag.value
        // With no keys, the setter built from alarmAction and code 7 is kept for as long as this
        // call site stays in the composition.
        val encodeAlarmAction = remember {
            StateValueSetter(alarmAction, 7)
        }

        // Rebuilt only when the context or view model instance changes. The argument order here is
        // (context, viewModel), the reverse of the dialog's AlarmPermissionAction below.
        val enableAlarmAction = remember(context, localViewModel) {
            AlarmPermissionAction(context, localViewModel)
        }

        // Gets transferAlarmState and code 0, and is handed to AlarmListContent as
        // onAddClickAction.
        val setActiveScreenIndex = remember(localViewModel) {
            SelectionAction(localViewModel, transferAlarmState, 0)
        }

        // ErrorHandlerAction appears with five codes in this method: 2 here, then 3, 4, 0 and 1 in
        // the dialogs. The code is all that tells these instances apart.
        val onSubmitClickAction = remember(localViewModel) {
            ErrorHandlerAction(localViewModel, 2)
        }

        AlarmListContent(
            shouldShowAds = shouldShowAds,
            isAdsEnabled = isAdsEnabled,
            isAdsDisabledState = isAdsDisabledState,
            shouldShowAdsValue = shouldShowAdsValue,
            alarmList = alarmList,
            isPermissionEnabled = isPermissionEnabled,
            isNotificationEnabled = isNotificationEnabled,
            encodeAlarmAction = encodeAlarmAction,
            onAddClickAction = setActiveScreenIndex,
            onDeleteClickAction = enableAlarmAction,
            onSubmitClickAction = onSubmitClickAction
        )

        // Permission Dialog
        if (permissionNeededState.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Build.VERSION_CODES.S is API 31, so on older devices a true permissionNeededState
            // draws nothing here.
            val permissionMessage =
                stringResource(R.string.msg_request_alarm_permission)
            val setUpText = stringResource(R.string.label_set_up)
            val confirmColor = ColorPalette.dialogButtonColor

            val triggerAction = remember(localViewModel) {
                ErrorHandlerAction(localViewModel, 3)
            }
            val navigateAction = remember(localViewModel, context) {
                // This action is the dialog's dismiss callback, with the view model passed first.
                AlarmPermissionAction(localViewModel, context)
            }

            UiHelpers.renderConfirmationDialog(
                message = permissionMessage,
                confirmColor = confirmColor,
                confirmText = setUpText,
                onConfirm = triggerAction,
                onDismiss = navigateAction
            )
        }

        // "Turn off alarm?" Dialog
        if (offAlarmDialogState.value) {
            // invoke never writes offAlarmDialogState, so this dialog is drawn on every
            // recomposition until something else sets it to false.
            val offMessage = stringResource(R.string.msg_confirm_off_alarm)
            val yesText = stringResource(R.string.yes)
            val noText = stringResource(R.string.no)
            val dangerColor = ColorPalette.dialogButtonColor

            // Confirm runs code 4 and dismiss runs code 0.
            val selectAlarmAction = remember(localViewModel) {
                ErrorHandlerAction(localViewModel, 4)
            }
            val setAmenityEditorTypeAction = remember(localViewModel) {
                ErrorHandlerAction(localViewModel, 0)
            }

            UiHelpers.renderConfirmationDialog(
                message = offMessage,
                confirmColor = dangerColor,
                confirmText = yesText,
                onConfirm = selectAlarmAction,
                dismissText = noText,
                onDismiss = setAmenityEditorTypeAction
            )
        }

        // "Transfer alarm already set" Dialog
        if (transferAlreadySetState.value) {
            val infoMessage = stringResource(R.string.msg_a_transfer_alarm_has_already_been_set)
            val yesText = stringResource(R.string.yes)
            val noText = stringResource(R.string.no)
            val confirmColor = ColorPalette.dialogButtonColor

            val exchangeAlarmIndexAction = remember(localViewModel) {
                ErrorHandlerAction(localViewModel, 1)
            }
            // Also keyed on routeIndex, because the route index goes into the action together with
            // code 2.
            val manipulateAmenityAction = remember(localViewModel, context, routeIndex) {
                LastTrainActionLambda(context, localViewModel, routeIndex, 2)
            }

            UiHelpers.renderConfirmationDialog(
                message = infoMessage,
                confirmColor = confirmColor,
                confirmText = yesText,
                onConfirm = exchangeAlarmIndexAction,
                dismissText = noText,
                onDismiss = manipulateAmenityAction
            )
        }

        // Transfer alarm settings: log the screen view and show the alarm list
        if (transferAlarmDialogState.value) {
            // The log call is a plain statement in the composable body, so it runs again on each
            // recomposition while this state is true.
            val currentAlarm = selectedAlarmState.value
            val isFreeTier = adsFlag.value

            // With adsFlag false and an alarm selected, type 1 or 4 logs the departure event, type
            // 2 logs the arrival event, and any other type logs nothing. With adsFlag true or no
            // alarm selected, the mypage transfer-setting event is logged.
            if (!isFreeTier && currentAlarm != null) {
                when (currentAlarm.type) {
                    1, 4 -> {
                        val logFormat = "TransitAlarmScreen?indexRoute=%s"
                        val logArg = "{indexRoute}"
                        val params = arrayOf(logArg)
                        // This always yields the literal text
                        // TransitAlarmScreen?indexRoute={indexRoute}; routeIndex is not
                        // substituted.
                        val formattedTag = String.format(logFormat, *params)
                        localViewModel.logScreenView("transit_alarm-transfer_departure", formattedTag)
                    }

                    2 -> {
                        val logFormat = "TransitAlarmScreen?indexRoute=%s"
                        val logArg = "{indexRoute}"
                        val params = arrayOf(logArg)
                        val formattedTag = String.format(logFormat, *params)
                        localViewModel.logScreenView("transit_alarm-transfer_arrival", formattedTag)
                    }
                }
            } else {
                val logFormat = "TransitAlarmScreen?indexRoute=%s"
                val logArg = "{indexRoute}"
                val params = arrayOf(logArg)
                val formattedTag = String.format(logFormat, *params)
                localViewModel.logScreenView("mypage_alarm-transfer_setting", formattedTag)
            }

            // The scaffold receives the current values, and selectedAlarm may still be null here
            // even though the logging branch checked it.
            val isAdsEnabledState = adsFlag.value
            val selectedAlarmType = alarmTypeState.value
            val valToSet = selectedAlarmState.value
            val vararg = alarmListState.value

            // All three callbacks share transferAlarmState but are keyed only on the view model. A
            // new transferAlarmState object therefore reaches them only after the view model
            // changes.
            val alarmUpdateAction = remember(localViewModel) {
                AlarmConfirmLambda(0, localViewModel, transferAlarmState)
            }
            val notificationCheckAction = remember(localViewModel) {
                LambdaDispatcher(14, localViewModel, transferAlarmState)
            }
            val permissionCheckAction = remember(localViewModel) {
                ActionLambda(0, localViewModel, transferAlarmState)
            }

            AlarmListScaffold(
                adsFlag = isAdsEnabledState,
                alarmType = selectedAlarmType,
                selectedAlarm = valToSet,
                alarmList = vararg,
                onAlarmUpdate = alarmUpdateAction,
                checkNotificationAndAction = notificationCheckAction,
                checkPermissionAndProceed = permissionCheckAction
            )
        }
    }
}
