/*
 * Navigates to the campaign detail route for a campaign waiting in a shared state, clearing the
 * open request and the campaign deeplink on the shared view model around the navigation.
 */
package app.support

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.CampaignDTO
import com.altezo.android.viewmodel.SharedViewModel
import android.net.Uri
import com.google.gson.Gson
import androidx.navigation.NavHostController

class CampaignDetailNavigation(
	private val campaignState: MutableState<Any?>,
	private val sharedViewModel: SharedViewModel,
	private val navController: NavHostController
) {
	suspend operator fun invoke() {
		if (campaignState.value != null) {
			val campaignDTO = campaignState.value as CampaignDTO
			// Here the open request is cleared before the JSON is built and the route is
			// navigated, while the deeplink is cleared only afterwards.
			sharedViewModel.resetOpenCampaignDetail()
			val jsonData = Uri.encode(Gson().toJson(campaignDTO))
			// The campaign is serialized to JSON, URI-encoded and placed in the route's data argument.
			navController.navigate(
				String.format(
					"CampaignDetailScreen?data=%s",
					jsonData
				)
			)
			// Runs only on the non-null path, so an empty state leaves any pending deeplink
			// untouched.
			sharedViewModel.resetCampaignDeeplink()
		}
	}
}
