package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.model.TorvofenTimetableDataSave
import lowered.call

/**
 * One row of a saved-search list (its caller: ItemListRenderer, which lists the saved
 * airplane and Torvofen timetables and the spots): [title] over [subtitle], the whole row clickable, a divider
 * under every row but the last of [size].
 */
@Composable
fun SavedSearchRow(title: String, subtitle: String?, index: Int, size: Int, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(title, fontSize = 15.sp)
        if (!subtitle.isNullOrEmpty()) Text(subtitle, fontSize = 12.sp, color = Color(0xFF666666))
    }
    if (index < size - 1) HorizontalDivider()
}

/** c_2.g: a saved Torvofen timetable's row (line and train, then departure to arrival); a click hands it on. */
fun c_2.g(save: TorvofenTimetableDataSave, index: Int, size: Int, onClick: (Any?) -> Unit, composer: Composer, changed: Int) =
    composer.call(changed) {
        SavedSearchRow(save.torvofenName, save.departure.name + " → " + save.arrival.name, index, size) { onClick(save) }
    }
