package ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dialog.BannerAdViews

/** The banner ad under the name the commute screens import: BannerAdViews.EkAdBanner. */
@Composable
fun BannerAdView(visible: Boolean, adId: Int?, modifier: Modifier = Modifier) = BannerAdViews.EkAdBanner(visible, adId, modifier)
