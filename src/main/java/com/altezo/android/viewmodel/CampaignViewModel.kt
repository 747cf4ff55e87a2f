/*
 * Holds the campaign list for the UI as state flows and merges server results with a local
 * campaign cache. getListCampaign fetches the list, copies each locally known open state onto the
 * fresh items by campaign id, and on an OK status saves the merged list before reloading the flows
 * from the cache. setCampaignOpened marks one cached campaign as open and goes through the same
 * save-then-reload step. As a result, campaignList and isAllOpen are always read back from the
 * cache, never set from the response directly.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.ApiOnlyHolder
import app.history.CampaignMessageCache
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import log.requireStringSelfAlt
import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.request.CampaignListRequest
import com.altezo.android.model.response.CampaignListResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CampaignViewModel(
    private val useCase: ApiOnlyHolder,
    private val localDataCtrl: UserSessionStore,
    private val campaignManager: CampaignMessageCache,
    resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _campaign = MutableStateFlow<CampaignDTO?>(null)

    val campaign: StateFlow<CampaignDTO?> = _campaign

    private val _campaignList = MutableStateFlow<CampaignListResponse?>(null)

    val campaignList: StateFlow<CampaignListResponse?> = _campaignList

    /**
     * Reloads both flows from the cache, so observers see exactly what was last saved; both
     * callers run it only after saveCampaigns.
     */
    private fun getCampaignLocal() {
        _campaignList.value = campaignManager.getCampaigns()
        _isAllOpen.value = campaignManager.allCampaignsOpen()
    }

    fun getListCampaign() {
        // Loading and failure go to the base class state, so a network error reaches the shared
        // error and loading handling instead of a flow of this class.
        addSubscription(
            useCase.getListCampaign(CampaignListRequest("android_app", AltezoUtils.buildCampaignRequest(localDataCtrl))),
            object : BaseResponseCallback<CampaignListResponse> {
                override fun onFailure(throwable: Throwable) {
                    setError(throwable)
                }

                override fun onLoading(isLoading: Boolean) {
                    setLoading(isLoading)
                }

                override fun onSuccess(response: CampaignListResponse) {
                    requireStringSelfAlt("GetListCampaignResponse: $response")
                    // Kiểm tra xem response có khớp với local ko, nếu có thì đã dc xem rồi
                    val localResponse = campaignManager.getCampaigns()
                    // Copies isOpen from every cached campaign with the same id, so a campaign
                    // already opened stays opened after a refresh; ids absent from the cache keep
                    // the server value. With n new and m cached items this makes n times m
                    // comparisons.
                    response.data.forEach { campaign ->
                        localResponse.data.forEach { localCampaign ->
                            if (campaign.campaignId == localCampaign.campaignId) {
                                campaign.isOpen = localCampaign.isOpen
                            }
                        }
                    }
                    // A non-OK status raises the error flag and leaves the stored list untouched.
                    if (response.status != "OK") {
                        _onCampaignCheckError.value = true
                        return
                    }
                    campaignManager.saveCampaigns(response)
                    getCampaignLocal()
                }
            })
    }

    private val _onCampaignCheckError = MutableStateFlow(false)

    val onCampaignCheckError: StateFlow<Boolean> = _onCampaignCheckError

    private val _isAllOpen = MutableStateFlow(false)

    val isAllOpen: StateFlow<Boolean> = _isAllOpen

    /**
     * Matches by equality rather than by id and marks only the first match; when nothing matches,
     * the unchanged list is still saved and reloaded.
     */
    fun setCampaignOpened(data: CampaignDTO) {
        val localResponse = campaignManager.getCampaigns()
        for (localCampaign in localResponse.data) {
            if (localCampaign == data) {
                localCampaign.open(true)
                break
            }
        }
        campaignManager.saveCampaigns(localResponse)
        getCampaignLocal()
    }

}
