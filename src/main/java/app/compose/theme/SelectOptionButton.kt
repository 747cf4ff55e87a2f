package app.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A search form's option field (its caller: the airplane tab's airline row, TransitConditionItem): the
 * chosen option's [text]; a tap opens the choice ([onClick]).
 */
@Composable
fun SelectOptionButton(modifier: Modifier, text: String, padding: Float, onClick: () -> Any?) {
    Text(
        text, modifier.background(Color.White).clickable { onClick() }.padding(horizontal = padding.dp, vertical = 8.dp),
        fontSize = 15.sp,
    )
}
