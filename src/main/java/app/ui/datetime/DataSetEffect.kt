/*
 * Suspend effect body that passes the stored nullable date and loop count to the view model's
 * dataSet and ignores the scope it receives.
 */
package app.ui.datetime

import U.*

import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import kotlinx.coroutines.CoroutineScope

class DataSetEffect(
    @JvmField val viewModel: SelectDateTimeDepartureViewModel,
    @JvmField val date: Long?,
    @JvmField val loopCount: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.dataSet(this.date, this.loopCount)
    }
}
