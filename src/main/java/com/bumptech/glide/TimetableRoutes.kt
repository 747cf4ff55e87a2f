package com.bumptech.glide

import androidx.navigation.NavController
import com.altezo.android.model.TorvofenTimetableDataSave

/**
 * c_2.l (an R8-merged project helper, see c_2.kt): opens a saved limited-express timetable search; the condition
 * goes into the current entry's saved state under the key that the detail screen reads (as ResumeTimetableLambda
 * hands it on) before the detail route is opened.
 */
fun c_2.l(navController: NavController, save: TorvofenTimetableDataSave) {
    navController.currentBackStackEntry?.savedStateHandle?.set("TORVOFEN_SEARCH_DATA", save)
    navController.navigate("TorvofenTimetableDetailRoute")
}
