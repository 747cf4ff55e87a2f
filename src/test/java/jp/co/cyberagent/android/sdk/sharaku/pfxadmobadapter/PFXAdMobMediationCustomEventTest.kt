package jp.co.cyberagent.android.sdk.sharaku.pfxadmobadapter

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PFXAdMobMediationCustomEventTest {

    // A banner request that needs the advertising id, on a device where it can't be read, is
    // answered "no fill" to the mediation on the main thread, so that the next network is tried.
    @Test
    fun bannerNeedingAdvertisingIdAnswersNoFillWithoutIt() {
        val errors = mutableListOf<AdError>()
        val listener = object : CustomEventBannerListener {
            override fun onAdLoaded(view: View) = throw AssertionError("no ad can load")
            override fun onAdFailedToLoad(adError: AdError) { errors.add(adError) }
            override fun onAdClicked() {}
            override fun onAdLeftApplication() {}
        }
        PFXAdMobMediationCustomEvent().requestBannerAd(
            RuntimeEnvironment.getApplication(), listener, """{"tagId":"t1","ifaRequired":true}""",
            AdSize.BANNER, null, null
        )
        val deadline = System.currentTimeMillis() + 10_000
        while (errors.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(1, errors.size)
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, errors[0].code)
    }
}
