/*
 * Renders a multi-select option list as a screen and returns the chosen set when the user
 * confirms. FilterOptionScreen holds the current selection in remembered Compose state, seeded
 * from selectedItems, and lets FilterEffectSelectOption act on it once at first composition. It
 * then draws one SelectOptionRow per item inside a LazyColumn. Each row reports taps through its
 * onClick lambda, which replaces the state list so that recomposition refreshes every checkbox.
 * The Done action hands the final list to FilterHelper, and for the airplane type also to the
 * previous back-stack entry, then pops the screen.
 */
package app.selectoption

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.ComposeApp
import app.compose.color.ColorPalette.Primary as ColorPrimary
import app.compose.color.ColorPalette.background as colorBackground
import app.compose.color.ColorPalette.DividerColor as mapWhite
import app.compose.color.ColorPalette.cardBackground as optionBackground
import app.compose.dimens.paddingDefault
import app.compose.resources.UiComponents.stringResource as getString
import app.compose.widget.DividerComponent
import com.altezo.android.R
import com.altezo.android.model.SelectOptionData

/**
 * Draws one option as its name and a checked or unchecked icon, shaping its card by position so
 * that consecutive rows read as a single rounded block; index and totalItems must describe the
 * same list for the ends to be found.
 */
@Composable
internal fun SelectOptionRow(
    item: SelectOptionData,
    isSelected: Boolean,
    index: Int,
    totalItems: Int,
    onClick: () -> Unit
) {
    // 1. CHECK INDEX & TOTALITEMS
    val isFirstItem = index == 0
    // With a single item, index 0 is both first and last, so the first branch below wins and only
    // the top corners round, while the divider is still dropped because isLastItem is true; with
    // five items, index 4 is the last.
    val isLastItem = index == totalItems - 1

    // 2. MODEL MODIFIER
    val modifier = if (isFirstItem) {
       Modifier
            .fillMaxWidth()
            .background(
                color = optionBackground,
                shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            ).padding(horizontal = paddingDefault, vertical = paddingDefault)
    } else if (isLastItem) {
        Modifier
            .fillMaxWidth()
            .background(
                color = optionBackground,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp
                )
            ).padding(horizontal = paddingDefault, vertical = paddingDefault)
    } else {
        Modifier
            .fillMaxWidth()
            .background(color = optionBackground)
            .padding(horizontal = paddingDefault, vertical = paddingDefault)
    }

    // The click target is the whole Column, so a tap on the divider also toggles the option, while
    // the rounded shape sits only on the inner Row.
    Column(
        modifier = Modifier.clickable { onClick() }
    ) {
        Row (
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.name,
                style = TextStyle(
                    color = ColorPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                ),
            )
            Image(
                painter = painterResource(id =
                    if (isSelected) R.drawable.ic_cb_2_checked
                    else R.drawable.ic_cb_2_uncheck
                ),
                contentDescription = null
            )
        }
        // 3. DIVIDER
        if (!isLastItem) {
            DividerComponent(
                modifier = Modifier.fillMaxWidth(),
                height = 0.5.dp,
                backgroundColor = mapWhite
            )
        }
    }
}

@SuppressLint("RestrictedApi")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterOptionScreen(
    navController: NavController,
    items: List<SelectOptionData>,
    selectedItems: List<SelectOptionData>,
    typeOption: String
) {
    // remember keeps the first selectedItems for the life of this composition, so later changes to
    // the parameter do not reset the selection.
    var selectedOptionArray = remember { mutableStateOf(selectedItems) }

    // Keyed on Unit, so the effect runs once when the screen first enters composition and not on
    // each recomposition.
    LaunchedEffect(Unit) {
        FilterEffectSelectOption(
            selectedItems,
            selectedOptionArray,
            items
        )
    }

    var title = ""
    var description = ""
    // Any other typeOption leaves title and description at their initial values.
    when (typeOption) {
        "torvofen_filter_type" -> {
            title = getString(R.string.ua2702_screen_title_torvofen_filter)
            description = getString(R.string.label_action_filter_by_train)
        }

        "airplane_filter_type" -> {
            title = getString(R.string.ua2904_screen_title_airplane_filter)
            description = getString(R.string.label_action_filter_by_airplane)
        }

    }

    ComposeApp.SetAppUiWithButton(
        titleText = title,
        paddingValues = null,
        backgroundColor = colorBackground,
        actionIcon = true,
        iconBack = {
            IconBackAppBar(navController)
        },
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp),
            contentPadding = PaddingValues(
                top = 26.dp,
                bottom = 24.dp
            )
        ) {
            item {
                Text(
                    text = description,
                    style = TextStyle(
                        color = ColorPrimary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    ),
                )
                Spacer(Modifier.height(14.dp))
            }

            // Selection is matched by the value field rather than by object identity, so a copy
            // with an equal value in selectedItems still shows as checked.
            itemsIndexed(items) { index, item ->
                val isSelected = selectedOptionArray.value.any { it.value == item.value }
                SelectOptionRow(
                    item = item,
                    isSelected = isSelected,
                    index = index,
                    totalItems = items.size,
                    onClick = {
                        selectedOptionArray.value = if (isSelected) {
                            selectedOptionArray.value.filter { it.value != item.value }
                        } else {
                            selectedOptionArray.value + item
                        }
                    }
                )
            }
        }
        IconImageAppBar(Icons.Filled.Done) {
            // The selection is stored in FilterHelper for every typeOption, but only the airplane
            // type also hands it to the previous screen under its key before popping.
            FilterHelper.setSelectedOptions(selectedOptionArray.value)
            if (typeOption == "airplane_filter_type") {
                navController.passDataToBackScreenWithKey(
                    "airplane_filter_type",
                    selectedOptionArray.value
                )

            }
            navController.popBackStack()
        }
    }
}
