package app.ads.request

import android.view.View
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/**
 * The update step of an ad view that Compose hosts (BannerAdViews' rectangle ad): loads [request] into the view
 * the factory made (kind 2).
 */
class AdRequestLambda(private val request: AdRequest, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? AdView)?.loadAd(request)
    }
}
