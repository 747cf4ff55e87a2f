/*
 * Rebuilds one of two place screens on recomposition. Index 0 shows the history screen and any
 * other index shows the main place content, both with the same view model.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.home.place

import U.*

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import app.compose.theme.ComposeScreensKt.PlaceHistoryScreen
import com.altezo.android.viewmodel.HomePlaceViewModel

// Draws the chosen screen again when its composition restarts.
class PlaceScreenContent(
    private val viewModel: HomePlaceViewModel,
    private val changed: Int,
    private val index: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are unused; the stored changed value is passed on with its lowest bit
     * set.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) {
        when (index) {
            0 -> PlaceHistoryScreen(viewModel, composer, e_2.P(changed or 1))
            else -> HomePlaceContent(viewModel, composer, e_2.P(changed or 1))
        }
    }
}
