/*
 * Builds the bid request's device parameters under a German and an Arabic default locale and
 * parses the result as JSON, checking pxratio, dnt and ifa. An @After step puts back the locale
 * and the static ad id, both process-wide, so neither carries into other tests.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.BidRequest

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The bid request's device object is JSON whatever the device's language writes numbers with. */
@RunWith(RobolectricTestRunner::class)
class PFXBidRequestDeviceCreatorTest {
    /**
     * Read when the test instance is created, before the loop changes the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(locale)
        PFXBidRequestDeviceCreator.pfxAdID = ""
    }

    @Test
    fun deviceObjectParsesInDecimalCommaAndArabicDigitLocales() {
        PFXBidRequestDeviceCreator.pfxAdID = "ad-id"
        for (language in listOf(Locale.GERMANY, Locale("ar"))) {
            Locale.setDefault(language)
            var json = ""
            PFXBidRequestDeviceCreator.getParameter(RuntimeEnvironment.getApplication(),
                object : PFXBidRequestDeviceCreator.PFXBidRequestDeviceListener {
                    override fun onLoadedAdvertisingInfo(deviceParams: String) { json = deviceParams }
                })
            // JSONObject("") would throw, so this also shows that the listener ran before
            // getParameter returned.
            val device = JSONObject(json)
            assertEquals(1.0, device.getDouble("pxratio"), 0.0)
            assertEquals(0, device.getInt("dnt"))
            assertEquals("ad-id", device.getString("ifa"))
        }
    }
}
