package app.beltatix

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.SpotDTO
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the address of the received spot into [addressOutput] and clears the
 * spot data in the view model.
 */
class SpotAddressSync(
    @JvmField val addressState: MutableState<Any?>,
    @JvmField val viewModel: MapNearlySpotViewModel,
    @JvmField val addressOutput: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Does nothing while no spot has arrived, so the address the user typed is not
        // overwritten.
        if (addressState.value != null) {
            val spotDTO = addressState.value as SpotDTO?
            val data: String? = spotDTO?.address
            // A spot without an address clears the field to "" instead of leaving the old text.
            addressOutput.value = data ?: ""
            // The spot data is cleared after it is copied, so the same spot is not applied a
            // second time.
            viewModel.removeSpotData()
        }
    }
}
