package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PFXBidRequestDeviceCreatorTest {

    // The bid request's device object, built on a device where the advertising id can't be read:
    // no "ifa", do-not-track set, the failure reported under ext.error, and one UUID kept.
    @Test
    fun deviceObjectWithoutAdvertisingIdSendsDoNotTrack() {
        val context = RuntimeEnvironment.getApplication()
        PFXBidRequestDeviceCreator.pfxAdID = ""
        val answers = mutableListOf<String>()
        repeat(2) {
            val latch = CountDownLatch(1)
            PFXBidRequestDeviceCreator.getParameter(context, object : PFXBidRequestDeviceCreator.PFXBidRequestDeviceListener {
                override fun onLoadedAdvertisingInfo(deviceParams: String) {
                    answers.add(deviceParams)
                    latch.countDown()
                }
            })
            assertTrue(latch.await(10, TimeUnit.SECONDS))
        }

        val device = JSONObject(answers[0])
        assertFalse(device.has("ifa"))
        assertEquals(1, device.getInt("dnt"))
        assertEquals("unknown", device.getJSONObject("ext").getString("gms_ver"))
        assertTrue(device.getJSONObject("ext").getString("error").isNotEmpty())
        assertEquals(context.resources.displayMetrics.widthPixels, device.getInt("w"))
        val uuid = device.getJSONObject("ext").getString("uuid")
        assertTrue(uuid.isNotEmpty())
        assertEquals(uuid, JSONObject(answers[1]).getJSONObject("ext").getString("uuid"))
    }
}
