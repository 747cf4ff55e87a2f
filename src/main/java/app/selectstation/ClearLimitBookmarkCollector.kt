/*
 * Acts as a suspend collector that copies each non-null Boolean into limitState and then clears
 * the view model's limit flag, ignoring null values.
 */
package app.selectstation

import androidx.compose.runtime.MutableState
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * ブックマーク上限通知を反映し、ViewModel側の一時フラグを消費するヘルパ。
 */
class ClearLimitBookmarkCollector(
    val limitState: MutableState<Boolean>,
    val viewModel: SelectStationViewModel,
) : suspend (Boolean?) -> Unit {

    override suspend fun invoke(value: Boolean?) {
        value?.let {
            limitState.value = it == true
            viewModel.clearLimitBookmark()
        }
    }
}
