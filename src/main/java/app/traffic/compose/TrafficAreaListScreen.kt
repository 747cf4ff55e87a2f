/*
 * Shows a banner above the area list and wires taps on its entries to area-based navigation.
 */
package app.traffic.compose

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.altezo.android.R
import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController
import app.ui.dialog.BannerAdViews
import theme.BackgroundColor as ScreenBackgroundColor

class TrafficAreaListScreen(
    private val viewModel: TrafficViewModel,
    private val navController: NavController
) {
    @Composable
    fun Render() {
        Column(modifier = Modifier.background(ScreenBackgroundColor)) {
            BannerAdViews.EkAdBanner(viewModel.shouldShowAds(), R.string.top_banner_ad_id, Modifier)

            val listAreaState = viewModel.getAreas()
            // The list gets only each entry's area, while the click handler reads the full entries
            // by index.
            val areaItems = listAreaState.map { it.area }
            // Remembered per list instance, so a new list from getAreas gets a handler that
            // indexes into it.
            val onItemClick = remember(navController, listAreaState) {
                NavigationClickHandler(navController, listAreaState)
            }
            // weight(1f) gives the list all the height left under the banner.
            TrafficItemList(
                modifier = Modifier.weight(1f),
                items = areaItems,
                onClick = onItemClick
            )
        }
    }
}
