/*
 * Renders one of three place-related composables chosen by kind, reading target as a different
 * type in each case. Kind 0 needs target to be a MutableState, and kind 1 needs an s_2, which the
 * secondary constructor supplies. Any other kind needs a (Any?) -> Unit, which is handed to
 * PlaceItemContent with placeType. The scope argument is ignored.
 */
package app.home.place

import U.*

import actions.NavControllerAction

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.compose.AddToDataDialog

import com.altezo.android.R

import p3.s_2

import app.compose.color.ColorPalette

import widgets.PlaceItemContent
import widgets.isPremiumRequired

// kind 0: register button label, 1: pin/premium banner item, 2: list item content
class PlaceComposableLambda(
    private val placeType: Int,
    private val kind: Int,
    private val target: Any?
) {
    /**
     * Fixes kind to 1, so navController is always read back as s_2 in that branch.
     */
    constructor(navController: s_2, placeType: Int) : this(placeType, 1, navController)

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // placeType 0, 1 and 2 select the home, work and school register labels.
                val stringRes = when (placeType) {
                    0 -> R.string.action_register_home_data
                    1 -> R.string.action_register_work_data
                    2 -> R.string.action_register_school_data
                    else -> -1
                }

                Text(
                    text = stringResource(stringRes),
                    modifier = Modifier.padding(8.dp),
                    color = if ((target as MutableState<*>).value != null) Color.White else ColorPalette.SubText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.j
                )
            }

            1 -> {
                // isPremiumRequired decides title and message together, giving either the premium
                // prompt pair or the pin prompt pair.
                val title = stringResource(
                    if (isPremiumRequired(placeType)) R.string.title_required_premium_station
                    else R.string.label_pin_frequently_spot_used
                )
                val message = stringResource(
                    if (isPremiumRequired(placeType)) R.string.msg_required_premium_station
                    else R.string.msg_one_tap_smooth_design
                )
                val navController = target as s_2
                // Remembered on navController, so the dialog keeps one click action across
                // recompositions.
                val onClick = remember(navController) { NavControllerAction(navController, 1) }
                AddToDataDialog(title, message, onClick = onClick)
            }

            else -> {
                // Covers kind 2 and any other value not matched above.
                @Suppress("UNCHECKED_CAST")
                PlaceItemContent(target as (Any?) -> Unit, placeType)
            }
        }
    }
}
