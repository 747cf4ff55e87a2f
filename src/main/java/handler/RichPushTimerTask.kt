package handler

import biz.quataren.android.sdk.richpush.RichPushDialogActivity
import java.util.TimerTask

/** Closes a rich push dialog left open on the lock screen when its time is up (kind 0). */
class RichPushTimerTask(private val activity: RichPushDialogActivity, private val kind: Int) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.finish() }
    }
}
