/*
 * Turns a pending campaign held in a shared state into a navigation to the campaign detail screen,
 * then clears the pending request through the support view model.
 */
package app.support

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.SupportViewModel
import android.net.Uri
import com.google.gson.Gson
import androidx.navigation.NavHostController

class CampaignDetailFromSupport(
    private val campaignState: MutableState<Any?>,
    private val navController: NavHostController,
    private val viewModel: SupportViewModel
) {
    suspend operator fun invoke() {
        if (campaignState.value != null) {
            // The cast throws if the state holds anything other than a CampaignDTO; null is
            // filtered out by the check above.
            val campaignDTO = campaignState.value as CampaignDTO
            val jsonData = Gson().toJson(campaignDTO)
            navController.navigate(
                String.format(
                    "CampaignDetailScreen?data=%s",
                    Uri.encode(jsonData)
                )
            )
            // The reset runs only after navigate has been called, and only when a campaign was
            // present.
            viewModel.resetOpenCampaignDetail()
        }
    }
}
