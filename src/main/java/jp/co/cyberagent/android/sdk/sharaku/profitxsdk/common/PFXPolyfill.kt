package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/** Display metrics through the API that older systems have. */
object PFXPolyfill {
    @Suppress("DEPRECATION")
    fun getDisplayMetricsOld(context: Context, dm: DisplayMetrics) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(dm)
    }
}
