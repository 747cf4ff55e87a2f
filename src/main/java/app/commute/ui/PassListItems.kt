/*
 * Defines ready-made item content for lazy lists: fixed-height spacers, a padded notice, and a
 * card-styled empty-state message. Each value is a composable lambda with a LazyItemScope
 * receiver, so a list builder can pass it straight in as an item's content without wrapping it in
 * another lambda.
 */
package app.commute.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.components.NoticeText
import com.altezo.android.R

/**
 * Insets the notice 12dp from both horizontal edges; the third argument is passed through to
 * NoticeText unchanged.
 */
internal val NO_PUSH_NOTICE: @Composable LazyItemScope.() -> Unit = {
    NoticeText(
        Modifier.padding(horizontal = 12.dp),
        stringResource(R.string.msg_no_push_send_to_device_supported_2),
        8
    )
}
internal val SPACER_50: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(50.dp))
}
/**
 * Emits a 12dp gap and then calls c_2.a with SECTION_BODY, so the spacing and that call always
 * appear together in this order.
 */
internal val ICON_SPACER: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
    com.bumptech.glide.c_2.a(0f, 0f, SECTION_BODY)
}
/**
 * Produces exactly the same 24dp gap as SPACER_24 but is a separate value.
 */
internal val SPACER_24_ALT: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
internal val SPACER_24: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
}
internal val SPACER_25: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(25.dp))
}
internal val SPACER_12: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(12.dp))
}
/**
 * Modifier order sets the layout: the first horizontal padding comes before the background, so the
 * card is inset 16dp from each screen edge. The vertical padding comes after the background, so it
 * sits inside the card and leaves 16dp of card colour above and below the centred text.
 */
internal val EMPTY_COMMUTER_MESSAGE: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.message_commuter_empty),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(ColorPalette.cardBackground, RoundedCornerShape(8.dp))
            .padding(vertical = 16.dp),
        style = TextStyle(
            color = ColorPalette.textSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
        )
    )
}
