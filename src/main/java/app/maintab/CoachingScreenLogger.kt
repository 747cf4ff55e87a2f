/*
 * Updates the coaching-shown flag from the current tab index and logs the matching coaching screen
 * view.
 */
package app.maintab

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.MainTabHostViewModel

/**
 * コーチング表示フラグを更新し、メインタブの Coaching 画面
 * （`transit_top_coaching-1`／`transit_result_coaching-3`）の画面ビューログを送信する。
 */
class CoachingScreenLogger(
    private val tabIndex: MutableState<Int>,
    private val mainTabViewModel: MainTabHostViewModel,
    private val coachingShownFlag: MutableState<Boolean>,
) {
    fun execute() {
        // Index 0 sets the flag and logs the top screen, and 1 sets it and logs the result screen.
        // Any other index, such as 2, clears the flag without logging.
        if (tabIndex.value == 0 || tabIndex.value == 1) {
            coachingShownFlag.value = true
            if (tabIndex.value == 0) {
                mainTabViewModel.logScreenView("transit_top_coaching-1", "MainTabHostV2")
            } else {
                mainTabViewModel.logScreenView("transit_result_coaching-3", "MainTabHostV2")
            }
        } else {
            coachingShownFlag.value = false
        }
    }
}
