/*
 * Handles load results for one AdView. A successful load logs the mediation adapter class name
 * under a fixed Timber tag when response info is present. A failed load sets loadingState to false
 * and logs the error. A successful load leaves loadingState as it is.
 */
package app.ui.dialog

import U.*

import androidx.compose.runtime.MutableState
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class AdLoadListener(
    val adView: AdView,
    val context: Context,
    val loadingState: MutableState<Boolean> // コンポーズ対象の state
) : AdListener() {

    override fun onAdLoaded() {
        val responseInfo = adView.responseInfo
        if (responseInfo != null) {
            val mediationAdapterClassName = responseInfo.mediationAdapterClassName
            Timber.tag("EKAdView").d(mediationAdapterClassName)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        loadingState.value = false
        BannerAdViews.logLoadError(error)
    }
}
