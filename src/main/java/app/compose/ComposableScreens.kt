/*
 * Builds the station list's rows and an icon chip as static methods that take a composer and
 * changed value and run their Compose body through composer.call. stationPayloadCard and
 * stationCard both draw through the private stationLine, and differ in the modifier they build: a
 * swipe offset with a plain tap, or a tap plus long press. stationRow wraps stationCard in a
 * Column and adds an optional divider. Leading and trailing contents are plain (Composer, Int)
 * functions, called inside stationLine's Row.
 */
package app.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.altezo.android.model.StationDTO
import lowered.call

// The station list's cards and chips (app/selectstation restart lambdas), in the form of
// their argument lists. Leading and trailing contents are lowered composables, run on the current composer.

private val selectedColor = Color(0xFFE8F0FE)

object ComposableScreens {
    /** A rounded chip with an icon and a label; a tap runs [click]. */
    @JvmStatic
    fun labelChip(iconResId: Int, changed: Int, composer: Composer, modifier: Modifier, label: String, click: () -> Unit) =
        composer.call(changed) {
            // Clip comes before background and clickable, so the grey fill and the tap feedback
            // both stay inside the 16 dp rounded corners. Padding comes last, so the padded area
            // can be tapped too.
            Row(
                modifier.clip(RoundedCornerShape(16.dp)).background(Color(0xFFEFEFEF)).clickable(onClick = click)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is drawn at a fixed 16 dp with a null content description.
                Image(painterResource(iconResId), null, Modifier.size(16.dp))
                Text(label, Modifier.padding(start = 4.dp))
            }
        }

    // This is the row body shared by the cards. The caller's modifier goes first, so any offset or
    // click handler it carries wraps the whole full-width, coloured, padded row.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun stationLine(
        item: StationDTO, modifier: Modifier, iconRes: Int?, isSelected: Boolean,
        leadingContent: (Composer, Int) -> Unit, trailingContent: (Composer, Int) -> Unit,
    ) {
        // Selected rows use selectedColor and all others are white. Background is set before
        // padding, so the colour also fills the padded edges.
        Row(
            modifier.fillMaxWidth().background(if (isSelected) selectedColor else Color.White).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both contents run on currentComposer with changed 0 inside this Row, so they lay out
            // as the row's first and last children.
            leadingContent(currentComposer, 0)
            // Without iconRes no image is drawn, and the name follows the leading content
            // directly.
            if (iconRes != null) Image(painterResource(iconRes), null, Modifier.size(20.dp).padding(end = 4.dp))
            // weight(1f) gives the name the space the other children leave, which pushes the
            // trailing content to the end. A null font weight keeps the default when the row is
            // not selected.
            Text(item.nameFinal, Modifier.weight(1f), fontWeight = if (isSelected) FontWeight.Bold else null)
            trailingContent(currentComposer, 0)
        }
    }

    /** A station card moved by its swipe offset; a tap runs [onClick]. */
    @JvmStatic
    fun stationPayloadCard(
        data: StationDTO, modifier: Modifier, iconRes: Int?, index: Int, swipeOffset: Float, isSelected: Boolean,
        onClick: () -> Unit, leadingContent: (Composer, Int) -> Unit, trailingContent: (Composer, Int) -> Unit,
        composer: Composer, changed: Int,
    ) = composer.call(changed) {
        // swipeOffset is read as dp, so 24f shifts the card 24 dp to the right. Offset is applied
        // before clickable, so the tap area moves with the card.
        stationLine(data, modifier.offset(x = swipeOffset.dp).clickable(onClick = onClick), iconRes, isSelected, leadingContent, trailingContent)
    }

    /** A station card: tap opens, long press starts editing; in edit mode a tap does not open. */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun stationCard(
        item: StationDTO, onClick: () -> Unit, onLongClick: () -> Unit, iconRes: Int, index: Int, isSelected: Boolean,
        isEditMode: Boolean, leadingContent: (Composer, Int) -> Unit, trailingContent: (Composer, Int) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.call(changed) {
        // Builds its own modifier. In edit mode a tap does nothing, while a long press runs
        // onLongClick in either mode.
        stationLine(
            item, Modifier.combinedClickable(onLongClick = onLongClick, onClick = { if (!isEditMode) onClick() }),
            iconRes, isSelected, leadingContent, trailingContent,
        )
    }

    /** The same as a list row, with a divider under it when [showDivider]. */
    @JvmStatic
    fun stationRow(
        item: StationDTO, onClick: () -> Unit, onLongClick: () -> Unit, iconRes: Int, index: Int, isSelected: Boolean,
        isEditMode: Boolean, showDivider: Boolean, leadingContent: (Composer, Int) -> Unit, trailingContent: (Composer, Int) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.call(changed) {
        Column {
            // Calls stationCard directly with currentComposer and changed 0, and passes defaults
            // through unchanged.
            stationCard(item, onClick, onLongClick, iconRes, index, isSelected, isEditMode, leadingContent, trailingContent, currentComposer, 0, defaults)
            // The divider sits under the card, outside its clickable area.
            if (showDivider) HorizontalDivider()
        }
    }
}
