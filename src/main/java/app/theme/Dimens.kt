package app.theme

import androidx.compose.ui.unit.dp

/** Sizes of the alarm screens' layout. */
object Dimens {
    /** The side padding of a screen's header block. */
    val HeaderHorizontalPadding = 16.dp
}
