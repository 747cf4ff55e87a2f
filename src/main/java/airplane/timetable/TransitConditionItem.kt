/*
 * Draws one row of a lazy list as a composable body: a bold label on the left and an option
 * selector filling the rest. The label takes weight 1.8 and the selector 10 - 1.8, and both use
 * fill. The selector's click handler is created inside remember, keyed on the view model and the
 * navController, so recompositions reuse the same handler until one of those keys changes. The
 * airplane branch uses a plain option button, and the torvofen branch uses a button with hint text
 * and a default label.
 */
package airplane.timetable

import U.*

import app.wiring.DispatchingLambda as ViewModelAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.color.ColorPalette.titleText as TitleColor
import app.compose.theme.SelectOptionButton
import app.history.ItemTopPadding
import app.transit.ui.BaseViewModel
import com.bumptech.glide.SelectOptionHintButton
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import app.torvofen.StationPickerNavigation as TimetableAction
import lowered.call

/**
 * Renders the transit-condition row of a lazy list as a composable body; type picks the airplane
 * or torvofen layout, and viewModel must be the matching timetable view model or the cast below
 * throws.
 */
class TransitConditionItem(
    val selectedOption: MutableState<SelectOptionData?>,
    val width: Float,
    val viewModel: BaseViewModel,
    val navController: NavController,
    // 0: airplane timetable, any other value: torvofen timetable
    val type: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * The item scope parameter is not used here; weight is available on Modifier because the calls
     * sit inside Row's scope.
     */
    override fun invoke(
        parameter: LazyItemScope,
        composer: Composer,
        value: Int
    ) = composer.call(value) {
        // Only 0 selects the airplane row; every other value, including negatives, falls to the
        // torvofen row.
        when (type) {
            0 -> {
                // Transit Option View
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ItemTopPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights are relative, so with 1.8 against 8.2 the label gets 18% of the row
                    // width and the selector 82%.
                    Text(
                        text = stringResource(id = com.altezo.android.R.string.ua1304_screen_title_transit_condition_airplane),
                        modifier = Modifier.weight(1.8f, true),
                        style = TextStyle(
                            color = TitleColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    // 10 - 1.8 evaluates to 8.2, so the label and selector weights sum to 10.
                    val selectorModifier = Modifier.weight(10 - 1.8f, true)
                    // The airplane row needs a selected option: a null value throws here, unlike
                    // the torvofen row, which falls back to a default label.
                    val name = selectedOption.value!!.name
                    val airplaneViewModel = viewModel as AirplaneTimetableViewModel
                    // width goes to the button as its own argument, separate from the row weights.
                    SelectOptionButton(
                        selectorModifier,
                        name,
                        width,
                        remember(airplaneViewModel, navController) {
                            // Built only on the first composition or when airplaneViewModel or
                            // navController changes; otherwise the remembered instance is reused.
                            ViewModelAction(18, airplaneViewModel, navController)
                        }
                    )
                }
            }
            else -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ItemTopPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = com.altezo.android.R.string.train),
                        modifier = Modifier.weight(1.8f, true),
                        style = TextStyle(
                            color = TitleColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    val selectorModifier = Modifier.weight(10 - 1.8f, true)
                    // A null selection shows the default-all label instead of failing.
                    val name = selectedOption.value?.name
                        ?: stringResource(id = com.altezo.android.R.string.train_default_value_all)
                    val hintText = stringResource(id = com.altezo.android.R.string.station_hint2)
                    // Throws a ClassCastException if a non-zero type is paired with any other view
                    // model.
                    val torvofenViewModel = viewModel as TorvofenTimetableViewModel
                    SelectOptionHintButton(
                        selectorModifier,
                        name,
                        hintText,
                        width,
                        remember(torvofenViewModel, navController) {
                            // Remembered under the same keys as the airplane handler, so it is
                            // rebuilt only when the view model or navController changes.
                            TimetableAction(torvofenViewModel, navController, 2)
                        }
                    )
                }
            }
        }
    }
}
