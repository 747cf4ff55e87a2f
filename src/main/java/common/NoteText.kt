package common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import colors.ColorTextGray

/** A small grey note under a form's rows (e.g. that pushes need a supported device). */
@Composable
fun NoteText(modifier: Modifier, text: String) {
    Text(text = text, modifier = modifier, color = ColorTextGray, fontSize = 12.sp)
}
