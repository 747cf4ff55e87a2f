/*
 * Renders one clickable text control in one of three styles, picked by kind: 0 draws a TabItem, 1
 * a text button from UiHelpers, and any other value a selectable text chip from
 * TransitComposables. The text, enabled flag, click handler and modifier go straight to whichever
 * control is drawn; in the tab and chip styles, enabled is passed as the selected state instead.
 */
package app.alarm.ui

import U.*

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.theme.TransitComposables
import app.ui.UiHelpers
import androidx.compose.runtime.currentComposer

private class ActionButtonContent(
    val modifier: Modifier,
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val kind: Int,
) {
    /**
     * Takes the same values in a different order and always sets kind to 1, so every object built
     * through this constructor renders the text button.
     */
    constructor(
        changedFlags: Int,
        modifier: Modifier,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
    ) : this(modifier, text, enabled, onClick, changedFlags, 1)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                TabItem(
                    isSelected = enabled,
                    title = text,
                    onClick = onClick,
                    modifier = modifier,
                )
            }
            1 -> {
                UiHelpers.renderTextButton(
                    text = text,
                    enabled = enabled,
                    onClick = onClick,
                    modifier = modifier,
                )
            }
            else -> {
                TransitComposables.showSelectableTextChip(
                    text = text,
                    isSelected = enabled,
                    onClick = onClick,
                    modifier = modifier, composer = currentComposer, changed = 0,
                )
            }
        }
    }
}
