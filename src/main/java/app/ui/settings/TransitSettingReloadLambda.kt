/*
 * Coroutine block that reloads transit settings from a given DTO, but only while the state meant
 * to hold them is still null.
 */
package app.ui.settings

import U.*

import androidx.compose.runtime.MutableState
import com.altezo.android.model.TransitSettingDTO
import com.altezo.android.viewmodel.TransitSettingViewModel
import kotlinx.coroutines.CoroutineScope

// ── settings handlers ──────────────────────────────────────────────────────

class TransitSettingReloadLambda(
    private val viewModel: TransitSettingViewModel,
    private val transitFavoriteDTO: TransitSettingDTO,
    private val transitFavoriteList: MutableState<TransitSettingDTO?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A non-null value means data is already present, so the reload is skipped. The scope
        // argument is unused.
        if (transitFavoriteList.value == null) viewModel.reload(transitFavoriteDTO)
    }
}
