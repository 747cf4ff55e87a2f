/*
 * Exercises the report view models against the test server (StandInServer), which records each
 * report it receives in server.reports. A report is sent through ReportViewModel. A congestion
 * report is then sent by tapping through the composed SentReportContent screen, and a
 * TrafficViewModel sharing the same session reads it back, likes it and counts it per line. A last
 * test parses a TweetDTO directly. The async calls are awaited with the inherited waitFor, which
 * runs the main looper until a condition holds or 15 seconds pass.
 */
package com.altezo.android.viewmodel

import api.ApiStores
import app.api.GenericApiHolder
import app.api.TouchAuthCheckRequester
import app.history.MyRosenLineHistoryStore
import app.history.ReportLikeStore
import app.history.TrafficHistoryManager
import javax.inject.Provider
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.model.TweetDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.ComposeHost
import androidx.activity.compose.setContent
import app.navigation.testNavController
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The report jobs against the stand-in server: a report (FC=5000), a line's congestion (FC=1103) read back on the traffic screen (FC=1100), liked (FC=1102) and counted (FC=1101). */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelTest : StandInServerTest() {
    /**
     * Wraps the graph's ApiStores, whose HTTP client reaches the test server, in a new
     * GenericApiHolder on each call.
     */
    private fun api() = GenericApiHolder(((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores)

    @Test
    fun aReportReachesTheServerAndAnEmptyOneIsRefused() {
        val model = ReportViewModel(api(), session, ResourceStrings(context))
        model.report("新宿駅 ドアが開かない & 遅延", "train")
        // onSendReportSuccess stays null until the send finishes, so the wait ends on either
        // outcome and the next line decides which.
        waitFor { model.onSendReportSuccess.value != null }
        assertEquals(true, model.onSendReportSuccess.value)
        // The server received the message unchanged, spaces and ampersand included, together with
        // its service.
        assertEquals(listOf("新宿駅 ドアが開かない & 遅延" to "train"), server.reports.map { it.message to it.service })

        // Clears the reported flag before the second attempt. The empty message must then end in
        // sending_failed, and the server still holds only the first report.
        model.setReportedFlag(false)
        model.report("", "train")
        waitFor { model.error.value != null }
        assertEquals(R.string.sending_failed, model.error.value)
        assertEquals(1, server.reports.size)
    }

    @Test
    fun aLinesCongestionIsSentAsOneMessage() {
        val model = SentReportViewModel(api(), session, ResourceStrings(context))
        // the report screen (ScreenLambda 2 and ReportScreens): the congestion row opens its choices,
        // and the post button sends the one picked (ui.report.SentReportAction); a member sees no ad banner
        session.setAuthType(2)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { app.screens.SentReportContent(testNavController("SentReportRoute"), "新宿", "Chuo Line", "L2", "Up", model) }
        // Runs pending main-looper work so the composition settles before the host is read; the
        // same step follows each tap.
        shadowOf(Looper.getMainLooper()).idle()
        val host = ComposeHost.of(activity)!!
        // Each click returns whether the label was found, and on failure the assertion prints the
        // visible texts. This tap uses the default congestion label to open the choices, and the
        // next picks the third choice.
        assertTrue(host.texts().toString(), host.click(model.getCongestionDefault()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.texts().toString(), host.click(model.listCongestion[2]))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.click(context.getString(R.string.report_about_it)))
        waitFor { model.onSentDoneSuccess.value }
        assertTrue(model.onSentDoneSuccess.value)
        // Only the report with FC 1103 is checked. The line name's space becomes a slash ("Chuo
        // Line" to "Chuo/Line"), then the direction and station follow. The message ends with "#e"
        // plus the line id.
        val message = server.reports.single { it.fc == "1103" }.message
        assertTrue(message, message.startsWith("Chuo/Line Up 新宿") && message.endsWith("#eL2"))
        // The middle holds the station with the labelled congestion and operation status. Only
        // congestion was picked, so the operation status keeps its default.
        assertTrue(message, "新宿付近 混雑状況:${model.listCongestion[2]} 運行状況:平常運転 " in message)

        val traffic = TrafficViewModel_Factory(
            Provider { TouchAuthCheckRequester(api().apiService, session) }, Provider { session }, Provider { ResourceStrings(context) },
            Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context) }, Provider { ReportLikeStore(context) }
        ).get()
        // Searching line L2 must return exactly the message just sent, no other report.
        traffic.searchReports("L2")
        waitFor { traffic.getReportTweets().isNotEmpty() }
        assertEquals(listOf(message), traffic.getReportTweets().map { it.message })
        // the choices read back as the report's congestion and operation status (TweetDTO's words 3 and 4)
        assertEquals(model.listCongestion[2] to "平常運転", traffic.getReportTweets()[0].let { it.getCongestionStatus() to it.getOperationStatus() })
        // likeReport takes the status id as a string and the report's index in the list. The wait
        // ends when that entry turns liked, with one like counted.
        traffic.likeReport(traffic.getReportTweets()[0].statusId.toString(), 0)
        waitFor { traffic.getReportTweets()[0].isLiked }
        assertEquals(1 to true, traffic.getReportTweets()[0].let { it.likeCount to it.isLiked })

        // Loads all reports first and waits for loading to end. The nearby traffic lines then
        // report "0" for L1 and "1" for L2, the one report sent.
        traffic.searchAllReports()
        waitFor { !traffic.isLoading.value }
        traffic.getTrafficDetails(listOf("L1", "L2"), nearbySearch = true)
        waitFor { traffic.getNearTrafficLines().size == 2 }
        assertEquals(listOf("0", "1"), traffic.getNearTrafficLines().map { it.reportCount })
    }

    @Test
    fun aReportWithoutItsLabelledWordsShowsNoDirectionOrStatus() {
        // as the traffic screen reads a report: a one-word line direction and words without "label:value"
        val tweet = TweetDTO(lineDirectionName = "中央線", message = "中央線 上り 新宿 混雑 遅延")
        // A one-word lineDirectionName gives the whole name as the line and a null direction.
        assertEquals("中央線" to null, tweet.getLine() to tweet.getDirection())
        // With no labelled words, both statuses come back as empty strings, not null.
        assertEquals("" to "", tweet.getCongestionStatus() to tweet.getOperationStatus())
    }
}
