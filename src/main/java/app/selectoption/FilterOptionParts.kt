package app.selectoption

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavController
import com.altezo.android.model.SelectOptionData

/** The options last confirmed on the filter screen (FilterOptionScreen's done action keeps them here). */
object FilterHelper {
    var selectedOptions: List<SelectOptionData> = emptyList()
        private set

    fun setSelectedOptions(options: List<SelectOptionData>) {
        selectedOptions = options
    }
}

/**
 * The filter screen's first effect: a selection that holds the "all" option (value "-1") stands for every option,
 * so every row starts checked.
 */
suspend fun FilterEffectSelectOption(
    selectedItems: List<SelectOptionData>,
    selectedOptionArray: MutableState<List<SelectOptionData>>,
    items: List<SelectOptionData>
) {
    if (selectedItems.any { it.value == "-1" }) {
        selectedOptionArray.value = items
    }
}

/** Hands [value] to the previous screen under [key] (its back stack entry's saved state). */
fun NavController.passDataToBackScreenWithKey(key: String, value: Any?) {
    previousBackStackEntry?.savedStateHandle?.set(key, value)
}

/** The top bar's back button: back to the previous screen. */
@Composable
fun IconBackAppBar(navController: NavController) {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}

/** A top bar action button showing [icon]. */
@Composable
fun IconImageAppBar(icon: ImageVector, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(icon, contentDescription = null)
    }
}
