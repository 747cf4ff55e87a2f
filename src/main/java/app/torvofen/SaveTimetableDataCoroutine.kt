/*
 * If a pending save record exists, waits 300 ms, stamps the record itself with the current epoch
 * milliseconds, passes it with the navigation controller to c_2.l, and resets the shared view
 * model's values; a null state does nothing.
 */
package app.torvofen

import androidx.compose.runtime.MutableState
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.viewmodel.SharedViewModel
import java.util.Date
import kotlinx.coroutines.delay
import androidx.navigation.NavController
import com.bumptech.glide.l
import com.bumptech.glide.c_2

suspend fun saveTimetableData(
    saveDataState:MutableState<TorvofenTimetableDataSave?>,
    viewModel:SharedViewModel,
    storage: NavController){

    saveDataState.value
        ?.also {
            delay(300)
            it.date = Date().time
            c_2.l(storage, it)
            viewModel.resetValueAfterUsed()
        }
}
