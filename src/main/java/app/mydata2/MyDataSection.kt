/*
 * Builds one lazy-list item whose content depends on kind. Kinds 0 and 2 draw a section header
 * with an optional count against a maximum, and kinds 1 and above draw a toggle row wired to an
 * AirportSwapAction. The two MutableState fields are untyped and are cast inside content according
 * to kind. For headers, premiumFlag must hold a Boolean and itemsState a List. For toggles,
 * premiumFlag may be null and itemsState must hold a Boolean. Reading these states during
 * composition makes the item recompose when they change.
 */
package app.mydata2

import U.*

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.ToggleRow
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataTrafficViewModel

class MyDataSection(
    val premiumFlag: MutableState<*>,
    val itemsState: MutableState<*>,
    val viewModel: MyDataTrafficViewModel,
    val kind: Int
) {

    /**
     * Takes viewModel before itemsState, unlike the primary constructor, and fixes kind to 0.
     */
    constructor(
        premiumFlag: MutableState<*>,
        viewModel: MyDataTrafficViewModel,
        itemsState: MutableState<*>
    ) : this(premiumFlag, itemsState, viewModel, 0)

    val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = UiComponents.stringResource(R.string.label_header_mydata_spot_1),
                        style = TextStyle(
                            color = ColorPalette.HeaderText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                    // With fill set to true the weighted spacer takes all remaining width, pushing
                    // the count text to the row's end.
                    Spacer(Modifier.weight(1.0f, true))
                    // The count appears only when premiumFlag is false and the user is premium; 3
                    // items with maxNumberBookmark 10 render as "3／10" followed by the item-number
                    // label.
                    if (!(premiumFlag.value as Boolean)) {
                        if (viewModel.isUserPremium()) {
                            Text(
                                text = "${(itemsState.value as List<*>).size}／${viewModel.maxNumberBookmark}" +
                                    UiComponents.stringResource(R.string.label_item_number),
                                style = TextStyle(
                                    color = ColorPalette.CountText,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight(400)
                                )
                            )
                        }
                    }
                }
            }

            1 -> {
                // The toggle is skipped when premiumFlag is null or itemsState is true; the null
                // check comes first so the Boolean cast below cannot fail on null.
                if (premiumFlag.value != null && !(itemsState.value as Boolean)) {
                    val checked = premiumFlag.value as Boolean
                    // Keyed on viewModel, remember keeps the same action object across
                    // recompositions and builds a new one only when viewModel changes.
                    val onToggle = remember(viewModel) { AirportSwapAction(viewModel, 0) }
                    ToggleRow(checked, onToggle)
                }
            }

            2 -> {
                Row(
                    modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = UiComponents.stringResource(R.string.label_header_mydata_spot_2),
                        style = TextStyle(
                            color = ColorPalette.HeaderText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                    Spacer(Modifier.weight(1.0f, true))
                    // Unlike kind 0 there is no isUserPremium check here, and the limit shown is
                    // maxNumberHistory.
                    if (!(premiumFlag.value as Boolean)) {
                        Text(
                            text = "${(itemsState.value as List<*>).size}／${viewModel.maxNumberHistory}" +
                                UiComponents.stringResource(R.string.label_item_number),
                            style = TextStyle(
                                color = ColorPalette.CountText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                    }
                }
            }

            else -> {
                // Same as kind 1 but builds the action with kind 1; every kind above 2 lands here.
                if (premiumFlag.value != null && !(itemsState.value as Boolean)) {
                    val checked = premiumFlag.value as Boolean
                    val onToggle = remember(viewModel) { AirportSwapAction(viewModel, 1) }
                    ToggleRow(checked, onToggle)
                }
            }
        }
    }
}
