/*
 * Starts loading the campaign list, then watches the view model's all-open flow in the given scope
 * and tells the shared view model to update the support tab badge each time that flow emits true.
 */
package campaign

import com.altezo.android.viewmodel.CampaignViewModel
import com.altezo.android.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListCampaignLoader(
    private val campaignViewModel: CampaignViewModel,
    private val sharedViewModel: SharedViewModel
) {
    operator fun invoke(lifecycleScope: CoroutineScope) {
        campaignViewModel.getListCampaign()
        // The collection runs until lifecycleScope is cancelled, and a false value does not clear
        // the badge.
        lifecycleScope.launch {
            // Flags the support tab badge whenever every campaign is open
            campaignViewModel.isAllOpen.collectLatest { allOpen ->
                if (allOpen) {
                    sharedViewModel.setIsUpdateBadgeTabSupport()
                }
            }
        }
    }
}
