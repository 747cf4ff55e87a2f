package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette

/** The "nothing saved yet" message: [title] in bold over the two hints [subtitle] and [subtitle2]. */
@Composable
fun EmptyDataMessage(modifier: Modifier?, title: String, subtitle: String, subtitle2: String) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
        Text(title, Modifier.fillMaxWidth(), color = ColorPalette.text, fontSize = 15.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(subtitle, Modifier.fillMaxWidth().padding(top = 8.dp), color = ColorPalette.text, fontSize = 13.sp, textAlign = TextAlign.Center)
        Text(subtitle2, Modifier.fillMaxWidth().padding(top = 4.dp), color = ColorPalette.text, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
