package app.api

import api.ApiStores
import com.altezo.android.model.request.CampaignListRequest
import config.ApiConfig

/**
 * Wrapper exposing only the API store.
 */
class ApiOnlyHolder(
	val apiService: ApiStores
) {
	/** The campaign list, posted to the campaign endpoint of the app's API base. */
	fun getListCampaign(request: CampaignListRequest) = apiService.getListCampaign(ApiConfig.campaignListUrl(), request)

	/** The same list, under the name the main tab host calls it by. */
	fun getCampaignList(request: CampaignListRequest) = getListCampaign(request)
}
