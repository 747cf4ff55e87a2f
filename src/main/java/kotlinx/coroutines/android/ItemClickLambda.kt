package kotlinx.coroutines.android

import android.net.Uri
import androidx.navigation.NavController
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.CampaignViewModel
import com.google.gson.Gson

/**
 * An R8-merged click lambda of the project under its shortened name; its one called kind, 7,
 * is a campaign row's tap on the campaign list (app.timetable.select.StationScreenContent kind 5): the campaign is
 * marked read and its detail opens (CampaignDetailScreen?data, the campaign as JSON).
 */
class ItemClickLambda(@JvmField val kind: Int, private val viewModel: CampaignViewModel, private val navController: NavController) : (Any?) -> Unit {
    override fun invoke(campaign: Any?) {
        viewModel.setCampaignOpened(campaign as CampaignDTO)
        navController.navigate(String.format("CampaignDetailScreen?data=%s", Uri.encode(Gson().toJson(campaign))))
    }
}
