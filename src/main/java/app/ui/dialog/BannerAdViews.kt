/*
 * Renders ad slots in Compose. A full-width banner hosts an Android view built by a remembered
 * factory, or shows a gray placeholder when no ad unit id is given; a second slot has the
 * medium-rectangle size. Either slot draws nothing when the caller passes visible false or when
 * its remembered isVisible state, handed to the view factory, holds false. Both keep one ad
 * request with a network extras bundle across recompositions. The other functions route alternate
 * names and the composer-taking call form to EkAdBanner, and logLoadError formats a load failure
 * for the log.
 */
package app.ui.dialog

import U.*

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.request.AdRequestLambda
import app.compose.color.ColorPalette
import app.screens.LambdaDispatcher
import app.timetable.select.ScreenLambda
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.google.ads.mediation.openwrap.AdMobOpenWrapBannerCustomEventAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

object BannerAdViews {

@Composable
fun EkAdBanner(
    visible: Boolean,
    adId: Int?,
    modifier: Modifier = Modifier,
    applyPadding: Boolean = true,
) {
    // Remembered per call site and shared with the view factory; once it holds false, the banner
    // returns before laying out anything, placeholder included.
    val isVisible = remember { mutableStateOf(true) }
    if (!visible || !isVisible.value) return

    if (adId != null) {
        Box(
            modifier
                .fillMaxWidth()
                .background(
                    color = ColorPalette.background,
                    shape = RectangleShape
                ), contentAlignment = Alignment.Center
        ) {
            // Requires the composition's context to be an EKMainActivity; any other context makes
            // this cast throw ClassCastException.
            val activity = LocalContext.current as EKMainActivity
            // Starts at 0.dp, so with applyPadding the hosted view has zero height until this
            // state, which is passed to the factory, changes.
            val padding = remember { mutableStateOf(0.dp) }
            // Built on the first composition and reused on every recomposition, so the extras
            // bundle is not rebuilt.
            val request = remember {
                val extras = Bundle()
                extras.putBoolean("test_mode", false)
                AdRequest.Builder()
                    .addNetworkExtrasBundle(
                        AdMobOpenWrapBannerCustomEventAdapter::class.java,
                        extras
                    )
                    .build()
            }

            // Keyed on activity, adId and request: a new ad unit id yields a new factory lambda,
            // otherwise the same one is reused.
            val factory = remember(activity, adId, request) {
                ScreenLambda(activity, adId, padding, request, isVisible, 2) as (Context) -> View
            }

            // With applyPadding false the view is held at 0.dp height whatever the padding state
            // holds.
            AndroidView(
                modifier = Modifier.height(
                    if (applyPadding) padding.value else 0.dp
                ), factory = factory
            )
        }
    } else {
        // Placeholder shown when no ad unit id is given
        Box(
            Modifier
                .fillMaxWidth()
                .height(AdSize.BANNER.height.dp)
                .background(
                    color = Color.LightGray,
                    shape = RectangleShape
                ), contentAlignment = Alignment.TopStart
        ) {
            Text(
                "Banner Ad View", modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
fun EkRectangleAd(visible: Boolean, modifier: Modifier = Modifier) {
    val isVisible = remember { mutableStateOf(true) }
    if (!visible || !isVisible.value) return
    Box(
        modifier = modifier.height(AdSize.MEDIUM_RECTANGLE.height.dp).fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A fresh Bundle is made on every recomposition, but only the first one reaches the
        // request, because the remembered request below ignores later ones.
        val extras = Bundle()
        extras.putBoolean("test_mode", false)

        val request = remember {
            AdRequest.Builder()
                .addNetworkExtrasBundle(
                    AdMobOpenWrapBannerCustomEventAdapter::class.java,
                    extras
                )
                .build()
        }
        // The string resource key is a constant, so in effect only a new request produces a new
        // factory.
        val factory = remember(R.string.rectangle_ad_id, request) { LambdaDispatcher(3, request, isVisible) as (Context) -> View }
        // Passed as the update callback, which AndroidView runs after the view is created and
        // again when state it reads changes.
        val update = remember(request) { AdRequestLambda(request, 2) }
        AndroidView(factory = factory, update = update)
    }
}

/**
 * Writes one error line under the EKAdView tag with the error's message, code and domain.
 */
fun logLoadError(e: LoadAdError) {
    Timber.tag("EKAdView").e(
        "Load Error: ${e.message}, Code: ${e.code}, Domain: ${e.domain}"
    )
}

/** [EkAdBanner] under the name and parameter names that the traffic, airplane and Torvofen screens call. */
@Composable
fun AdBanner(isShown: Boolean, adUnitIdRes: Int?, modifier: Modifier = Modifier, applyPadding: Boolean = true) =
    EkAdBanner(isShown, adUnitIdRes, modifier, applyPadding)

/** [EkAdBanner] as lowered callers call it: composer, changed flags and the defaults mask (a null modifier is the default). */
@JvmName("EkAdBannerLowered")
fun EkAdBanner(visible: Boolean, adId: Int?, modifier: Modifier?, applyPadding: Boolean, composer: Composer, changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    composer.call(changed) { EkAdBanner(visible, adId, modifier ?: Modifier, applyPadding) }

/** The lowered [AdBanner]. */
@JvmName("AdBannerLowered")
fun AdBanner(visible: Boolean, adId: Int?, modifier: Modifier?, applyPadding: Boolean, composer: Composer, changed: Int, default: Int) =
    EkAdBanner(visible, adId, modifier, applyPadding, composer, changed, default)

/** The lowered banner under its third name. */
fun BannerAd(visible: Boolean, adId: Int?, modifier: Modifier?, applyPadding: Boolean, composer: Composer, changed: Int, default: Int) =
    EkAdBanner(visible, adId, modifier, applyPadding, composer, changed, default)

/** The banner called through the object itself, as the line search does: [EkAdBanner]. */
@Composable
operator fun invoke(visible: Boolean, adUnitIdResId: Int?) = EkAdBanner(visible, adUnitIdResId)
}
