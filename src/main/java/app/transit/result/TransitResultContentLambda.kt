/*
 * Composable content for the transit result screen: it draws a sheet scaffold through L1_2.a with
 * a header slot and a TransitResultContentBody slot. Below that it shows up to two dialogs driven
 * by constructor states. The limit-reached confirmation appears while limitReachedState is true,
 * and the bookmark-limit dialog appears while alarmDialogState is true, so both can show at once.
 * Each dialog callback is stored in the composer and rebuilt only when a view model it captures
 * changes, so recompositions reuse the same lambda instances.
 */
package app.transit.result


import U.*
import Q.L1_2
import Q.M1_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.alarm2.ActionLambda
import timetable.ui.CallbackAction
import app.compose.ComposerSteps
import app.home.place.PlaceSelectAction
import app.mapsearch.StateResetLambda
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class TransitResultContentLambda(
    val scaffoldState: M1_2,
    val transitResultViewModel: TransitResultViewModel,
    val sharedViewModel: SharedViewModel,
    val coroutineScope: CoroutineScope,
    val navController: androidx.navigation.NavController,
    val selectedItemRef: Ref.ObjectRef<*>,
    val stationSelectionState: MutableState<*>,
    val isRouteLoading: Boolean,
    val routeSelector: androidx.compose.foundation.pager.PagerState,
    val transferState: MutableState<*>,
    val isSearchEnabled: Boolean,
    val isFavoriteVisible: Boolean,
    val timeSearchState: MutableState<*>,
    val listState: androidx.compose.ui.Modifier,
    val detailListState: androidx.compose.ui.Modifier,
    val rootNavController: androidx.navigation.NavController,
    val launchCoroutineScope: CoroutineScope,
    val routeIndex: Int,
    val isTimeSearch: Boolean,
    val dialogVisibleState: MutableState<*>,
    val errorMessageState: MutableState<*>,
    val loadingState: MutableState<*>,
    val context: Context,
    val headerState: MutableState<*>,
    val footerState: MutableState<*>,
    val alarmEnabledState: MutableState<*>,
    val alarmTimeState: MutableState<*>,
    val facilityNearViewModel: FacilityNearPageViewModel,
    /** Whether the limit-reached dialog is shown. */
    val limitReachedState: MutableState<Boolean>,
    /** Whether the alarm dialog is shown. */
    val alarmDialogState: MutableState<Boolean>,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit on both the skipping path and the drawing path; the Any? types only satisfy
     * Function2.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // Skip recomposition when nothing has changed
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as Composer).E()) {
            (composer as Composer).R()
        } else {
            // Top corners rounded, bottom corners square
            val cornerRadius = 10f
            val sheetShape = K.g_2.c(cornerRadius, cornerRadius, 0f, 0f, 12)
            // The scrim is the palette overlay colour at half opacity.
            val scrimColor = ColorPalette.overlayColor.copy(alpha = 0.5f)
            val contentColor = androidx.compose.ui.graphics.Color.Blue

            // HeaderLambda gets only the scaffold state, scope, navController and selectedItemRef.
            // The body gets almost every other constructor value, but limitReachedState and
            // alarmDialogState are left out and are used only by the dialogs below.
            L1_2.a(
                androidx.compose.runtime.internal.composableLambda(composer, 1258944359, true, 
                    HeaderLambda(scaffoldState, coroutineScope, navController, selectedItemRef)),
                null,
                scaffoldState,
                false,
                sheetShape,
                0f,
                contentColor,
                0L,
                scrimColor,
                androidx.compose.runtime.internal.composableLambda(composer, -1518418290, true, 
                    TransitResultContentBody(
                        transitResultViewModel,
                        stationSelectionState,
                        isRouteLoading,
                        routeSelector,
                        transferState,
                        navController,
                        isSearchEnabled,
                        isFavoriteVisible,
                        timeSearchState,
                        coroutineScope,
                        listState,
                        detailListState,
                        rootNavController,
                        launchCoroutineScope,
                        routeIndex,
                        isTimeSearch,
                        sharedViewModel,
                        selectedItemRef,
                        scaffoldState,
                        dialogVisibleState,
                        errorMessageState,
                        loadingState,
                        context,
                        headerState,
                        footerState,
                        alarmEnabledState,
                        alarmTimeState,
                        facilityNearViewModel,
                    )),
                composer,
                907546118,
            )

            val composerImpl = composer as Composer
            // This call with key 191564792 is paired with composerImpl.r(false) after the if
            // block, and both run whether or not the dialog shows, so an early return placed
            // between them would break the pairing.
            composerImpl.Y(191564792)
            val limitReached = limitReachedState.value
            // Composer.Empty is the value read back from a slot where nothing has been stored yet;
            // each callback below is built when the read value equals it.
            val empty = androidx.compose.runtime.Composer.Empty
            // Strings and colours for this dialog are read only while the flag is true.
            if (limitReached) {
                val title = app.ui.UiHelpers.string(composerImpl, R.string.msg_the_number_of_settings_has_reached_the_limit_title)
                val message = app.ui.UiHelpers.string(composerImpl, R.string.msg_the_number_of_settings_has_reached_the_limit)
                val confirmText = app.ui.UiHelpers.string(composerImpl, R.string.label_my_page)
                val iconColor = ColorPalette.dialogIconColor
                val dismissButtonText = app.ui.UiHelpers.string(composerImpl, R.string.close)
                val iconTint = n0.t_2(iconColor)

                // Remembered confirm callback, keyed on the transit result view model
                composerImpl.Y(191592327)
                val confirmChanged = composerImpl.i(transitResultViewModel)
                var confirmAction = composerImpl.N()
                // A new CallbackAction is created only when composerImpl.i reports a change for
                // transitResultViewModel or nothing is stored yet; otherwise the stored instance
                // is reused.
                if (confirmChanged || confirmAction === empty) {
                    confirmAction = CallbackAction(transitResultViewModel, 10)
                    composerImpl.i0(confirmAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onConfirm = confirmAction as Function0<Unit>
                composerImpl.r(false)

                // Remembered dismiss callback, keyed on both view models
                composerImpl.Y(191582940)
                // Using or instead of || makes both i calls run on every pass, even when the first
                // already reports a change, so both view models are checked each time.
                val dismissChanged = composerImpl.i(transitResultViewModel) or composerImpl.i(sharedViewModel)
                var dismissAction = composerImpl.N()
                if (dismissChanged || dismissAction === empty) {
                    dismissAction = ActionLambda(15, transitResultViewModel, sharedViewModel)
                    composerImpl.i0(dismissAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissAction as Function0<Unit>
                composerImpl.r(false)

                // The dialog stays shown until something else sets limitReachedState to false;
                // this lambda never writes that state itself.
                UiHelpers.renderConfirmationDialog(
                    title,
                    message,
                    iconTint,
                    confirmText,
                    false,
                    true,
                    false,
                    0L,
                    dismissButtonText,
                    onConfirm,
                    onDismiss,
                    composerImpl,
                    1769856,
                    0,
                    144,
                )
            }
            composerImpl.r(false)

            val alarmDialogState = this.alarmDialogState
            // When the flag is false, none of the groups or callbacks for the bookmark-limit
            // dialog are entered.
            if (alarmDialogState.value) {
                composerImpl.Y(191599314)
                // The navigate callback also captures alarmDialogState but is keyed only on
                // sharedViewModel, so it is rebuilt only when that view model changes.
                val navigateChanged = composerImpl.i(sharedViewModel)
                var navigateAction = composerImpl.N()
                if (navigateChanged || navigateAction === empty) {
                    navigateAction = PlaceSelectAction(sharedViewModel, alarmDialogState, 3)
                    composerImpl.i0(navigateAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onNavigateToPremium = navigateAction as Function0<Unit>
                var resetAction = ComposerSteps.nextGroupValue(composerImpl, false, 191610325)
                // The reset lambda has no key check; it is created once, when nothing is stored,
                // and keeps the alarmDialogState it captured at that time.
                if (resetAction === empty) {
                    resetAction = StateResetLambda(13, alarmDialogState)
                    composerImpl.i0(resetAction)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = resetAction as Function0<Unit>
                composerImpl.r(false)
                // Both remembered lambdas are handed to the dialog; the dismiss one wraps
                // alarmDialogState in a StateResetLambda.
                UiHelpers.renderBookmarkLimitDialog(onNavigateToPremium, onDismiss, composerImpl, 48)
            }
        }
        return Unit
    }
}
