package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bumptech.glide.d_2

/** An empty history list's block: the title [titleRes] and the hint [messageRes] (the empty-history block, d_2.l). */
@Composable
fun EmptyHistoryMessage(titleRes: Int, messageRes: Int) =
    d_2.l(text2 = stringResource(titleRes), text3 = stringResource(messageRes))
