/*
 * Builds a guide screen for registering a place. It shows a message picked by guideType, then a
 * tab row over a pager, with a register button laid over the bottom of the pager. The tabs, the
 * indicator and the pager all read the same pagerState, so the current page is the selected tab.
 * PlaceTabs gets the coroutine scope so that it can move the pager. The button calls
 * SavePlaceAction and is enabled only while placeState holds a station.
 */
package app.home.place

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SharedViewModel
import app.compose.color.ColorPalette
import app.compose.theme.TrackScreen
import app.ui.compose.TabAndButtonContent
import androidx.compose.runtime.currentComposer
import com.altezo.android.model.StationDTO
import kotlinx.coroutines.CoroutineScope

@Composable
fun HomePlaceGuideContent(
    guideType: Int,
    pagerState: PagerState,
    tabs: List<String>,
    scope: CoroutineScope,
    homePlaceViewModel: HomePlaceViewModel,
    placeState: MutableState<StationDTO?>,
    showHint: Boolean,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    pendingState: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // 0 picks the home message, 1 the work message and 2 the school message; any other value
        // gives -1.
        val guideRes = when (guideType) {
            0 -> R.string.msg_guide_register_home_data
            1 -> R.string.msg_guide_register_work_data
            2 -> R.string.msg_guide_register_school_data
            else -> -1
        }
        Text(
            stringResource(guideRes),
            modifier = Modifier.padding(12.dp),
            style = TextStyle(color = Color(0xFF000000), fontSize = 13.sp, fontWeight = FontWeight(400))
        )
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.padding(horizontal = 4.dp),
            backgroundColor = Color.White,
            indicator = { tabPositions -> TabAndButtonContent(pagerState.currentPage, 1).invoke(tabPositions, currentComposer, 0) },
            tabs = { PlaceTabs(tabs, pagerState, scope) }
        )
        Divider(modifier = Modifier.background(ColorPalette.dividerColor).height(3.dp))
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives this box all the height left under the message, tabs and divider,
            // so the pager fills it and the button box can sit at its bottom edge.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Pages are switched only through the tabs
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false
                ) { page ->
                    PlacePage(homePlaceViewModel, page)
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                ) {
                    // The action is rebuilt only when one of these keys changes. When placeState
                    // changes, the button recomposes but keeps the same action instance.
                    val onClick = remember(homePlaceViewModel, guideType, showHint, navController, sharedViewModel) {
                        SavePlaceAction(homePlaceViewModel, guideType, showHint, navController, sharedViewModel, pendingState)
                    }
                    // The button stays disabled until a station has been chosen, because enabled
                    // is tied to placeState.value being non-null.
                    Button(
                        onClick = onClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = placeState.value != null,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ColorPalette.buttonColor,
                            disabledBackgroundColor = ColorPalette.buttonDisabledColor
                        )
                    ) {
                        // The label takes placeState itself rather than its value, so it reads the
                        // current station on its own.
                        RegisterButtonLabel(guideType, placeState)
                    }
                    TrackScreen("mypage_mydata-home_setting", "free_mydata_spot")
                }
            }
        }
    }
}
