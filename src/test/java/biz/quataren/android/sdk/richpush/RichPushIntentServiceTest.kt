/*
 * Feeds rich push payloads to the intent service and to the job service, then reads the activity
 * each one starts from the application's queue of started activities. It checks that the dialog
 * component is targeted and that the title and url extras arrive unchanged.
 */
package biz.quataren.android.sdk.richpush

import android.app.job.JobParameters
import android.content.Intent
import android.os.PersistableBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A received rich push opens its dialog with the message, from the intent service or the job service (the job's
// extras); an intent without one opens nothing.
@RunWith(RobolectricTestRunner::class)
class RichPushIntentServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun receivedMessageOpensItsDialog() {
        val service = Robolectric.setupService(RichPushIntentService::class.java)
        // onHandleIntent is called straight on the service, so the intent is handled on the test
        // thread with no work queue in between.
        service.onHandleIntent(Intent().putExtra("title", "運行情報").putExtra("url", "http://localhost/notice/1"))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RichPushDialogActivity::class.java.name, opened.component!!.className)
        assertEquals("運行情報", opened.getStringExtra("title"))
        assertEquals("http://localhost/notice/1", opened.getStringExtra("url"))

        service.onHandleIntent(Intent().putExtra("c", 1))
        // The second intent carries neither title nor url, only an unrelated extra; nothing is
        // queued, so nextStartedActivity is null.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun scheduledJobOpensItsDialog() {
        val extras = PersistableBundle().apply { putString("title", "運行情報"); putString("url", "http://localhost/notice/2") }
        // the system's job parameters (hidden constructor): the extras, a job id, no callback
        val ctor = JobParameters::class.java.declaredConstructors.maxBy { it.parameterCount }
        val params = ctor.newInstance(*ctor.parameterTypes.map {
            // Each parameter gets a value chosen by its type, and every type not listed gets null.
            when (it) { PersistableBundle::class.java -> extras; Int::class.java -> 1; Boolean::class.java -> false; else -> null }
        }.toTypedArray()) as JobParameters
        val service = Robolectric.buildService(RichPushJobService::class.java).create().bind().get()
        // onStartJob answering true means the job is still running after the call returns.
        assertEquals(true, service.onStartJob(params))

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RichPushDialogActivity::class.java.name, opened.component!!.className)
        assertEquals("運行情報" to "http://localhost/notice/2", opened.getStringExtra("title") to opened.getStringExtra("url"))
    }
}
