/*
 * One callback class serves three roles chosen by flag. Flag 0 updates the alarm time at index on
 * a view model, flag 1 places rows of Placeables, and other flags test whether an option matches
 * the option at index.
 */
package app.brirarel

import androidx.compose.ui.layout.Placeable
import D0.PlacementScopes
import D0.a_4
import D0.b
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.BriraRelDetailViewModel

internal class OptionClickHandler(
    val target: Any,
    val index: Int,
    val flag: Int
) : (Any) -> Any {
    /**
     * Flag 0 expects a Boolean, flag 1 a Placeable.PlacementScope, any other flag a SelectOptionData; a wrong type
     * throws ClassCastException.
     */
    override fun invoke(value: Any): Any = when (this.flag) {
        0 -> {
            value as Boolean
            (this.target as BriraRelDetailViewModel).updateAlarmTime(
                this.index
            )
        }

        1 -> {
            // Only the first index rows are placed, or fewer if the list is shorter. Example: a
            // first row whose cells have b values 10 and 20, then a row with 5, puts the first row
            // at y 0 and the second at y 20.
            var yOffset = 0
            value as Placeable.PlacementScope
            (this.target as ArrayList<List<Placeable>>).take(
                this.index
            ).forEach { row ->
                var xOffset = 0
                // x restarts at 0 for each row, so cells in a row sit side by side and each row
                // starts at the left edge.
                row.forEach { cell ->
                    PlacementScopes.f(
                        value,
                        cell,
                        xOffset,
                        yOffset
                    )
                    xOffset += cell.a_4
                }
                yOffset += row.maxOf { it.b }
            }
        }

        else -> {
            value as SelectOptionData
            // Matches by the value field, not by object identity, so distinct option objects that
            // hold the same value count as equal.
            value.value == (this.target as List<SelectOptionData>).get(
                this.index
            ).value
        }
    }
}
