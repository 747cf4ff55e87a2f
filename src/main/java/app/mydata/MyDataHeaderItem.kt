/*
 * Draws one of three list pieces, chosen by type. Type 0 draws the section header row. For premium
 * users, once loading has finished, that row also shows the saved-station count out of 40. Type 1
 * and every other value pass a remembered AdParamsBuilder and a Boolean to d_2.g. The two
 * MutableStates are cast differently in each branch. The else branch swaps their roles: the first
 * state supplies the Boolean argument, and the second state hides the row.
 */
package app.mydata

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.bumptech.glide.d_2
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataStationViewModel

/**
 * Header row (type 0) and the two button rows (other types) of the station list.
 */
class MyDataHeaderItem(
    private val stationsLoadingState: MutableState<*>,
    private val stationsState: MutableState<*>,
    private val viewModel: MyDataStationViewModel,
    private val type: Int
) : @Composable (LazyItemScope) -> Unit {

    /**
     * Takes viewModel before stationsState and always builds the type 0 header.
     */
    constructor(stationsLoadingState: MutableState<*>, viewModel: MyDataStationViewModel, stationsState: MutableState<*>) :
        this(stationsLoadingState, stationsState, viewModel, 0)

    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (type) {
            0 -> {
                Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.label_header_mydata_spot_1),
                        style = TextStyle(
                            color = ColorPalette.primaryText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight(700)
                        )
                    )
                    // The count appears only when the loading flag is false and the user is
                    // premium. In every other case, only the title is shown.
                    if (!(stationsLoadingState.value as Boolean) && viewModel.isUserPremium()) {
                        // A weighted spacer with fill enabled takes the row's remaining width,
                        // which pushes the count to the end of the row.
                        Spacer(Modifier.weight(1f, true))
                        // With 12 stations this reads "12／40" followed by the label_item_number
                        // text. It uses a full-width slash, and stationsState must hold a List
                        // here.
                        Text(
                            text = "${(stationsState.value as List<*>).size}／40${stringResource(R.string.label_item_number)}",
                            style = TextStyle(
                                color = ColorPalette.secondaryText,
                                fontSize = 13.sp,
                                fontWeight = FontWeight(400)
                            )
                        )
                    }
                }
            }
            1 -> {
                // Type 1 draws nothing while loading. In this branch, stationsState.value is read
                // as a Boolean and not as a list.
                if (!(stationsLoadingState.value as Boolean)) {
                    val total = stationsState.value
                    if (total != null) {
                        val totalCount = total as Boolean
                        // Remembered with viewModel as the key, so the same handler is reused
                        // across recompositions until the view model changes. The argument is 0
                        // here and 1 in the else branch.
                        val onClick = remember(viewModel) { AdParamsBuilder(viewModel, 0) }
                        d_2.g(onClick, totalCount)
                    }
                }
            }
            else -> {
                // This branch draws nothing when stationsLoadingState is null or when
                // stationsState holds true.
                val total = stationsLoadingState.value
                if (total != null && !(stationsState.value as Boolean)) {
                    val totalCount = total as Boolean
                    val onClick = remember(viewModel) { AdParamsBuilder(viewModel, 1) }
                    d_2.g(onClick, totalCount)
                }
            }
        }
    }
}
