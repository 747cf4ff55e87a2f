/*
 * Builds the support menu and keeps its unread badges for notices and campaigns in step with two
 * server lists. When created, it logs a screen view and runs dataSet, which fills a fixed menu and
 * then requests both lists. Each response updates only its own menu cell through
 * updateStatusSupportList. An optional id passed to getNoticeList or getCampaignList picks an item
 * to publish through openNoticeDetail or openCampaignDetail. The UI clears those flows with the
 * reset methods once it has used them.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.api.ApiOnlyHolder
import app.api.TouchAuthWithAdidRequester
import app.data.UserSessionStore
import app.history.CampaignMessageCache
import app.history.CommonUtils as AltezoUtils
import app.history.ResourceStrings
import log.requireStringSelfAlt as requireObjectSelf
import log.requireStringSelfAlt as requireString
import log.requireStringSelfAlt
import app.transit.ui.BaseViewModel
import com.altezo.android.R
import com.altezo.android.model.SupportListCellDTO
import com.altezo.android.model.request.CampaignListRequest
import com.altezo.android.model.response.CampaignListResponse
import com.altezo.android.model.response.InformationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SupportViewModel(
    private val resProvider: ResourceStrings,
    private val localDataCtrl: UserSessionStore,
    private val campaignManager: CampaignMessageCache,
    private val useCase: TouchAuthWithAdidRequester,
    private val campaignUseCase: ApiOnlyHolder
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _supportList = MutableStateFlow<List<SupportListCellDTO>>(emptyList())
    private val _isDebugModeSelected = MutableStateFlow(false)
    /**
     * Null until the first notice response arrives, then true when any parsed notice is new.
     */
    private val _isNewNotice = MutableStateFlow<Boolean?>(null)
    /**
     * Null until an OK campaign response is saved, then true when any stored campaign is not open.
     */
    private val _isNewCampaign = MutableStateFlow<Boolean?>(null)
    /**
     * Set only when a requested notice id is found in the response.
     */
    private val _openNoticeDetail = MutableStateFlow<com.altezo.android.model.NoticeDTO?>(null)
    private val _openCampaignDetail = MutableStateFlow<com.altezo.android.model.CampaignDTO?>(null)

    /**
     * Both requests start as soon as the view model is created, after the screen view is logged.
     */
    init {
        
        logScreenView("support_top", "TabSupportRoute")
        dataSet()
    }

    /**
     * The menu order follows insertion order. The integer type codes are what
     * updateStatusSupportList matches: 14 is the notice row and 13 the campaign row. On the first
     * build _isNewNotice is still null, so the notice row has no badge, while the campaign row
     * already reflects the cached campaigns.
     */
    private fun setSupportList() {
        val list = mutableListOf<SupportListCellDTO>()
        list.add(SupportListCellDTO(5, resProvider.getString(R.string.support_main_premium)))
        list.add(SupportListCellDTO(14, resProvider.getString(R.string.support_information), newText = if (_isNewNotice.value == true) resProvider.getString(R.string.label_unread) else null))
        list.add(SupportListCellDTO(13, resProvider.getString(R.string.support_campaign), newText = if (!campaignManager.allCampaignsOpen()) resProvider.getString(R.string.label_unread) else null))
        list.add(SupportListCellDTO(23, resProvider.getString(R.string.ua5400_screen_title_support_usage)))
        list.add(SupportListCellDTO(17, resProvider.getString(R.string.ua5401_screen_title_support_faq)))
        list.add(SupportListCellDTO(18, resProvider.getString(R.string.support_main_user_report)))
        list.add(SupportListCellDTO(24, resProvider.getString(R.string.ua5403_screen_title_support_contact)))
        list.add(SupportListCellDTO(25, resProvider.getString(R.string.ua5404_screen_title_support_diagram)))
        list.add(SupportListCellDTO(16, resProvider.getString(R.string.ua5405_screen_title_support_personal_data)))
        list.add(SupportListCellDTO(9, resProvider.getString(R.string.ua5406_screen_title_support_privacy)))
        list.add(SupportListCellDTO(10, resProvider.getString(R.string.support_intro_about_app)))
        _supportList.value = list
    }

    /**
     * Replaces newText only on the cell whose type equals the given type, and only when that type
     * is 13 or 14; any other type leaves every cell as it is. It assigns a new mapped list rather
     * than changing cells in place.
     */
    private fun updateStatusSupportList(type: Int, displayBadge: Boolean) {
        _supportList.value = _supportList.value.map { 
            if (type == 14 && type == it.type) {
                it.copy(newText = if (displayBadge) resProvider.getString(R.string.label_unread) else null)
            } else if (type == 13 && type == it.type) {
                it.copy(newText = if (displayBadge) resProvider.getString(R.string.label_unread) else null)
            } else it
        }
    }

    /**
     * Can be called again to refresh. It re-reads the debug flag, rebuilds the menu and refetches
     * both lists with no id, so no detail is opened.
     */
    fun dataSet() {
        this._isDebugModeSelected.value = localDataCtrl.store.getBoolean("is_debug_mode", false)
        setSupportList()
        getNoticeList(null)
        getCampaignList(null)
    }

    fun getCampaignList(campaignId: String? = null) {
        val request = CampaignListRequest("android_app", AltezoUtils.buildCampaignRequest(this.localDataCtrl))
        val callGetListCampaign = campaignUseCase.apiService.getListCampaign("https://rail-info.example/api/campaign/v1/campaign-list", request)

        addSubscription(callGetListCampaign, object : BaseResponseCallback<CampaignListResponse> {
            override fun onLoading(isLoading: Boolean) {
            }
            override fun onSuccess(response: CampaignListResponse) {
                requireStringSelfAlt("GetListCampaignResponse: $response")
                
                // Copies each cached isOpen onto the fresh campaign with the same campaignId, so
                // read state survives a refresh. A campaign missing from the cache keeps the
                // isOpen that came in the response.
                val originalCampaigns = campaignManager.getCampaigns()
                response.data.forEach { cRes ->
                    originalCampaigns.data.forEach { cOrigin ->
                        if (cRes.campaignId == cOrigin.campaignId) {
                            cRes.isOpen = cOrigin.isOpen
                        }
                    }
                }
                // Runs before the status check. A found campaign is marked isOpen = false and
                // published even when the status is not OK.
                campaignId?.takeIf { it.isNotEmpty() }?.let { id ->
                    val detail = response.data.find { it.campaignId == id }
                    detail?.let {
                        it.isOpen = false
                        _openCampaignDetail.value = it
                    }
                }
                // A non-OK status leaves the stored list untouched.
                if (response.status != "OK") return
                // Saves the merged list, so allCampaignsOpen sees the copied isOpen values and the
                // flag set on the requested campaign.
                campaignManager.saveCampaigns(response)
                _isNewCampaign.value = !campaignManager.allCampaignsOpen()
                updateStatusSupportList(13, _isNewCampaign.value ?: false)
            }

            // A failure leaves the cached campaigns, the badge and isNewCampaign as they were.
            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    fun getNoticeList(noticeId: String? = null) {
        
        requireObjectSelf("[PushNavigation] SupportViewModel: getNoticeList called with noticeId='$noticeId'")
        
        // The request body is the shared analytics bundle with one extra entry added before it is
        // sent.
        val body = AltezoUtils.buildAnalyticsBundle(this.localDataCtrl).apply { putString("FC", "3000") }
        val callGetInformation = useCase.touchAuthWithAdid(body)

        addSubscription(callGetInformation, object : BaseResponseCallback<InformationResponse> {
            override fun onLoading(isLoading: Boolean) {
                requireObjectSelf("[PushNavigation] SupportViewModel: Loading state changed to $isLoading")
                setLoading(isLoading)
            }
            override fun onSuccess(response: InformationResponse) {
                requireStringSelfAlt("GetInformationResponse: $response")
                // Which notices are listed, and which count as new, depends on the auth type, the
                // login state and the viewed notice ids, all read when the response arrives.
                val authType = localDataCtrl.getAuthType()
                val isLogin = localDataCtrl.isLoggedIn()
                val viewedIds = localDataCtrl.getViewedNoticeIds()
                
                val infoList = response.getInformationList(authType, isLogin, viewedIds)
                
                requireObjectSelf("[PushNavigation] SupportViewModel: Parsed ${infoList.size} notices from API")
                // For example, three notices with one not yet viewed give true, which puts the
                // unread label on row 14.
                _isNewNotice.value = infoList.any { it.isNew }
                updateStatusSupportList(14, _isNewNotice.value ?: false)
                
                // Handle specific noticeId from push notification
                noticeId?.takeIf { it.isNotEmpty() }?.let { id ->
                    requireObjectSelf("[PushNavigation] SupportViewModel: Searching for noticeId='$id' (as Int: ${id.toIntOrNull()})")
                    // The id arrives as text and is compared as an Int. "42" matches a notice with
                    // id 42, while a non-numeric id is compared as null.
                    val detail = infoList.find { it.id == id.toIntOrNull() }
                    if (detail != null) {
                        requireObjectSelf("[PushNavigation] SupportViewModel: Notice FOUND! id=${detail.id}, title='${detail.title}', index=${infoList.indexOf(detail)}")
                        // The notice is marked viewed before it is published, so isNewNotice
                        // already accounts for it when the detail opens.
                        updateNoticeList(infoList, infoList.indexOf(detail))
                        _openNoticeDetail.value = detail
                    } else {
                        requireObjectSelf("[PushNavigation] SupportViewModel: ⚠️ Notice NOT FOUND for noticeId='$id'")
                        requireObjectSelf("[PushNavigation] SupportViewModel: Available notice IDs: ${infoList.map { it.id }.joinToString()}")
                    }
                }
            }

            // A failure only logs. The badge and isNewNotice keep their previous values.
            override fun onFailure(throwable: Throwable) {
                requireString("[PushNavigation] SupportViewModel: ❌ API failed: ${throwable.message}")
            }
        })
    }

    /**
     * StateFlow ignores a value equal to its current one, so the same campaign could not be opened
     * twice unless the flow is cleared to null in between.
     */
    fun resetOpenCampaignDetail() {
        _openCampaignDetail.value = null
    }

    /**
     * Same reason as for campaigns: clearing lets the same notice be published again.
     */
    fun resetOpenNoticeDetail() {
        _openNoticeDetail.value = null
    }

    /**
     * Stores the notice at the given position as viewed and recomputes isNewNotice from a copy in
     * which that notice is no longer new. A position outside the list marks nothing and only
     * recomputes the flag.
     */
    fun updateNoticeList(noticeList: List<com.altezo.android.model.NoticeDTO>, position: Int) {
        val newList = noticeList.mapIndexed { index, notice ->
            if (index == position) {
                localDataCtrl.addViewedNotice(notice)
                notice.copy(isNew = false)
            } else {
                notice
            }
        }
        _isNewNotice.value = newList.any { it.isNew }
    }

    /**
     * Read-only views of the private flows declared at the top of the class.
     */
    val supportList: StateFlow<List<SupportListCellDTO>> = _supportList
    val openCampaignDetail: StateFlow<com.altezo.android.model.CampaignDTO?> = _openCampaignDetail
    val openNoticeDetail: StateFlow<com.altezo.android.model.NoticeDTO?> = _openNoticeDetail
    val isNewNotice: StateFlow<Boolean?> = _isNewNotice
    val isNewCampaign: StateFlow<Boolean?> = _isNewCampaign
}
