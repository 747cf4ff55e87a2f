/*
 * Builds composable content for the Torvofen line list, reading the lines from the view model each
 * time it composes and showing them under an ad banner.
 */
package app.traffic.compose

import U.*

import app.ui.dialog.BannerAdViews.EkAdBanner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import theme.BackgroundColor

// Content of the Torvofen line list: ad banner above a full-size list column
fun TorvofenLinesLambda(viewModel: TrafficViewModel, navController: NavController): @Composable () -> Unit = {
    Column(modifier = Modifier.background(BackgroundColor)) {
        EkAdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id, Modifier)
        val torvofenLines = viewModel.getTorvofenLines()
        // The inner column is sized to fill the available space, so the list's own fillMaxSize has
        // those full bounds to take.
        Column(modifier = Modifier.background(BackgroundColor).fillMaxSize()) {
            TrafficItemList(Modifier.fillMaxSize(), torvofenLines, CompanyLineClickHandler(torvofenLines, navController))
        }
    }
}
