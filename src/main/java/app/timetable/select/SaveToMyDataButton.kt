package app.timetable.select

import U.*

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.color.AppTypography
import app.compose.color.ButtonTextColor
import com.altezo.android.R

/**
 * Content of the outlined "save to my data" button.
 */
internal fun SaveToMyDataButton(
    isSaved: Boolean
): @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_mydata_save),
        contentDescription = null,
        modifier = Modifier.padding(end = 4.dp),
        tint = Color.Yellow,
    )

    Text(
        text = if (isSaved) stringResource(id = R.string.keep) else stringResource(
            id = R.string.label_add_to_my_data
        ),
        color = ButtonTextColor,
        style = AppTypography.buttonLabel,
    )
}
