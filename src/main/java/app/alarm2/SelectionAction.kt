/*
 * Bundles several two-argument UI callbacks into one function type. An instance holds a view
 * model, one captured value and an index; invoke casts both call arguments and the captured value
 * to the types that index's case expects. Any index other than 0 to 2 runs the notice branch.
 */
package app.alarm2

import U.*

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.navigation.NavigationUtils
import com.altezo.android.model.AlarmDTO
import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitAlarmViewModel
import com.altezo.android.viewmodel.TransitSettingViewModel

/** Shared two-argument action; [caseIndex] selects how the view model and captured value are used. */
class SelectionAction(val primary: ViewModel, val captured: Any?, val caseIndex: Int): (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when(caseIndex){
            // The dialog state is closed before the alarm time is selected with the tapped index
            // and alarm.
            0 ->{
                val index = p1 as Int
                val data = p2 as AlarmDTO
                (this.captured as MutableState<Boolean>).value = false
                (this.primary as TransitAlarmViewModel).selectAlarmTime(true, index, data)
            }
            // The flag and date travel together as one Pair; the screen is popped only after the
            // date has been stored.
            1 ->{
                val flag = p1 as Boolean
                val date = p2 as Long
                val sharedViewModel = this.primary as SharedViewModel
                val navController = this.captured as NavController
                sharedViewModel.setDateSelected(flag to date)
                NavigationUtils.popIfNotRoot(navController)
            }

            // The captured state's current value is read when the action runs, so later edits to
            // the setting are included.
            2 ->{
                val index = p1 as Int
                val data = p2 as GroupSettingCellDTO
                (this.primary as TransitSettingViewModel).setting(index, data, (this.captured as State<*>).value as TransitSettingDTO?)
            }
            else ->{
                // The item is stored on the entry that is current before navigate. After navigate,
                // the current entry becomes the detail screen, so swapping these two steps would
                // put the item on the wrong entry.
                val index = p1 as Int
                val item = p2 as NoticeDTO
                val navController = this.captured as NavController
                (this.primary as NoticeViewModel).updateNoticeList(index)
                navController.currentBackStackEntry?.savedStateHandle?.set("NOTICE_ITEM", item)
                navController.navigate("NoticeDetailScreen")
            }
        }
    }
}
