package timetable.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableViewModel

/** The lowered form under its top-level name (RouteContentLambda kind 1 restarts the screen through it). */
fun BusTimetableResultScreen(
    tabNavController: NavHostController,
    navController: NavController,
    timetableViewModel: TimetableViewModel?,
    facilityNearPageViewModel: FacilityNearPageViewModel?,
    sharedViewModel: SharedViewModel,
    composer: Composer,
    changed: Int
) = BusTimetableResultKt.BusTimetableResultScreen(tabNavController, navController, timetableViewModel, facilityNearPageViewModel, sharedViewModel, composer, changed)
