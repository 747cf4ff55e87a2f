package app.push2

import app.data.PaymentImageStore
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.StandInServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** From the start: the splash fetches the membership page's images (SplashInitAction, PushTokenCallback) and keeps this app version's (5.0.13), not the last listed. */
@RunWith(RobolectricTestRunner::class)
class PaymentImageFromStartTest : StandInServerTest() {
    @Test
    fun theStartKeepsTheMembershipImagesOfThisVersion() {
        PaymentImageStore.paymentImage = null
        server.paymentImages += StandInServer.PaymentImage("5.1.0", "paid_common_null", 600, 200)
        Robolectric.buildActivity(EKMainActivity::class.java).setup()
        waitFor { PaymentImageStore.paymentImage != null }
        val kept = PaymentImageStore.paymentImage!!
        assertEquals("5.0.13", kept.version)
        assertEquals(300, kept.images.single { it.svid == "paid_common_null" }.sizes[1].height)
    }
}
