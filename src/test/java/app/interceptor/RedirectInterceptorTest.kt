package app.interceptor

import app.api.TouchAuthCheckRequester
import app.history.MyRosenLineHistoryStore
import app.history.ReportLikeStore
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TrafficViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The graph's HTTP client runs the app interceptor: an answer that says "blacklisted." reaches the screen as a 426 with its text. */
@RunWith(RobolectricTestRunner::class)
class RedirectInterceptorTest : StandInServerTest() {
    @Test
    fun blacklistedAnswerBecomesA426WhoseTextIsShown() {
        // Its lineId L2 is the line requested below, so this notice's text comes back in the
        // answer.
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "This device is blacklisted.", "2", lineId = "L2")
        val model = TrafficViewModel_Factory(
            Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) },
            Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context) }, Provider { ReportLikeStore(context) }
        ).get()
        model.getTrafficDetails(listOf("L2"), research = true)
        // Waits for the request to set the error.
        waitFor { model.error.value != null }
        assertTrue((model.error.value as String).contains("\"text\":\"This device is blacklisted.\""))
        // On this error no line traffic is kept.
        assertEquals(null, model.getLineTraffic().value)
    }
}
