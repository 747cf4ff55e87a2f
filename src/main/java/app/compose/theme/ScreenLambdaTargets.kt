package app.compose.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.GroupSettingCellDTO
import lowered.call

// Lowered composables that only the restart lambda app.torvofen.fare.ComposableScreenLambda names (variants 5 to 7):
// each plain, from its arguments.

/** A setting row: [label], then the group's current choice; a tap hands [index] and the group on. */
fun ComposeScreens.GroupSettingCell(
    label: String, index: Int, group: GroupSettingCellDTO?, onSelected: kotlin.jvm.functions.Function2<Any?, Any?, Unit>, composer: Composer, changed: Int,
) = composer.call(changed) {
    Column(Modifier.fillMaxWidth().clickable { onSelected.invoke(index, group) }.padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(label)
        (group?.sub ?: group?.main)?.let { Text(it, fontSize = 13.sp) }
    }
}

/** The school level field: the chosen level ([selected] when given, else the option at [index]); a tap opens the choice. */
fun ComposeScreens.SchoolLevelSelector(
    selected: List<Any?>?, options: List<Any?>, index: Int, onClick: kotlin.jvm.functions.Function0<Unit>, composer: Composer, changed: Int,
) = composer.call(changed) {
    val chosen = selected?.getOrNull(index) ?: options.getOrNull(index)
    Text(chosen?.toString().orEmpty(), Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp))
}

object SchoolLevelContent {
    /** The school level choice: one radio row per item ([selectedIndex] checked); a row hands its index on, close dismisses. */
    @JvmStatic
    fun SchoolLevelDialog(
        selectedIndex: Int, items: List<Any?>, onSelect: kotlin.jvm.functions.Function1<Any?, Unit>, onDismiss: kotlin.jvm.functions.Function0<Unit>, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = { TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.close)) } },
            text = {
                Column {
                    items.forEachIndexed { i, item ->
                        Row(Modifier.fillMaxWidth().clickable { onSelect.invoke(i) }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(i == selectedIndex, { onSelect.invoke(i) })
                            Text(item?.toString().orEmpty())
                        }
                    }
                }
            },
        )
    }
}
