/*
 * Handles a support-tab request that arrives from a push. After a short wait it routes by the
 * request's type. Notice and campaign types with an id start a list fetch on the support view
 * model, and without an id they open the matching list screen. Other types are sent through the
 * same handler as a tapped list cell. The shared view model's tab type is cleared once any branch
 * has run.
 */
package app.support

import app.support.SupportScreenKt.navigateForCell
import U.*

import androidx.compose.runtime.MutableState
import android.content.Context
import app.ui2.AppUiUtils
import com.altezo.android.model.PushSupportTabDTO
import com.altezo.android.model.SupportListCellDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportViewModel
import kotlinx.coroutines.delay
import androidx.navigation.NavHostController

class PushTabNavigation(
    private val tabState: MutableState<Any?>,
    private val navController: NavHostController,
    private val viewModel: SupportViewModel,
    private val context: Context,
    private val sharedViewModel: SharedViewModel
) {
    suspend operator fun invoke() {
        AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: LaunchedEffect triggered, supportTabData=${tabState.value}")
        // Returning here also skips the reset at the end, so a null state clears nothing.
        if (tabState.value == null) return

        AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: supportTabData is not null, type=${(tabState.value as PushSupportTabDTO).type}, id=${(tabState.value as PushSupportTabDTO?)?.id}")
        // Waits 300 ms before acting; the state is read again after the wait, so the value used
        // below is whatever it holds at that moment.
        delay(300)

        val tabData = tabState.value as PushSupportTabDTO
        // The log lines tag 14 as the information type and 13 as the campaign type.
        when (tabData.type) {
            14 -> {
                val noticeId = tabData.id
                AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: INFORMATION type detected, noticeId='$noticeId'")
                // Null and "" both count as missing, so either one opens the full notice list
                // instead of fetching a single notice.
                if (!noticeId.isNullOrEmpty()) {
                    AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: noticeId='$noticeId' provided, calling getNoticeList")
                    viewModel.getNoticeList(noticeId)
                    AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: getNoticeList called with noticeId='$noticeId'")
                } else {
                    navController.navigate("NoticeListScreen")
                }
            }
            13 -> {
                val campaignId = tabData.id
                AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: CAMPAIGN type detected, campaignId='$campaignId'")
                // Same rule as the notice branch: a non-empty id fetches, and a null or empty id
                // opens the campaign list screen.
                if (!campaignId.isNullOrEmpty()) {
                    AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: campaignId='$campaignId' provided, calling getCampaignList")
                    viewModel.getCampaignList(campaignId)
                } else {
                    navController.navigate("CampaignListScreen")
                }
            }
            else -> {
                AppUiUtils.requireObjectSelf("[PushNavigation] SupportScreen: Other type=${tabData.type}, handling as normal click")
                // Wraps the type in a cell with an empty second field so that navigateForCell can
                // treat it exactly like a user tap.
                val tempCall = SupportListCellDTO(tabData.type, "")
                navigateForCell(context, navController, tempCall)
            }
        }

        // Reached after every branch, including the fetch paths, where navigation is left to
        // whatever consumes the fetched list.
        sharedViewModel.resetSupportTabType()
    }
}
