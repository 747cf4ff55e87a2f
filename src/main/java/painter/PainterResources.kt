package painter

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.bumptech.glide.SavedSearchRow
import lowered.call
import com.altezo.android.model.AirplaneTimetableDataSave

/**
 * Project helpers that R8 merged under this name. c opens a saved airplane timetable search: the condition goes
 * into the current entry's saved state (the key that the airplane timetable detail reads, as ResumeTimetableLambda
 * hands it on) before the detail route is opened.
 */
object PainterResources {
    @JvmStatic
    fun c(navController: NavController, save: AirplaneTimetableDataSave) {
        navController.currentBackStackEntry?.savedStateHandle?.set("AIRPLANE_SEARCH_DATA", save)
        navController.navigate("AirplaneTimetableDetailRoute")
    }

    /** A saved airplane timetable's row (departure to arrival, then the airline); a click hands it on. */
    @JvmStatic
    fun k(save: AirplaneTimetableDataSave, index: Int, size: Int, onClick: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) {
            SavedSearchRow(save.fromWithArea + " → " + save.toWithArea, save.airplane.name, index, size) { onClick(save) }
        }
}
