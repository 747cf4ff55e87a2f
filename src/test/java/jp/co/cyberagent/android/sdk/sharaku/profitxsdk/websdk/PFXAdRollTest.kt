package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A pause roll whose ads are used up can be unloaded, and unloaded again. */
@RunWith(RobolectricTestRunner::class)
class PFXAdRollTest {
    @Test
    fun unloadTwiceAfterUsedUpPauseRoll() {
        val context = RuntimeEnvironment.getApplication()
        val adView = PFXResponsiveAdView(context, "tag")
        val container = FrameLayout(context)
        adView.load(0L, container, "room", "break")
        // The roll's first show is timed at 5 s; only after it does a used-up signal count.
        Thread.sleep(5500L)
        shadowOf(Looper.getMainLooper()).idle()
        adView.takeOverUrlLoading(context, null, "pfx-ad-usedup://done")
        adView.unload(0L)
        adView.unload(0L)
        Thread.sleep(300L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, container.childCount)
    }
}
