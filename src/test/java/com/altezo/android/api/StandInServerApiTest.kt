package com.altezo.android.api

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.altezo.android.R
import com.altezo.android.error.AltezoException
import com.altezo.android.service.EKFirebaseMessagingService
import com.altezo.android.util.DBManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.altezo.android.viewmodel.StandInServerTest
import preference.PreferenceStore

/** The API classes of the older screens against the stand-in server at R.string.api_base_url. */
@RunWith(RobolectricTestRunner::class)
class StandInServerApiTest : StandInServerTest() {
    /**
     * Sets the fixed day with the given hour and minute and zero seconds; the milliseconds keep
     * their current value.
     */
    private fun monday(hour: Int, min: Int) = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, hour, min, 0) }

    @Test
    fun routeSearchLeavesAtTheTimeAskedOrTakesTheLastTrains() {
        // The search asks for 08:01, and the first route leaves at 8:06, so the earliest route
        // found leaves after the time asked.
        val api = NorikaeApi(context, "22828", "22715", null, monday(8, 1), NorikaeApi.API_SR_DEPARTURE, NorikaeApi.API_CV_YES, false)
        val xml = api.searchNorikaeResult()
        assertEquals(100, api.resultFc)
        assertEquals("0", xml.setRoot("trainDoc").getAttr("status"))
        val routes = xml.getList("routeList")
        assertEquals(3, routes.size)
        val first = routes[0].setRoot("route")
        first.toChild("departureTime", "time")
        assertEquals("8" to "6", first.getText("hour") to first.getText("min"))
        val line = first.toChild("").getList("lineList")[0].setRoot("line")
        assertEquals("東京", line.toChild("stationFrom").getText("stationName"))
        assertEquals("渋谷", line.toChild("stationTo").getText("stationName"))

        // the last-train search sends FC 200 and no time
        val last = NorikaeApi(context, "22828", "22715", null, monday(8, 1), NorikaeApi.API_SR_DEPARTURE, NorikaeApi.API_CV_YES, true)
        val lastRoutes = last.searchNorikaeResult().setRoot("trainDoc").getList("routeList")
        assertEquals(200, last.resultFc)
        // The last route of the last-train search leaves in hour 23.
        val lastRoute = lastRoutes[lastRoutes.size - 1].setRoot("route")
        lastRoute.toChild("departureTime", "time")
        assertEquals("23", lastRoute.getText("hour"))
    }

    @Test
    fun aTrafficInfoListIsReadUnderItsNumberedKey() {
        server.stop()
        val answer = "<trainDoc status=\"0\"><trafficInfoList><trafficInfoDetail><lineName>山手線</lineName></trafficInfoDetail></trafficInfoList></trainDoc>"
        val fixed = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        fixed.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(answer.toByteArray()) } }
        fixed.start()
        try {
            val xml = NorikaeApi(context, "22828", "22715", null, monday(8, 1), 0, 1, false).searchNorikaeResult()
            // Traffic lists are counted under trafficInfoListCount and stored under keys numbered
            // from 0. One list therefore gives a count of 1 and the key trafficInfoList-0.
            assertEquals(1, xml["trafficInfoListCount"])
            val details = xml.setRoot("trainDoc").getList("trafficInfoList-0")
            assertEquals(listOf("山手線"), details?.map { it.setRoot("trafficInfoDetail").getText("lineName") })
        } finally {
            fixed.stop(0)
        }
    }

    @Test
    fun stationDataIsCheckedByRevisionAndDownloadedIntoTheDatabase() {
        val api = LocalDataApi(context)
        assertTrue(api.isNeedUpgrade("20200101"))
        // An older revision string needs an upgrade, and the server's own revision does not.
        assertFalse(api.isNeedUpgrade(server.revision))

        val db = DBManager(context)
        assertTrue(db.forceDbDownload())
        assertEquals("22741", db.getStationCode("新宿"))
    }

    @Test
    fun aNewTokenRegistersTheDeviceWithItsPushSetting() {
        // Push permission is turned off before the token arrives, so the registration must send
        // push_info_permit as 0.
        PreferenceStore.get(context).pushInfoPermit = false
        Robolectric.buildService(EKFirebaseMessagingService::class.java, Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "t"))
            .create().startCommand(0, 1)
        waitFor { server.pushUsers.isNotEmpty() }
        // The server keys its push users by token, and the lookup uses the token Firebase reports,
        // not the extra given to the service.
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals("0", server.pushUsers[token]!!.getString("push_info_permit"))
    }

    /**
     * Runs a fixed route search and returns the AltezoException it throws. A normal return fails
     * the test; the trailing throw only gives the function a value on every path.
     */
    private fun searchFails(): AltezoException {
        try {
            NorikaeApi(context, "22828", "22715", null, monday(8, 1), 0, 1, false).searchNorikaeResult()
        } catch (e: AltezoException) {
            return e
        }
        fail("the search should fail")
        throw AssertionError()
    }

    @Test
    fun searchFailsAsTimeoutWithoutServerAndAsSystemErrorWithoutNetwork() {
        // With nothing listening, the failure has the timeout type and the error_api_timeout text.
        server.stop()
        val noServer = searchFails()
        assertEquals(AltezoException.TYPE_SERVER_TIMEOUT, noServer.type)
        assertEquals(context.getString(R.string.error_api_timeout), noServer.getMessage(context))

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(AltezoException.TYPE_SYSTEM, searchFails().type)
    }

    @Test
    fun anErrorStatusOrAnUnreadableAnswerFailsWithItsType() {
        server.stop()
        var answer = 500 to ""
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
        // The handler captures answer, which is a var, so each reassignment below changes the next
        // reply without restarting the server.
        broken.createContext("/") { it.sendResponseHeaders(answer.first, 0); it.responseBody.use { out -> out.write(answer.second.toByteArray()) } }
        broken.start()
        try {
            // Status 500 gives the response-failed type. After that, a 200 answer with an unclosed
            // routeList gives the XML-failed type.
            assertEquals(AltezoException.TYPE_SERVER_RESPONSE_FAILED, searchFails().type)
            answer = 200 to "<trainDoc status=\"0\"><routeList></trainDoc>"
            assertEquals(AltezoException.TYPE_XML_FAILED, searchFails().type)

            // traffic information: the server's refusal comes back as its text, anything else unreadable fails
            answer = 200 to "<altezoMsg><description>不正なアクセスです。</description></altezoMsg>"
            val api = UnkoInfoApi(context)
            // An altezoMsg answer makes searchUnkoInfo return false, and getXmlErrorDescription
            // reads its description from errResult.
            assertFalse(api.searchUnkoInfo())
            assertEquals("不正なアクセスです。", api.getXmlErrorDescription(api.errResult))
            answer = 200 to "<altezoMsg></trainDoc>"
            // An altezoMsg answer that cannot be parsed throws an AltezoException of the
            // JSON-failed type.
            val error = try { UnkoInfoApi(context).searchUnkoInfo(); null } catch (e: AltezoException) { e }
            assertEquals(AltezoException.TYPE_JSON_FAILED, error!!.type)
        } finally {
            broken.stop(0)
        }
    }
}
