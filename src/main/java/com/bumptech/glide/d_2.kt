package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The app's shared actions under this short name (its callers' name for it). Members that open
 * a link or encode an id stand in AppUtils; see docs/shortened-names.tsv.
 */
@Suppress("ClassName")
object d_2 {

    /** Opens this app's page of the system settings (to grant a permission that was refused). */
    @JvmStatic
    fun X(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** Opens the system setting that lets this app set exact alarms (Android 12 and later). */
    @JvmStatic
    fun Y(activity: Activity) {
        val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    /** True on a narrow screen (under 360dp wide), where screens use shorter labels. */
    @JvmStatic
    fun b0(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360

    /** Shares [text] through the system's share sheet. */
    @JvmStatic
    fun m0(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }

    /** Shares [body] with [title] as its subject (a mail's subject line). */
    @JvmStatic
    fun l0(context: Context, title: String, body: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(send, null))
    }
}
