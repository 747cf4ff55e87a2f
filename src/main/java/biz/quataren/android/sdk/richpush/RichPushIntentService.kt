/*
 * Handles each queued intent on the IntentService worker thread: intents without a readable
 * message are dropped, others go to RichPushIntentRunner.
 */
package biz.quataren.android.sdk.richpush

import worker.RichPushIntentRunner

import android.app.IntentService
import android.content.Intent

import core.RichPushUtils

class RichPushIntentService : IntentService(RichPushIntentService::class.java.simpleName) {
    public override fun onHandleIntent(intent: Intent?) {
        val message = RichPushUtils.messageFromIntent(intent!!) ?: return
        RichPushIntentRunner(applicationContext, message, this).execute()
    }
}
