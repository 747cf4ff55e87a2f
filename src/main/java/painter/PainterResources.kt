package painter

import androidx.navigation.NavController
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
}
