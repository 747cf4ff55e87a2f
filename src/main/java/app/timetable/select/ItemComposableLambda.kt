/*
 * Captures one list item, two flags, an action and the changed value. On callback, it casts the
 * item and action to the types of the composable picked by variant and calls that composable again
 * with the Composer. Two constructors take variant as an argument, so the caller must pair it with
 * a matching item and action type. Only the price detail constructor fixes its own variant, 3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import G7.CommuteSettingHost
import listener.ErrorListener
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.resources.UiComponents
import app.compose.theme.ComposeScreens
import app.compose.theme.RouteAlertContent
import app.compose.theme.ViewModelProviderHelper
import app.pricedetail.AgeStateHelper
import app.ui.UiHelpers
import com.bumptech.glide.d_2
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.EKReportDirectionCell
import com.altezo.android.model.report.EKReportStationCell
import com.altezo.android.viewmodel.PriceDetailViewModel
import java.io.Serializable

/**
 * Recomposition callback for list item composables taking an item and two flags;
 * [variant] selects the composable.
 */
class ItemComposableLambda private constructor(
    val variant: Int,
    val item: Any?,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val action: Any?,
    val changed: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Serves the variants whose action is a no-argument callback: 0, 1, 2 and 4. A mismatched
     * pairing, such as variant 2 with a StationDTO item, throws at the EKReportStationCell cast
     * when invoked.
     */
    constructor(
        item: Any?,
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        onClick: Function0<*>,
        changed: Int,
        variant: Int,
    ) : this(variant, item, primaryFlag, secondaryFlag, onClick, changed)

    // Price detail lines
    constructor(
        primaryFlag: Boolean,
        lines: List<*>,
        secondaryFlag: Boolean,
        viewModel: PriceDetailViewModel?,
        changed: Int,
    ) : this(3, lines, primaryFlag, secondaryFlag, viewModel, changed)

    /**
     * Serves the variants whose item is a String and whose handler is nullable. Variant 5 expects
     * an ErrorListener, and any variant outside 0 to 5 expects a CommuteSettingHost.
     */
    constructor(
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        item: Serializable?,
        handler: Any?,
        changed: Int,
        variant: Int,
    ) : this(variant, item, primaryFlag, secondaryFlag, handler, changed)

    /**
     * The flags parameter is unused. Every branch passes updateChangedFlags(changed or 1), which
     * is the captured flags with the lowest bit set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // Here both flags come before the station. Variants 1, 2 and 4 pass the item first
            // instead.
            0 -> {
                val station = item as StationDTO
                val onSelected = action as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                UiComponents.StationCard(
                    primaryFlag,
                    secondaryFlag,
                    station,
                    onSelected,
                    composer,
                    updated,
                )
            }
            1 -> {
                val halt = item as EKReportDirectionCell
                val onSelected = action as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                d_2.m(halt, primaryFlag, secondaryFlag, onSelected, composer, updated)
            }
            2 -> {
                val station = item as EKReportStationCell
                val onSelected = action as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                UiHelpers.renderStationCell(station, primaryFlag, secondaryFlag, onSelected, composer, updated)
            }
            // In this variant, item carries the lines and action carries the nullable view model.
            // In the call, the lines sit between the two flags.
            3 -> {
                val lines = item as List<*>
                val viewModel = action as PriceDetailViewModel?
                val updated = updateChangedFlags(changed or 1)
                AgeStateHelper.PriceDetailLines(
                    primaryFlag, lines, secondaryFlag, viewModel, composer, updated,
                )
            }
            4 -> {
                val option = item as SelectOptionData
                val onSelected = action as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                ComposeScreens.radioOptionRow(option, primaryFlag, secondaryFlag, onSelected, composer, updated)
            }
            5 -> {
                // Variant 5 passes a nullable ErrorListener taken from action.
                val notice = item as String
                val updated = updateChangedFlags(changed or 1)
                RouteAlertContent(
                    primaryFlag,
                    secondaryFlag,
                    notice,
                    action as ErrorListener?,
                    composer,
                    updated,
                )
            }
            else -> {
                // Any variant outside 0 to 5 lands here. The item must then be a String, and the
                // action must be null or a CommuteSettingHost.
                val text = item as String
                val onSelected = action as CommuteSettingHost?
                val updated = updateChangedFlags(changed or 1)
                ViewModelProviderHelper.TimeSettingItem(primaryFlag, secondaryFlag, text, onSelected, composer, updated)
            }
        }
    }
}
