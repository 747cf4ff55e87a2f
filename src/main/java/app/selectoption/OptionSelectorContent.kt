/*
 * Builds a full-screen column with a station list and, below it, an optional confirm button. Item
 * clicks toggle options in a shared selection state. The button appears only while the query text
 * is non-empty, and it also uses that text as its label through OptionButtonText. Confirming
 * stores the selection in the previous back stack entry's saved state under the title key, then
 * pops back unless this is the root. The button's enabled flag and the label color both read the
 * same options state.
 */
package app.selectoption

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.text.ComposeUtils
import app.ui2.AppUiUtils
import app.history.MapConstants
import com.altezo.android.model.SelectOptionData
import kotlin.jvm.internal.Ref

class OptionSelectorContent(
    private val options: List<SelectOptionData>,
    private val queryRef: Ref.ObjectRef<String>,
    private val optionsState: MutableState<Collection<*>>,
    private val navController: NavController,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // Because the list has weight 1f, it takes all the height the optional button leaves, so
        // the button sits at the bottom.
        Column(modifier = Modifier.fillMaxSize()) {
            // Each click toggles membership: clicking A on {A, B} leaves {B}, and clicking C gives
            // {A, B, C}. A new collection is assigned, so the state change causes recomposition.
            AppUiUtils.StationListSection(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(MapConstants.listPadding),
                onItemSelected = { option: SelectOptionData ->
                    // toggle the option in the current selection
                    val selected = optionsState.value
                    optionsState.value = if (option in selected) selected - option else selected + option
                }
            )
            // When the query text is empty, no confirm button is shown, so this screen sends
            // nothing back.
            if (queryRef.element.length > 0) {
                // The selection is copied into an ArrayList so the saved state handle gets a
                // concrete list type. The button stays disabled, so nothing is sent, while the
                // selection is empty.
                Button(
                    onClick = {
                        // hand the selection back to the previous screen under the title key
                        navController.previousBackStackEntry?.savedStateHandle?.set(title, ArrayList(optionsState.value))
                        ComposeUtils.popIfNotRoot(navController)
                    },
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    enabled = optionsState.value.isNotEmpty(),
                    shape = RoundedCornerShape(8),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ColorPalette.buttonBackground,
                        disabledBackgroundColor = ColorPalette.disabledButtonBackground
                    ),
                    contentPadding = PaddingValues(12.dp),
                    content = { OptionButtonText(queryRef, optionsState)() }
                )
            }
        }
    }
}
