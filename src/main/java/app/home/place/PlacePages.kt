package app.home.place

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.compose.color.ColorPalette
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.HomePlaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call

/*
 * The parts of the place registration (HomePlaceGuideContent) that it names,
 * as their callers use them: the tabs that turn the pager, its pages (PlaceScreenContent: 0 the histories, 1 nearby places),
 * the save button's label and the nearby page's location request.
 */

@Composable
fun PlaceTabs(tabs: List<String>, pagerState: PagerState, scope: CoroutineScope) =
    tabs.forEachIndexed { index, title ->
        Tab(
            selected = pagerState.currentPage == index,
            onClick = { scope.launch { pagerState.scrollToPage(index) } },
            text = { Text(title) },
            selectedContentColor = ColorPalette.indicatorColor,
            unselectedContentColor = ColorPalette.SubText,
        )
    }

@Composable
fun PlacePage(viewModel: HomePlaceViewModel, page: Int) = PlaceScreenContent(viewModel, 0, page).invoke(currentComposer, 0)

/** The nearby-places page as PlaceScreenContent calls it (an explicit composer). */
fun HomePlaceContent(viewModel: HomePlaceViewModel, composer: Composer, changed: Int) =
    composer.call(changed) { HomePlaceScreens.HomePlaceContent(viewModel) }

/** The save button's label: register as home, work or school; white once a place is chosen. */
@Composable
fun RegisterButtonLabel(placeType: Int, placeState: MutableState<StationDTO?>) = Text(
    stringResource(
        when (placeType) {
            0 -> R.string.action_register_home_data
            1 -> R.string.action_register_work_data
            else -> R.string.action_register_school_data
        }
    ),
    color = if (placeState.value != null) Color.White else ColorPalette.SubText,
)

/** The nearby page's first step: ask for the location, whose answer loads the nearby stations and bus stops. */
fun PermissionRequestEffect(permission: ManagedActivityResultLauncher<String, Boolean>): suspend CoroutineScope.() -> Unit =
    { permission.launch(Manifest.permission.ACCESS_FINE_LOCATION) }
