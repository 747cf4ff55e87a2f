/*
 * Returns the lazy-list item lambda for the toggle row, which renders CommuteToggleContent with
 * the three flags and host inside c_2.a(0f, 0f).
 */
package app.commute.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.bumptech.glide.c_2
import settings.CommuteSettingHost

fun CommuteToggleItem(
    disabled: Boolean,
    enabled: Boolean,
    isVisible: Boolean,
    viewModel: CommuteSettingHost,
): @Composable LazyItemScope.() -> Unit = {
    c_2.a(0.0f, 0.0f) { CommuteToggleContent(disabled, enabled, isVisible, viewModel) }
}
