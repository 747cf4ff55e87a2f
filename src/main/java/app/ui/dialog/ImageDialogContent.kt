/*
 * Builds the body of an image dialog in one of two forms, chosen by a flag. AnnouncementContent
 * turns the flag on and puts the result in a 20.dp rounded Surface of the given width. Other
 * callers can use Annonymous directly with their own content. In the announcement form the content
 * lambda is ignored and size scales the picture. In the other form the content is shown in a
 * bottom sheet, and size becomes the gap below that sheet.
 */
package app.ui.dialog

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.component.BorderedButton
import app.ui.component.FilledButton
import common.noRippleClickable
import app.ui.theme.BackgroundColor
import app.ui.theme.DividerColor
import app.ui.theme.PrimaryColor
import app.ui.theme.TextPrimaryColor
import com.altezo.android.R

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun AnnouncementContent(width: Dp, onLearnMoreClick: () -> Unit, onCloseClick: () -> Unit) {
    Surface(
        modifier = Modifier.width(width),
        shape = RoundedCornerShape(20.dp),
        color = BackgroundColor,
        elevation = 0.dp,
    ) {
        Annonymous(
            isAnnouncement = true,
            size = width,
            onClick = onLearnMoreClick,
            onCloseClick = onCloseClick,
            content = {},
        )
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
internal fun Annonymous(
    content: @Composable () -> Unit,
    size: Dp,
    isAnnouncement: Boolean,
    onClick: () -> Unit,
    onCloseClick: () -> Unit = {},
) {
    // Announcement layout puts the picture on top, then a filled learn-more button wired to
    // onClick and a bordered close button wired to onCloseClick. Spacers of 16.dp, 8.dp and 16.dp
    // sit between and below them.
    if (isAnnouncement) {
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            // The height is size times 0.9235474, so a 300.dp width gives an image about 277.dp
            // tall. It stays proportional to whatever width is passed in.
            Image(
                painter = painterResource(R.drawable.cp_msg_img),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(size * 0.9235474f),
            )
            Spacer(modifier = Modifier.height(16.dp))
            FilledButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.label_learn_more),
                backgroundColor = PrimaryColor,
                textColor = BackgroundColor,
                fontSize = 15.sp,
                onClick = onClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
            BorderedButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                text = stringResource(R.string.close),
                backgroundColor = BackgroundColor,
                borderColor = DividerColor,
                textColor = TextPrimaryColor,
                fontSize = 15.sp,
                onClick = onCloseClick,
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    } else {
        // This outer box fills the screen and calls onClick on any tap that reaches it, so it acts
        // as the backdrop. onCloseClick is not used in this branch.
        Box(
            modifier = Modifier.fillMaxSize().noRippleClickable { onClick() },
            contentAlignment = Alignment.TopStart,
        ) {
            // The sheet is pinned to the bottom centre and lifted by size; for example, a size of
            // 56.dp leaves 56.dp of backdrop below it. Only its top corners are rounded.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = size)
                    .wrapContentHeight()
                    .background(color = BackgroundColor, shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                    // Swallows taps so they do not reach the dismissing backdrop
                    .noRippleClickable {},
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}
