/*
 * Maps a numeric mode to one action taken with the given context: 0 opens the Play Store page for
 * this app's package, 5 opens this app's notification settings, and every other mode calls d_2.X
 * with the context.
 */
package app.transit.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bumptech.glide.d_2

class ContextActionCallback(
    private val context: Context,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // ACTION_VIEW lets the system pick an app able to open the store address built
                // from the package name.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
                context.startActivity(intent)
            }

            // Modes other than 0 and 5 need the context to be an Activity, or the cast throws
            // ClassCastException.
            1 -> d_2.X(context as Activity)

            2 -> d_2.X(context as Activity)

            3 -> d_2.X(context as Activity)

            4 -> d_2.X(context as Activity)

            5 -> {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    // EXTRA_APP_PACKAGE selects which app's notification page the settings screen
                    // shows.
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                context.startActivity(intent)
            }

            6 -> d_2.X(context as Activity)

            else -> d_2.X(context as Activity)
        }
    }
}
