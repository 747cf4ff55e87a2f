package biz.quataren.android.sdk.richpush

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A received rich push opens its dialog with the message; an intent without one opens nothing.
@RunWith(RobolectricTestRunner::class)
class RichPushIntentServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun receivedMessageOpensItsDialog() {
        val service = Robolectric.setupService(RichPushIntentService::class.java)
        service.onHandleIntent(Intent().putExtra("title", "運行情報").putExtra("url", "http://localhost/notice/1"))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RichPushDialogActivity::class.java.name, opened.component!!.className)
        assertEquals("運行情報", opened.getStringExtra("title"))
        assertEquals("http://localhost/notice/1", opened.getStringExtra("url"))

        service.onHandleIntent(Intent().putExtra("c", 1))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
