package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui2.AppUiUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import lowered.call

/**
 * The banner and rectangle ad slots of the screens. A slot loads an ad of its unit (a string resource) while ads
 * are to be shown (not for premium members) and takes the ad's size once one has loaded; with no ad it takes no
 * room.
 */
object BannerAdViews {
    @JvmStatic
    fun logLoadError(error: LoadAdError) {
        AppUiUtils.logError("ad load error ${error.code}: ${error.message}")
    }

    @Composable
    private fun AdSlot(show: Boolean, adUnitRes: Int?, size: AdSize, modifier: Modifier) {
        if (!show || adUnitRes == null) return
        val context = LocalContext.current
        var loaded by remember(adUnitRes) { mutableStateOf(false) }
        val adView = remember(adUnitRes) {
            AdView(context).apply {
                setAdUnitId(context.getString(adUnitRes))
                setAdSize(size)
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        loaded = true
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loaded = false
                        logLoadError(error)
                    }
                }
                loadAd(AdRequest.Builder().build())
            }
        }
        DisposableEffect(adView) { onDispose { adView.destroy() } }
        if (loaded) Box(modifier.size(size.width.dp, size.height.dp))
    }

    @Composable
    @JvmStatic
    fun AdBanner(show: Boolean, adUnitRes: Int?, modifier: Modifier? = null, isVisible: Boolean = true) {
        AdSlot(show && isVisible, adUnitRes, AdSize.BANNER, modifier ?: Modifier)
    }

    @Composable
    @JvmStatic
    fun BannerAd(show: Boolean, adUnitRes: Int?, modifier: Modifier? = null, isVisible: Boolean = true) =
        AdBanner(show, adUnitRes, modifier, isVisible)

    @Composable
    @JvmStatic
    fun EkAdBanner(show: Boolean, adUnitRes: Int?, modifier: Modifier? = null, isVisible: Boolean = true) =
        AdBanner(show, adUnitRes, modifier, isVisible)

    @Composable
    @JvmStatic
    fun EkRectangleAd(modifier: Modifier, show: Boolean) {
        AdSlot(show, com.altezo.android.R.string.rectangle_ad_id, AdSize.MEDIUM_RECTANGLE, modifier)
    }

    // The same slots as lowered code calls them (default mask bit 2 = modifier, bit 3 = isVisible left out).
    @JvmStatic
    @JvmName("AdBannerLowered")
    fun AdBanner(show: Boolean, adUnitRes: Int?, modifier: Modifier?, isVisible: Boolean, composer: Composer, changed: Int, default: Int) =
        composer.call(0) { AdBanner(show, adUnitRes, modifier, (default shr 3) and 1 != 0 || isVisible) }

    @JvmStatic
    @JvmName("BannerAdLowered")
    fun BannerAd(show: Boolean, adUnitRes: Int?, modifier: Modifier?, isVisible: Boolean, composer: Composer, changed: Int, default: Int) =
        AdBanner(show, adUnitRes, modifier, isVisible, composer, changed, default)

    @JvmStatic
    @JvmName("EkAdBannerLowered")
    fun EkAdBanner(show: Boolean, adUnitRes: Int?, modifier: Modifier?, isVisible: Boolean, composer: Composer, changed: Int, default: Int) =
        AdBanner(show, adUnitRes, modifier, isVisible, composer, changed, default)
}
