/*
 * Click handler that calls c_2.t with the nav controller, the view model and the tab state. Each
 * branch of the when on tabIndex makes that same call, so any value, including ones outside 0 to
 * 2, leads to it.
 */
package app.timetable

import U.*

import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavController
import com.bumptech.glide.c_2
import com.altezo.android.viewmodel.TimetableViewModel

/** 各分支皆以 mNavController、timetableViewModel 與 indexTab 呼叫 [c_2.t]。 */
internal class NavigateTabLambda(
    private val mNavController: NavController,
    private val timetableViewModel: TimetableViewModel,
    private val indexTab: MutableIntState,
    private val tabIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (tabIndex) {
            0 -> c_2.t(mNavController, timetableViewModel, indexTab)
            1 -> c_2.t(mNavController, timetableViewModel, indexTab)
            2 -> c_2.t(mNavController, timetableViewModel, indexTab)
            else -> c_2.t(mNavController, timetableViewModel, indexTab)
        }
    }
}
