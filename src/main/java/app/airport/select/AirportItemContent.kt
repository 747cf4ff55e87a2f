/*
 * Composable body for one airport radio row: each call passes the stored airport, style, enabled
 * flag, row index, row count and click callback to AppUiUtils.AirportRadioItem, together with the
 * composer.
 */
package app.airport.select

import U.*

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import U.e_2
import app.ui3.AppUiUtils
import com.altezo.android.model.AirportDTO
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class AirportItemContent(
    private val airport: AirportDTO,
    private val modifier: FontWeight,
    private val enabled: Boolean,
    private val rowIndex: Int,
    private val total: Int,
    private val onAirportClick: Function1<AirportDTO, Unit>,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val data = airport
        val onClick = onAirportClick
        // The lowest bit is set on the stored flags before they pass through e_2.P, the same as in
        // AirportSelectionAction and LabeledSectionContent; the flags passed on are built from the
        // stored values only.
        val selectedFlag = e_2.P(changedFlags or 1)
        val itemCount = total
        val defaultFlags = changedFlags2
        AppUiUtils.AirportRadioItem(data, modifier, enabled, rowIndex, itemCount, onClick, composer, selectedFlag, defaultFlags)
    }
}
