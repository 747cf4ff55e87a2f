/*
 * Renders one placeholder station row through AirportField inside a lazy list. Its position
 * callback measures the row once, guarded by the shared doneSetHeight flag.
 */
package app.push2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import app.compose.theme.AirportField
import app.shortcut.ShortcutCallback
import com.altezo.android.model.StationDTO
import com.altezo.android.ui.splash.SplashViewModel
import kotlin.jvm.internal.Ref

class SplashItemContent(

    private val doneSetHeight: Ref.BooleanRef,

    private val viewModel: SplashViewModel,

    private val density: Density

) {

    @Composable
    fun LazyItemScope.Render() {

        val station = StationDTO.createWithBaseInfo("1", "SvItem")
        // Case 1 selects the measuring branch of SplashLazyColumnContent, which receives this
        // row's LayoutCoordinates.
        val modifier = Modifier.fillMaxWidth().onGloballyPositioned(SplashLazyColumnContent(doneSetHeight, viewModel, density, 1))

        AirportField(station, ShortcutCallback(4), ShortcutCallback(5), modifier)
    }
}
