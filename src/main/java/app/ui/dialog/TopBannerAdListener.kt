/*
 * Logs the adapter class name on load, and on failure clears loadingState and logs the error. When
 * refId equals R.string.top_banner_ad_id, it also stores the loaded AdView in
 * activity.bannerAdHolder and sets that reference to null if loading fails. refId must not be
 * null, because both callbacks apply !! to it.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.MutableState
import android.content.Context
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class TopBannerAdListener(
    val refId: Int?,
    val activity: EKMainActivity,
    val adView: AdView,
    val context: Context,
    val loadingState: MutableState<Boolean> // コンポーズ対象の state
) : AdListener() {

    override fun onAdLoaded() {
        val view = adView
        if (refId!! == R.string.top_banner_ad_id) {
            activity.bannerAdHolder.adView = view
        }
        val responseInfo = view.responseInfo
        if (responseInfo != null) {
            val mediationAdapterClassName = responseInfo.mediationAdapterClassName
            Timber.tag("EKAdView").d(mediationAdapterClassName)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loadingState.value = false
        BannerAdViews.logLoadError(error)

        if (refId!! == R.string.top_banner_ad_id) {
            activity.bannerAdHolder.adView = null
        }
    }
}
