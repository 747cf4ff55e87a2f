/*
 * Exposes the train-stop timetable screen as a static entry that takes a composer and change
 * flags, and runs the screen through composer.call with those flags.
 */
package app.screen

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import app.screens.TimetableScreenRoute as TrainStopsScreen
import com.altezo.android.viewmodel.TimetableViewModel
import lowered.call

/** The train's stop-by-stop timetable of a route result (RouteContent's route 8) for lowered callers. */
object TimetableRoute {
    @JvmStatic
    fun TimetableScreenRoute(navController: NavController, bundle: Bundle?, viewModel: TimetableViewModel?, composer: Composer, changed: Int) =
        composer.call(changed) {
            // When no view model is handed in, this calls the overload that takes none, so null is
            // never passed on to the screen.
            if (viewModel == null) TrainStopsScreen(navController, bundle) else TrainStopsScreen(navController, bundle, viewModel)
        }
}
