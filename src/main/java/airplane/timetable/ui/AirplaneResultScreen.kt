package airplane.timetable.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.SharedViewModel

/** The lowered form under its top-level name (RouteContentLambda kind 4 restarts the screen through it). */
fun AirplaneResultScreen(
    navController: NavController,
    tabNavController: NavHostController,
    sharedViewModel: SharedViewModel,
    cacheApiViewModel: CacheApiViewModel?,
    viewModel: AirplaneTimeTableDetailModel?,
    composer: Composer,
    changed: Int
) = AirplaneTimetableScreensKt.AirplaneResultScreen(navController, tabNavController, sharedViewModel, cacheApiViewModel, viewModel, composer, changed)
