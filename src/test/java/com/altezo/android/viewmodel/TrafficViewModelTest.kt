/*
 * Runs TrafficViewModel against the test server, with traffic notices and reports added to the
 * server before each load. Nearby lines take their status from the notices. A forced reload within
 * the cooldown is refused with a toast and no request. A like beyond the store's limit pushes the
 * oldest like out. Loads are async and awaited with waitFor, except the refused reload, which the
 * model answers at once.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.TouchAuthCheckRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ReportLikeStore
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import app.history.TrafficHistoryManager
import com.altezo.android.R
import java.net.BindException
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

/** The traffic screen's loads (TouchAuthAPI FC=9009) against the stand-in server, and its reload cooldown. */
@RunWith(RobolectricTestRunner::class)
class TrafficViewModelTest : StandInServerTest() {
    /**
     * A test can pass its own ReportLikeStore and inspect it afterwards; otherwise a new one is
     * made.
     */
    private fun model(likes: ReportLikeStore = ReportLikeStore(context)) = TrafficViewModel_Factory(
        Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) },
        Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context) }, Provider { likes }
    ).get()

    @Test
    fun nearbyLinesShowTheStatusTheServerGivesEachLine() {
        // Only L2 gets a notice, with status "2".
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "Delays after a signal fault", "2", lineId = "L2")
        val model = model()
        model.getTrafficDetails(listOf("L1", "L2"), nearbySearch = true)
        waitFor { model.getNearTrafficLines().size == 2 }
        assertEquals(listOf("L1", "L2"), model.getNearTrafficLines().map { it.lineId })
        // L1 has no notice, so it shows status "0" and is not marked as traffic.
        assertEquals(listOf("0", "2"), model.getNearTrafficLines().map { it.status })
        assertEquals(listOf(false, true), model.getNearTrafficLines().map { it.isTraffic })
    }

    @Test
    fun aReloadWithinTheCooldownIsRefused() {
        val model = model()
        // research = true is the forced reload. The first one succeeds and shows the
        // updated-information toast.
        model.getTrafficDetails(listOf("L3"), research = true)
        waitFor { model.getLineTraffic().value != null }
        assertEquals("L3", model.getLineTraffic().value?.line?.id)
        assertEquals(context.getString(R.string.latest_information_updated), model.toastMsg.value)

        model.getTrafficDetails(listOf("L3"), research = true)
        // Checked with no wait: the second forced reload right after the first is turned down at
        // once with the cooldown toast.
        assertEquals(context.getString(R.string.traffic_api_cool_down), model.toastMsg.value)
    }

    @Test
    fun aLikeBeyondFiftyDropsTheOldestLike() {
        // One report with statusId 1000, its message ending in the line tag "#eL2".
        server.reports += StandInServer.Report("1103", "train", "混雑 #eL2").apply { statusId = 1000 }
        // Fifty liked ids already stored, newest first, from 150 down to 101.
        val likes = ReportLikeStore(context).apply { likedStatusIds.addAll(150L downTo 101L) }
        val model = model(likes)
        model.searchReports("L2")
        waitFor { model.getReportTweets().isNotEmpty() }
        model.likeReport("1000", 0)
        waitFor { model.getReportTweets()[0].isLiked }
        // Liking 1000 puts it in front, and the oldest id, 101, drops off the end, so the store
        // again holds fifty.
        assertEquals(listOf(1000L) + (150L downTo 102L), likes.likedStatusIds)
    }
}
