package app.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.ComposableScreens
import com.altezo.android.model.StationDTO

/**
 * A station's card as the select-station lists call it ([ComposableScreens.stationPayloadCard] at rest): a tap runs
 * [onClick]; [index] of [count] rows, bold while [isSelected].
 */
@Composable
fun showStationPayloadCard(
    station: StationDTO,
    onClick: () -> Unit,
    modifier: Modifier? = null,
    index: Int = 0,
    count: Int = 0,
    isSelected: Boolean = false,
    iconRes: Int? = null,
) = ComposableScreens.stationPayloadCard(
    station, modifier ?: Modifier, iconRes, index, 0f, isSelected, onClick, { _, _ -> }, { _, _ -> }, currentComposer, 0,
)
