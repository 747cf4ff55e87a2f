// Stand-in, not first-commit code: com.google.android.gms.ads.internal.overlay.a_2 is a minified helper
// of Google Play services (not served) that lets an activity show over the lock screen (API 27+):
// f = setShowWhenLocked(true), g = setTurnScreenOn(true).
package com.google.android.gms.ads.internal.overlay

import android.app.Activity

object a_2 {
    @JvmStatic
    fun f(activity: Activity) = activity.setShowWhenLocked(true)

    @JvmStatic
    fun g(activity: Activity) = activity.setTurnScreenOn(true)
}
