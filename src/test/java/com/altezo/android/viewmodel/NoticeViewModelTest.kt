package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.ApiOnlyHolder
import app.api.TouchAuthCheckRequester
import app.api.TouchAuthWithAdidRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.CampaignMessageCache
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.response.CampaignListResponse
import java.net.BindException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The view models' jobs against the stand-in server: the notice list, the traffic of lines, the campaign list. */
@RunWith(RobolectricTestRunner::class)
class NoticeViewModelTest : StandInServerTest() {
    /**
     * Formats now plus the given number of whole days as yyyy-MM-dd HH:mm:ss, with negative values
     * for the past; for example, at(-1) is this time yesterday.
     */
    private fun at(daysFromNow: Int) =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date(System.currentTimeMillis() + daysFromNow * 86_400_000L))

    @Test
    fun noticeListShowsTheNoticesForThisUserNow() {
        server.notices += StandInServer.Notice(1, "Timetable revision", "New timetables from Monday", at(-1), at(1))
        server.notices += StandInServer.Notice(2, "Members only", "For logged-in users", at(-1), at(1), account = 1)
        server.notices += StandInServer.Notice(3, "Past", "Ended yesterday", at(-3), at(-1))
        // The notice model is never told to load, so its request starts when it is built, and the
        // test only waits for the list.
        val model = NoticeViewModel_Factory(
            Provider { TouchAuthWithAdidRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) }
        ).get()
        waitFor { model.noticeList.value.isNotEmpty() }
        // Only notice 1 shows: notice 2 is for account 1, and notice 3 ended yesterday.
        assertEquals(listOf("Timetable revision"), model.noticeList.value.map { it.title })
        assertEquals("New timetables from Monday", model.noticeList.value[0].messages[0].text)
    }

    @Test
    fun lineTrafficListsEachLineAskedForWithItsNotices() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "Delays after a signal fault", "2", lineId = "L2")
        val model = NoticeTrafficViewModel_Factory(
            Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) }
        ).get()
        // The line ids go as one comma-separated string, and both come back in the order asked, L1
        // included although the server has no notice for it.
        model.getTrafficDetails("L1, L2")
        waitFor { model.lineTraffic.value != null }
        assertEquals(listOf("L1", "L2"), model.lineTraffic.value!!.map { it.line?.id })
        // The status "2" is passed through as a string.
        assertEquals("2", model.lineTraffic.value!![1].traffic_status)
        assertEquals("Delays after a signal fault", model.lineTraffic.value!![1].details?.get(0)?.text)
    }

    @Test
    fun campaignListKeepsWhatTheUserOpenedAndDropsEndedCampaigns() {
        server.campaigns += StandInServer.Campaign("c1", "Spring", at(-1), at(1))
        server.campaigns += StandInServer.Campaign("c2", "Summer", at(-1), at(1))
        server.campaigns += StandInServer.Campaign("c0", "Winter", at(-3), at(-1))
        val cache = CampaignMessageCache(context)
        // The cache marks c1 as already opened before the model loads.
        cache.saveCampaigns(CampaignListResponse().apply { data = arrayListOf(CampaignDTO(campaignId = "c1", isOpen = true)) })
        val model = CampaignViewModel_Factory(
            Provider { ApiOnlyHolder(apiStores()) }, Provider { session }, Provider { cache }, Provider { ResourceStrings(context) }
        ).get()
        model.getListCampaign()
        waitFor { model.campaignList.value?.data?.size == 2 }
        // c0 has ended and is dropped, c1 keeps its opened mark from the cache, and the new c2 is
        // unopened.
        assertEquals(listOf("c1" to true, "c2" to false), model.campaignList.value!!.data.map { it.campaignId to it.isOpen })
    }

    /** Campaigns running this month pop up on the start that first fetches them, and not again on a later start. */
    @Test
    fun runningCampaignsPopUpOnceAcrossStarts() {
        // 600_000 ms is ten minutes from now, so both campaigns are still running and end soon.
        val soon = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).format(Date(System.currentTimeMillis() + 600_000L))
        server.campaigns += StandInServer.Campaign("c1", "Spring", at(-1), soon)
        server.campaigns += StandInServer.Campaign("c2", "Summer", at(-1), soon)
        session.setIsFirstUse(false)
        // Each call builds a new MainTabHostViewModel, as a new app start would, over the same
        // session and a new CampaignMessageCache on the same context.
        val start = {
            MainTabHostViewModel(ResourceStrings(context), session, TouchAuthWithAdidRequester(apiStores(), session), ApiOnlyHolder(apiStores()),
                CampaignMessageCache(context), context as MyApplication, TransitSettingsManager(context, session), apiStores())
        }
        val first = start()
        waitFor { first.campaignPopupList.value.size == 2 }
        assertEquals(listOf("c1", "c2"), first.campaignPopupList.value.map { it.campaignId })
        val later = start()
        // The second start waits on isNewCampaign instead of its list, and the list stays empty
        // because both campaigns were already shown on the first start.
        waitFor { later.isNewCampaign.value }
        assertEquals(emptyList<String>(), later.campaignPopupList.value.map { it.campaignId })
    }
}
