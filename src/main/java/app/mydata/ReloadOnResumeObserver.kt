/*
 * Lifecycle observer that reloads one station's data each time its owner resumes, unless the
 * shared edit flag is set.
 */
package app.mydata

import U.*

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.altezo.android.viewmodel.MyDataStationViewModel

class ReloadOnResumeObserver(
    private val modeEdit: MutableState<Boolean>,
    private val viewModel: MyDataStationViewModel,
    private val stationIndex: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flag is read on every event, so switching edit mode later takes effect without
            // re-registering the observer.
            if (!modeEdit.value) {
                viewModel.loadData(stationIndex)
            }
        }
    }
}
