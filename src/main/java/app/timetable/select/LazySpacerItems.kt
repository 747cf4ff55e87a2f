/*
 * Holds fixed composable lambdas, each an extension on LazyItemScope, that serve as the content of
 * single lazy-list items. Each entry does one of three things: emits a Spacer sized by passing
 * Modifier and an integer to c_2.e, passes 0f, 0f and a ProgressContents or ImageContents value to
 * c_2.a, or calls a UiHelpers render function. Entries share no state. Each lambda is stored once
 * in the object, so callers reuse the same instance.
 */
package app.timetable.select

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import app.ui.divider.Divider
import app.ui.spacer.Spacer

// Fixed content for single item {} entries of the lazy list.
internal object LazySpacerItems {

    /**
     * Spacer entries differ only in the integer passed with Modifier to c_2.e: here it is 50, and
     * the other entries use 24, 16, 12 and 8.
     */
    val spacer50: @Composable
    LazyItemScope.() -> Unit =
        {
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 50))
        }

    /**
     * Despite the val's name, this entry only emits what UiHelpers.renderLogoSection renders.
     */
    val textPlaceholder: @Composable
    LazyItemScope.() -> Unit =
        {
            UiHelpers.renderLogoSection()
        }

    val circularProgress: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ProgressContents.circular)
        }

    /**
     * Emits only what UiHelpers.renderDivider renders and has no empty-state content of its own.
     */
    val emptyState: @Composable
    LazyItemScope.() -> Unit =
        {
            UiHelpers.renderDivider()
        }

    /**
     * The progress content comes first and the 8 spacer follows it inside the same item.
     */
    val progressWithSpacer8: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ProgressContents.aboveSpacer8)
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 8))
        }

    val progressPlain: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ProgressContents.plain)
        }

    /**
     * Emits a 16 spacer, a divider of thickness 1 in ColorPalette.Divider, then a 12 spacer, so
     * there is 4 more space above the divider than below it.
     */
    val dividerWithSpacing: @Composable
    LazyItemScope.() -> Unit =
        {
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 16))
            Divider(color = ColorPalette.Divider, thickness = 1)
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 12))
        }

    val iconImage: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ImageContents.icon)
        }

    /**
     * Renders the same sequence as dividerWithSpacing, but as a separate lambda, so editing one
     * leaves the other unchanged.
     */
    val dividerWithSpacingAlt: @Composable
    LazyItemScope.() -> Unit =
        {
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 16))
            Divider(color = ColorPalette.Divider, thickness = 1)
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 12))
        }

    val imageItem: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ImageContents.standalone)
        }

    val spacer16: @Composable
    LazyItemScope.() -> Unit =
        {
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 16))
        }

    /**
     * Uses the same image-then-spacer order as imageWithSpacer8, with 12 in place of 8.
     */
    val imageWithSpacer12: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ImageContents.aboveSpacer12)
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 12))
        }

    val imagePlain: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ImageContents.plain)
        }

    val spacer24: @Composable
    LazyItemScope.() -> Unit =
        {
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 24))
        }

    val imageWithSpacer8: @Composable
    LazyItemScope.() -> Unit =
        {
            com.bumptech.glide.c_2.a(0f, 0f, ImageContents.aboveSpacer8)
            Spacer(androidx.compose.foundation.layout.c_2.e(Modifier, 8))
        }
}
