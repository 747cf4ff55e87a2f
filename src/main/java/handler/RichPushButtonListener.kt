package handler

import android.content.Intent
import android.net.Uri
import android.view.View
import biz.quataren.android.sdk.richpush.RichPushDialogActivity

/**
 * A rich push dialog's buttons: kind 1 opens the message's URL in the browser, kind 0 only closes;
 * both close the dialog.
 */
class RichPushButtonListener(private val activity: RichPushDialogActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = activity.richPushMessage?.url
        if (kind == 1 && !url.isNullOrEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activity.timer?.cancel()
        activity.finish()
    }
}
