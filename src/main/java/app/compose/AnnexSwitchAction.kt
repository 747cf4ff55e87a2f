/*
 * Packs two unrelated callbacks into one function object. Its private primary constructor is
 * reached only through the two secondary constructors, and each of these fixes the branch and
 * decides what the loosely typed slots hold. invoke dispatches on branch and casts the slots back,
 * so in the sheet branch the slot named showAnnexDialog carries the timer flag and
 * annexationTrainState carries the running Job.
 */
package app.compose

import U.*

import Q.M1_2
import androidx.compose.material.ModalBottomSheetValue
import U.G_2
import androidx.compose.runtime.MutableState
import app.alarm2.SheetCoroutine
import app.alarm2.setStateValue
import app.alarm2.showToastAndGoBack
import com.altezo.android.model.AnnexationTrainDTO
import com.altezo.android.model.TimetableListCellDetailDTO
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import p3.s_2

/**
 * Branch 0 closes the annex dialog and loads the schedule of the selected cell.
 * Branch 1 reacts to the sheet state: when hidden it stops the timer, cancels the job
 * and navigates, otherwise it launches the sheet coroutine.
 */
class AnnexSwitchAction private constructor(
    private val branch: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val showAnnexDialog: MutableState<Boolean>,
    private val annexationTrainState: MutableState<*>,
    private val quaternary: Any?,
) : () -> Unit {

    /**
     * Sheet variant: sets branch 1 and keeps the flag later handed to SheetCoroutine in the
     * quaternary slot.
     */
    constructor(
        primary: M1_2,
        secondary: s_2,
        tertiary: CoroutineScope,
        showAnnexDialog: MutableState<Boolean>,
        annexationTrainState: MutableState<*>,
        quaternary: MutableState<Boolean>,
    ) : this(
        branch = 1,
        primary = primary,
        secondary = secondary,
        tertiary = tertiary,
        showAnnexDialog = showAnnexDialog,
        annexationTrainState = annexationTrainState,
        quaternary = quaternary,
    )

    /**
     * Dialog variant: sets branch 0, stores the cell JSON text as primary and the view model in
     * the quaternary slot.
     */
    constructor(
        primary: String,
        quaternary: TimetableViewModel,
        secondary: String,
        tertiary: String,
        showAnnexDialog: MutableState<Boolean>,
        annexationTrainState: MutableState<*>,
    ) : this(
        branch = 0,
        primary = primary,
        secondary = secondary,
        tertiary = tertiary,
        showAnnexDialog = showAnnexDialog,
        annexationTrainState = annexationTrainState,
        quaternary = quaternary,
    )

    override fun invoke() {
        when (branch) {
            0 -> invokeBranch0()
            else -> invokeBranch1()
        }
    }

    private fun invokeBranch0() {
        val cellData = primary as String
        val directionCode = secondary as String
        val stationCode = tertiary as String
        val showSwitchAnnexDialog = showAnnexDialog
        val annexationTrainData =
            annexationTrainState
        // The dialog is closed before parsing, so it stays closed even if the JSON cannot be read.
        showSwitchAnnexDialog.value = false
        val gson = Gson()
        val trainDetail = gson.fromJson(cellData, TimetableListCellDetailDTO::class.java)
        // The key parsed from the JSON is always overwritten: when the state holds no
        // AnnexationTrainDTO or any step of the key chain is null, the field becomes null.
        trainDetail.trainTimetableKey =
            (annexationTrainData.value as AnnexationTrainDTO?)?.trainTimetableKey?.key
        val viewModel = quaternary as TimetableViewModel
        viewModel.getTrainSchedule(directionCode, stationCode, trainDetail)
    }

    private fun invokeBranch1() {
        val sheetState = primary as M1_2
        val navController = secondary as s_2
        val coroutineScope = tertiary as CoroutineScope
        val isTimerRunning = showAnnexDialog
        val job = annexationTrainState
        val isCalculateListOptTime = quaternary as MutableState<Boolean>
        val valueState = sheetState.b.h as G_2<*>
        // A null value is not equal to Hidden, so it takes the else path and launches the sheet
        // coroutine.
        val currentValue = valueState.value as ModalBottomSheetValue?
        if (currentValue == ModalBottomSheetValue.Hidden) {
            isTimerRunning.setStateValue(false)
            val runningJob = job.value as Job?
            runningJob?.cancel(null)
            navController.showToastAndGoBack(null)
        } else {
            val action = SheetCoroutine(sheetState, isCalculateListOptTime, null)
            // The coroutine gets the same sheetState plus the isCalculateListOptTime flag; the Job
            // returned by launch is not kept.
            coroutineScope.launch(block = action)
        }
    }
}
