package com.bumptech.glide

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.compose.theme.SelectOptionButton

/**
 * An option field with a hint under it (its caller: TransitConditionItem's Torvofen train row): the
 * option field ([SelectOptionButton]) and the [hint] text.
 */
@Composable
fun SelectOptionHintButton(modifier: Modifier, text: String, hint: String, padding: Float, onClick: () -> Any?) {
    Column(modifier) {
        SelectOptionButton(Modifier, text, padding, onClick)
        Text(hint, fontSize = 11.sp)
    }
}
