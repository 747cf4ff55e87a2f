package jp.lorlevik.mediation.gma

import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorlevikMediationAdapterTest {

    private fun loadBanner(adapter: com.google.android.gms.ads.mediation.Adapter, parameter: String): List<String> {
        val failures = mutableListOf<String>()
        val callback = object : MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> {
            override fun onSuccess(ad: MediationBannerAd): MediationBannerAdCallback = throw AssertionError("no ad can load")
            override fun onFailure(error: AdError) { failures.add(error.message) }
            override fun onFailure(error: String) { failures.add(error) }
        }
        val server = Bundle().apply { putString("parameter", parameter) }
        val config = MediationBannerAdConfiguration(
            RuntimeEnvironment.getApplication(), server, Bundle(), false, 0, 0, null, AdSize.BANNER
        )
        adapter.loadBannerAd(config, callback)
        shadowOf(Looper.getMainLooper()).idle()
        return failures
    }

    // A banner request with "group,unit" reaches the fluct view, which has no network here and
    // answers no fill; a parameter of the wrong shape is refused before any view is made.
    @Test
    fun bannerLoadsReportNoAdsOrBadParameter() {
        assertEquals(listOf("LorlevikErrorCode: NO_ADS"), loadBanner(LorlevikMediationAdapter(), "g1,u1"))
        assertEquals(listOf("LorlevikErrorCode: INVALID_SERVER_PARAMETER"), loadBanner(LorlevikMediationAdapter(), "g1"))
        // the bid-lift adapters need three ids: "group,unit,bidLift"
        assertEquals(listOf("LorlevikErrorCode: INVALID_SERVER_PARAMETER"), loadBanner(LorlevikMediationAdapterOptimizer(), "g1,u1"))
        assertEquals(listOf("LorlevikErrorCode: NO_ADS"), loadBanner(LorlevikMediationAdapterStarter(), "g1,u1,b1"))
    }
}
