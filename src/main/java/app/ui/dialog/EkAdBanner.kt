package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The banner ad as the result screens import it from the package: BannerAdViews.EkAdBanner. */
@Composable
fun EkAdBanner(visible: Boolean, adUnitId: Int?, modifier: Modifier = Modifier) = BannerAdViews.EkAdBanner(visible, adUnitId, modifier)
