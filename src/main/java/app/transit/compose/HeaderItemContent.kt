/*
 * Draws a list item made of a spacer, with its height taken from MapConstants, and the attention
 * board below it.
 */
package app.transit.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.compose.theme.TransitComposables
import app.history.MapConstants

/**
 * Callers use this object like a function, as HeaderItemContent(this), from inside a lazy item
 * block.
 */
object HeaderItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column {
            Spacer(
                Modifier.height(
                    MapConstants.spacerHeight
                )
            )
            // The attention board is drawn inside the same column, directly under the spacer.
            TransitComposables.showAttentionBoard(currentComposer, 0);
        }
    }
}
