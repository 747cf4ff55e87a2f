// Stand-in for androidx.core's NotificationManagerCompat (an AAR this build can't use) under its minified name:
// L_2(context).b is the platform's notification manager, and G_2.a(manager) whether the user lets the app notify.
package w1

import android.app.NotificationManager
import android.content.Context

class L_2(context: Context) {
    @JvmField
    val b: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

object G_2 {
    @JvmStatic
    fun a(manager: NotificationManager): Boolean = manager.areNotificationsEnabled()
}
