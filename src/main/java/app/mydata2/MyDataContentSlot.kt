/*
 * Holds two fixed composable slot lambdas. One is a lazy-list item showing an empty-data message
 * inside a white card with 12dp rounded corners. The other is white bold 15sp text for content
 * laid out in a row.
 */
package app.mydata2

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.EmptyDataMessage
import app.compose.resources.UiComponents
import com.altezo.android.R

object MyDataContentSlot {

    val emptyInstance: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.background(Color.White, RoundedCornerShape(12.dp))) {
            // Three string resources are resolved on each composition and passed after a leading
            // null argument, in the order shown.
            EmptyDataMessage(
                null,
                UiComponents.stringResource(R.string.label_no_registered_data),
                UiComponents.stringResource(R.string.text_mydata_empty_1),
                UiComponents.stringResource(R.string.text_mydata_empty_2)
            )
        }
    }

    /**
     * Written for a RowScope receiver, so it can only be placed inside a row-based slot; it draws
     * text only and handles no clicks itself.
     */
    val saveButtonInstance: @Composable RowScope.() -> Unit = {
        Text(
            text = UiComponents.stringResource(R.string.label_action_save_spot_name_update),
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight(700)
        )
    }
}
