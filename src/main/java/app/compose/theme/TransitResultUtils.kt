package app.compose.theme

import U.*

import android.content.Context
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import app.ui2.AppUiUtils
import com.altezo.android.model.route.EKNorikaeModel
import app.history.CommonUtils
import java.util.concurrent.CompletableFuture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.CampaignViewModel
import lowered.call

/**
 * The saved route search results (resume files in the app's private storage, one a slot) and the text sizes the
 * result screens use.
 *
 * Slots: 0 the main result, 1 the second result, 2 the summary, 3 the advice result, 4 the last train alarm's result,
 * 5 the highway bus result; each is Gson JSON (route models through CommonUtils.createGson, as
 * DispatchRunnable kind 7 writes them, under its file names).
 */
object TransitResultUtils {
    private val FILE_NAMES = arrayOf(
        "transit_result_resume_v4.dat",
        "transit_result_second_resume_v4.dat",
        "transit_result_summary_resume_v4.dat",
        "transit_result_advice_v4.dat",
        "transit_result_last_train_alarm_v4.dat",
        "transit_result_highwaybus_v4.dat",
    )

    @JvmStatic fun spToPacked(value: Int): TextUnit = value.sp
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
    @JvmStatic fun fractionalSp(value: Double): TextUnit = value.sp
    @JvmStatic fun doubleToPackedFloat(value: Double): TextUnit = value.sp

    /** The file that holds slot [slot]. */
    @JvmStatic fun resumeFileName(slot: Int): String = FILE_NAMES[slot]

    @JvmStatic
    fun hasSavedResult(slot: Int, context: Context): Boolean = context.getFileStreamPath(resumeFileName(slot)).exists()

    /** The route result saved in [slot], or null when there is none or it can't be read. */
    @JvmStatic
    fun loadSavedResult(slot: Int, context: Context): EKNorikaeModel? {
        if (!hasSavedResult(slot, context)) return null
        return try {
            context.openFileInput(resumeFileName(slot)).bufferedReader(Charsets.UTF_8).use {
                CommonUtils.createGson().fromJson(it.readText(), EKNorikaeModel::class.java)
            }
        } catch (e: Exception) {
            AppUiUtils.logError("TransitResultUtils load error: $e")
            null
        }
    }

    @JvmStatic
    fun deleteSavedResult(slot: Int, context: Context) {
        context.deleteFile(resumeFileName(slot))
    }

    @JvmStatic
    fun deleteAllSavedResults(context: Context) {
        FILE_NAMES.indices.forEach { deleteSavedResult(it, context) }
    }

    /** Saves [model] in [slot] off the calling thread. */
    @JvmStatic
    fun saveResultAsync(slot: Int, context: Context, model: EKNorikaeModel): CompletableFuture<Void> =
        CompletableFuture.runAsync {
            try {
                context.openFileOutput(resumeFileName(slot), Context.MODE_PRIVATE).bufferedWriter(Charsets.UTF_8).use {
                    it.write(CommonUtils.createGson().toJson(model))
                }
            } catch (e: Exception) {
                AppUiUtils.logError("TransitResultUtils save error: $e")
            }
        }

    @JvmStatic fun saveResumeResultAsync(model: EKNorikaeModel, context: Context) = saveResultAsync(0, context, model)
    @JvmStatic fun saveSecondResumeResultAsync(model: EKNorikaeModel, context: Context) = saveResultAsync(1, context, model)
    @JvmStatic fun saveSummaryResumeResultAsync(model: EKNorikaeModel, context: Context) = saveResultAsync(2, context, model)
    @JvmStatic fun saveAdviceResultAsync(model: EKNorikaeModel, context: Context) = saveResultAsync(3, context, model)

    /** Saves the highway bus result as JSON in slot 5, where the summary screen reads it. */
    @JvmStatic
    fun saveHighwaybusResultAsync(result: Any, context: Context): CompletableFuture<Void> =
        CompletableFuture.runAsync {
            try {
                context.openFileOutput(resumeFileName(5), Context.MODE_PRIVATE).bufferedWriter(Charsets.UTF_8).use {
                    it.write(Gson().toJson(result))
                }
            } catch (e: Exception) {
                AppUiUtils.logError("TransitResultUtils save error: $e")
            }
        }

    /** Copies the private file [from] to [to] off the calling thread. */
    @JvmStatic
    fun copyFileAsync(context: Context, from: String, to: String): CompletableFuture<Void> =
        CompletableFuture.runAsync {
            try {
                context.openFileInput(from).use { input ->
                    context.openFileOutput(to, Context.MODE_PRIVATE).use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                AppUiUtils.logError("TransitResultUtils copy error: $e")
            }
        }

    /** A campaign's detail (CampaignDetailScreen?data): its name and period; opening it marks it read. */
    @JvmStatic
    fun campaignDetailScreen(navController: NavController, viewModel: CampaignViewModel?, campaign: CampaignDTO?, composer: Composer, changed: Int) =
        composer.call(changed) {
            val vm = viewModel ?: hiltViewModel<CampaignViewModel>()
            LaunchedEffect(campaign) { if (campaign != null) vm.setCampaignOpened(campaign) }
            Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
                TextButton(onClick = { navController.popBackStack() }) { Text("<") }
                if (campaign != null) {
                    Text(campaign.campaignName ?: "", fontWeight = FontWeight.Bold)
                    Text(listOfNotNull(campaign.startTime, campaign.endTime).joinToString(" - "), Modifier.padding(top = 8.dp))
                }
            }
        }

    /** CommuteTicketScreen: the commuter pass of the searched route, the screen TransitComposables holds. */
    @JvmStatic
    fun TicketInfoScreen(
        navController: NavController, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel?,
        viewModel: com.altezo.android.viewmodel.CommuteTicketViewModel?, composer: Composer, changed: Int,
    ) = TransitComposables.showCommuteTicketScreen(navController, sharedViewModel, viewModel, composer, changed)

    /** WithdrawnScreen: the account's withdrawal (app.screens.WithdrawnContent). */
    @JvmStatic
    fun withdrawnScreen(navController: NavController, viewModel: com.altezo.android.viewmodel.WithdrawnViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) { app.screens.WithdrawnContent(navController, viewModel) }

    /**
     * A saved station's row in my data's lists (common.renderStationCard): a tap opens it; in edit mode ([isEditMode])
     * the close icon removes it and, when [onEdit] is given, the check box toggles [isChecked]. [showDivider]: a
     * divider under the row (all rows but the last).
     */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun stationItem(
        modifier: Modifier?, station: com.altezo.android.model.StationDTO, showDivider: Boolean, isEditMode: Boolean,
        isChecked: Boolean, onClick: () -> Unit, onRemove: () -> Unit, onEdit: (() -> Unit)?,
    ) = androidx.compose.foundation.layout.Box(modifier ?: Modifier) {
        common.renderStationCard(station, isEditMode, !showDivider, isChecked, onRemove, onEdit, onClick)
    }

    /** [stationItem] as lowered code calls it (no default is left out: every argument is passed). */
    @JvmStatic
    fun stationItem(
        modifier: Modifier?, station: com.altezo.android.model.StationDTO, showDivider: Boolean, isEditMode: Boolean,
        isChecked: Boolean, onClick: () -> Unit, onRemove: () -> Unit, onEdit: (() -> Unit)?, composer: Composer, changed: Int, default: Int,
    ) = composer.call(changed) { stationItem(modifier, station, showDivider, isEditMode, isChecked, onClick, onRemove, onEdit) }
}
