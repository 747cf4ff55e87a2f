/*
 * Returns the lazy-list item lambda for the title row, which renders BookmarkItemContent with the
 * given flags, title and host inside c_2.a(0f, 0f).
 */
package app.commute.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.bumptech.glide.c_2
import settings.CommuteSettingHost

fun CommuteTitleItem(
    isEnabled: Boolean,
    editMode: Boolean,
    title: String,
    viewModel: CommuteSettingHost,
): @Composable LazyItemScope.() -> Unit = {
    c_2.a(0.0f, 0.0f) { BookmarkItemContent(isEnabled, editMode, title, viewModel) }
}
