package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

/** A small note under a section (such as which devices get no push), set [topPadding] dp below what is above it. */
@Composable
fun NoticeText(modifier: Modifier, text: String, topPadding: Int) {
    Text(text, modifier.padding(top = topPadding.dp), color = ColorPalette.noteText, fontSize = 12.sp, lineHeight = 18.sp)
}

/** The string resource [id], formatted with [args]: called as String.uiString(id = R.string.x) or String.uiString(R.string.x, "5"). */
@Composable
fun String.Companion.uiString(id: Int, vararg args: Any): String = stringResource(id, *args)
