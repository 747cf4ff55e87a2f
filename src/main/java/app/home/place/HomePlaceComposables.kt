package app.home.place

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R

/** The home place page's fixed composables (for HomePlaceContent): the delete button's label. */
internal object HomePlaceComposables {
    val deleteButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.label_action_delete), color = ColorPalette.deleteButtonColor, fontSize = 15.sp)
    }
}
