/*
 * Holds the main tab host screen's state as StateFlows: the selected tab route, whether a new
 * notice or an unopened campaign exists, the welcome-guide step and a queue of campaign popups.
 * Construction runs dataSet. dataSet restores the guide step, requests the notice list and, when
 * the stored first-use flag is false, the campaign list; their callbacks set the flags and fill
 * the popup queue. The campaign fetch copies each cached campaign's open state onto the fresh list
 * before saving it. setCampaignOpened later marks one campaign opened, and both recompute the
 * new-campaign flag from the cache.
 */
package com.altezo.android.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import api.ApiStores
import api.BaseResponseCallback
import app.api.ApiOnlyHolder
import app.api.TouchAuthWithAdidRequester
import app.data.UserSessionStore
import app.history.CampaignMessageCache
import app.history.CommonUtils as RequestParamsUtils
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.navigation.MapTab
import app.navigation.NavTabItem
import app.navigation.SearchTab
import app.navigation.SettingsTab
import app.navigation.TimeTableTab
import app.navigation.TimetableAction
import app.transit.ui.BaseViewModel
import app.ui2.AppUiUtils
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.request.CampaignListRequest
import com.altezo.android.model.response.CampaignListResponse
import com.altezo.android.model.response.InformationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Takes the session store, the requesters for the notice and campaign calls, and the campaign
 * cache; the Application is used for permission checks and package info.
 */
class MainTabHostViewModel(
    resProvider: ResourceStrings,
    private val localDataCtrl: UserSessionStore,
    private val useCase: TouchAuthWithAdidRequester,
    private val campaignUseCase: ApiOnlyHolder,
    private val campaignManager: CampaignMessageCache,
    private val application: Application,
    val generalSettingsManager: TransitSettingsManager,
    val apiStores: ApiStores
) : BaseViewModel(localDataCtrl, resProvider) {

    /**
     * Route of the selected tab: it starts at the string below and changes only through
     * setCurrentNavTab, which getInitPage also calls.
     */
    private val _currentNavTab = MutableStateFlow<String>("TrainsitNavTab")
    val currentNavTab: StateFlow<String> get() = _currentNavTab

    private val _isNewNotice = MutableStateFlow(false)
    val isNewNotice: StateFlow<Boolean> get() = _isNewNotice

    private val _isNewCampaign = MutableStateFlow(false)
    val isNewCampaign: StateFlow<Boolean> get() = _isNewCampaign

    /**
     * Guide step: restored from the stored STEP_GUIDE_WELCOME value in dataSet and written back by
     * onNextGuide.
     */
    private val _stepGuideWelcome = MutableStateFlow(0)
    val stepGuideWelcome: StateFlow<Int> get() = _stepGuideWelcome

    /**
     * Campaigns waiting to be shown as popups: appended in showCampaignDialog and removed by id in
     * resetShowCampaignDialog.
     */
    private val _campaignPopupList = MutableStateFlow<List<CampaignDTO>>(emptyList())
    val campaignPopupList: StateFlow<List<CampaignDTO>> get() = _campaignPopupList

    fun resetShowCampaignDialog(campaignId : String?){
        // Works on a copy and assigns it back, because the held list is read-only and the flow
        // emits only when a new, unequal value is set. A null id removes only campaigns whose id
        // is also null, and an unknown id leaves the list as it was.
        val currentList = _campaignPopupList.value.toMutableList()
        currentList.removeIf { it.campaignId == campaignId }
        _campaignPopupList.value = currentList
    }

    fun setCurrentNavTab(route: String) {
        _currentNavTab.value = route
    }

    fun saveResumeTabKey(ekResumeKey: String) {
        localDataCtrl.putResumeKey(ekResumeKey)
    }

    fun onNextGuide(step: Int) {
        _stepGuideWelcome.value = step
        // Also persists the step, so the next dataSet run restores it.
        localDataCtrl.putStepGuide(step)
    }

    /**
     * Returns 1 when the stored resume key is EKTabTimeTable, which also switches the tab route to
     * TimeTableNavTab; any other or missing key returns 0 and leaves the route untouched.
     */
    fun getInitPage(): Int {
        val resumeKey = localDataCtrl.getResumeKey()
        if (resumeKey == "EKTabTimeTable") {
            this.setCurrentNavTab("TimeTableNavTab")
            return 1
        }
        return 0
    }

    fun setShowWelcome() {
        localDataCtrl.setShowWelcome()
        localDataCtrl.setIsFirstUse(isFirstUse = false)
    }

    fun isShowWelcome(): Boolean {
        return localDataCtrl.isShowWelcome()
    }
    fun isShowcaseTransitSearch(): Boolean {
        return localDataCtrl.isShowcaseTransitSearch()
    }

    fun stopShowcaseTransitSearch() {
        localDataCtrl.stopShowcaseTransitSearch()
    }

    /**
     * Runs after the properties declared above it, so the flows it writes already exist;
     * navTabItems, declared further down, is not yet set while this runs.
     */
    init {
        dataSet()
    }

    fun arePermissionsGranted(): Boolean {
        // Fine location is always required; notification posting is added on TIRAMISU and later,
        // and the result is true only if every listed permission is granted.
        val permissions = mutableListOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            permissions.add(android.Manifest.permission.POST_NOTIFICATIONS)
        }
        return permissions.all {
            ContextCompat.checkSelfPermission(application, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun dataSet() {
        _stepGuideWelcome.value = localDataCtrl.store.getInt("STEP_GUIDE_WELCOME", 0)
        getNoticeList()
        // A missing isFirstUse value counts as first use, so the campaign request is skipped until
        // the flag is stored as false.
        val firstUse = localDataCtrl.store.getBoolean("isFirstUse", true)
        if(!firstUse){
            getCampaignList()
        }
    }

    private fun getNoticeList() {
        val requestInfo = RequestParamsUtils.buildAnalyticsBundle(localDataCtrl).apply {
            putString("FC", "3000")
        }
        // Sets isNewNotice if any notice, filtered by auth type, login state and already viewed
        // ids, is flagged new. Failure and loading are ignored, so on error the flag keeps its
        // previous value.
        addSubscription(useCase.touchAuthWithAdid(requestInfo), object : BaseResponseCallback<InformationResponse> {
            override fun onSuccess(response: InformationResponse) {
                AppUiUtils.requireStringSelfAlt("GetInformationResponse: $response")
                val firstNewItem = response.getInformationList(
                    localDataCtrl.getAuthType(),
                    localDataCtrl.isLoggedIn(),
                    localDataCtrl.getViewedNoticeIds()
                ).firstOrNull { it.isNew }
                _isNewNotice.value = firstNewItem != null
            }

            override fun onFailure(throwable: Throwable) {}

            override fun onLoading(isLoading: Boolean) {}
        })
    }

    /**
     * Requests campaigns for the android_app service. An OK status merges the response with the
     * cache, saves it and queues popups; any other status clears the new-campaign flag, and a
     * failed call leaves all state as it was.
     */
    fun getCampaignList() {
        val requestParameter = CampaignListRequest(
            serviceId = "android_app",
            request = RequestParamsUtils.buildCampaignRequest(localDataCtrl)
        )

        addSubscription(
            campaignUseCase.getCampaignList(requestParameter),
            object : BaseResponseCallback<CampaignListResponse> {
                override fun onSuccess(response: CampaignListResponse) {
                    AppUiUtils.requireStringSelfAlt("GetListCampaignResponse: $response")
                    val status = response.status
                    if (status == "OK") {
                        val oldData = campaignManager.getCampaigns()

                        // Copies isOpen from the cached campaign with the same id, so that saving
                        // below does not reset campaigns already opened; new campaigns keep the
                        // isOpen they arrived with. For example, cached A opened plus fetched A
                        // and B gives A opened and B as received.
                        for (newCampaignDTO in response.data) {
                            for (oldCampaignDTO in oldData.data) {
                                if (newCampaignDTO.campaignId == oldCampaignDTO.campaignId) {
                                    newCampaignDTO.isOpen = oldCampaignDTO.isOpen
                                }
                            }
                        }
                        campaignManager.saveCampaigns(response)
                        // True while the cache reports any saved campaign not yet opened.
                        _isNewCampaign.value = !campaignManager.allCampaignsOpen()
                        showCampaignDialog(response)
                    } else {
                        _isNewCampaign.value = false
                    }
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onLoading(isLoading: Boolean) {
                }
            }
        )
    }

    // Queues each campaign once, from the first day of its end month until its end time.
    private fun showCampaignDialog(data: CampaignListResponse) {
        for (campaignDto in data.data) {
            val startTime = campaignDto.startTime
            val endTime = campaignDto.endTime
            val campaignId = campaignDto.campaignId

            // A campaign missing its start, end or id is skipped, although the start time is not
            // used after this check.
            if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty() || campaignId.isNullOrEmpty()) {
                continue
            }
            try {
                val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)
                // Reads the end time in the device's default time zone; an unparsable value
                // throws, is caught below and skips only this campaign.
                val endDate: Date = formatter.parse(endTime)!!

                val calendar = GregorianCalendar()
                calendar.time = endDate
                // Moves the date to midnight on day 1 of the end month; milliseconds stay as
                // parsed, which is zero for this pattern. For example, an end on day 15 at
                // 12:00:00 gives a window from day 1 at 00:00:00 to day 15 at 12:00:00 of that
                // month.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0)

                val startDate = calendar.time
                val currentDate = Date()

                AppUiUtils.requireStringSelfAlt("startDate: $startDate, endDate: $endDate, currentDate: $currentDate")

                // Both bounds are inclusive.
                if (currentDate >= startDate && currentDate <= endDate){
                    // Every queued campaign id is kept in a stored set, so a campaign is not queued
                    // again on later fetches, and the single-id key holds the last id queued.
                    val savedCampaignId = campaignManager.prefs.getString("displayed_campaign_id", null)
                    val shownCampaignIds = campaignManager.prefs.getStringSet("displayed_campaign_ids", null).orEmpty()
                    // Queues the campaign only if it is neither the last id queued nor in the
                    // stored set.
                    if ((savedCampaignId.isNullOrEmpty() || savedCampaignId != campaignDto.campaignId) &&
                        campaignId !in shownCampaignIds) {

                        // Builds a new list so the flow emits.
                        _campaignPopupList.value = _campaignPopupList.value + campaignDto

                        campaignDto.campaignId?.let {
                            campaignManager.prefs.edit()?.putString("displayed_campaign_id", it)
                                ?.putStringSet("displayed_campaign_ids", shownCampaignIds + it)?.apply()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks the first cached campaign equal to the argument as open, then saves the whole cache;
     * if none matches, the cache is saved as it was. The flag is recomputed either way.
     */
    fun setCampaignOpened(data: CampaignDTO) {
        val oldData = campaignManager.getCampaigns()

        for (oldCampaignDTO in oldData.data) {
            if (oldCampaignDTO == data) {
                oldCampaignDTO.open(true)
                break
            }
        }
        campaignManager.saveCampaigns(oldData)
        _isNewCampaign.value = !campaignManager.allCampaignsOpen()
    }

    fun isAcceptTermBrisavio(): Boolean {
        return generalSettingsManager.isAcceptBrisavioTerm()
    }

    fun isUpdateApp(): Boolean {
        return try {
            val pkgInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            // The two timestamps are equal on a fresh install and differ once the app has been
            // updated; a missing package is logged and gives false.
            pkgInfo.firstInstallTime != pkgInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            AppUiUtils.logError("Exception $e")
            false
        }
    }

    /**
     * Tab order; index 1 is the timetable tab, matching the page getInitPage returns for the
     * timetable resume key.
     */
    val navTabItems: List<NavTabItem> = listOf(
        TimetableAction.NavTabHome,
        TimeTableTab.NavTabTimeTable,
        SearchTab.NavTabSearch,
        MapTab.NavTabMap,
        SettingsTab.NavTabSettings
    )
}
