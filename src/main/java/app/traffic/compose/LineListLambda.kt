/*
 * Builds composable content that reads an area's lines from the view model each time it composes
 * and lists them below an ad banner.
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

// Content of the line list of an area: ad banner above the lines
fun LineListLambda(viewModel: TrafficViewModel, areaCode: String, navController: NavController): @Composable () -> Unit = {
    val lines = viewModel.getLines(areaCode)
    Column(modifier = Modifier.background(BackgroundColor)) {
        EkAdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id, Modifier)
        // The click handler receives the same list that the rows show, together with the
        // navigation controller.
        TrafficItemList(Modifier.fillMaxSize(), lines, CompanyLineClickHandler(lines, navController))
    }
}
