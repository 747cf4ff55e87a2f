/*
 * Lays out a traffic list as a column: an ad banner whose visibility comes from the view model,
 * then the item list filling the rest of the height.
 */
package app.traffic.compose

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.dialog.BannerAdViews.EkAdBanner as AdBanner
import theme.BackgroundColor as screenBackgroundColor
import com.altezo.android.R
import com.altezo.android.model.BaseTrafficDTO
import com.altezo.android.viewmodel.TrafficViewModel

@Composable
fun TrafficListContent(viewModel: TrafficViewModel, list: List<BaseTrafficDTO>, navController: NavController) {
    Column(Modifier.background(screenBackgroundColor)) {
        AdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id, Modifier)
        // The navController-first constructor picks company mode, and it gets the list shown here,
        // so click indices match the rows.
        TrafficItemList(Modifier.weight(1.0f), list, onClick = CompanyLineClickHandler(navController, list))
    }
}
