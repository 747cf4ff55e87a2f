/*
 * Holds two composable bodies and exposes them as ready-made lambdas: a bold save label for a row,
 * and a message box for a lazy list item when no data is registered. Which body runs depends on
 * the receiver scope that each companion lambda is typed with.
 */
package app.mydata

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import app.components.EmptyDataMessage as renderTitleWithSubtitles
import theme.BaseColor

class SaveButtonContent(private val kind: Int) {

    /**
     * RowScope overload, resolved when the caller's receiver is a RowScope, as in SAVE_BUTTON and
     * SAVE_BUTTON_FALLBACK.
     */
    @Composable
    private fun RowScope.content() {
        //　保存ボタン
        Text(
            text = stringResource(R.string.label_action_save_spot_name_update),
            color = BaseColor,
            fontSize = 15.sp,
            fontWeight = FontWeight(700),
            modifier = Modifier.padding(8.dp)
        )
    }

    /**
     * LazyItemScope overload, used by EMPTY_LIST_ITEM; the message sits on a BaseColor background
     * with corners rounded at 12 percent.
     */
    @Composable
    private fun LazyItemScope.content() {
        // 登録データなしの表示
        Column(
            modifier = Modifier.background(
                BaseColor,
                RoundedCornerShape(12)
            ),
        ) {
            // Through the import alias this calls EmptyDataMessage, passing a null modifier, a
            // title and two subtitle lines.
            renderTitleWithSubtitles(
                modifier = null,
                title = stringResource(R.string.label_no_registered_data),
                subtitle = stringResource(R.string.label_edit_mode_click_history),
                subtitle2 = stringResource(R.string.label_click_icon_to_register)
            )
        }
    }

    companion object {
        /**
         * Each lambda creates a new instance every time it runs; both RowScope lambdas render the
         * same save label.
         */
        val SAVE_BUTTON: @Composable RowScope.() -> Unit = { with(SaveButtonContent(0)) { content() } }
        val EMPTY_LIST_ITEM: @Composable LazyItemScope.() -> Unit =
            { with(SaveButtonContent(1)) { content() } }
        val SAVE_BUTTON_FALLBACK: @Composable RowScope.() -> Unit =
            { with(SaveButtonContent(2)) { content() } }
    }
}
