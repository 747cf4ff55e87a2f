/*
 * Builds a section's title block: an optional divider, then a row with the bold title and the
 * direction text, then an optional secondary-coloured subtitle. The content runs inside
 * composer.call with the caller's changed flags, and the composer must not be null or the !!
 * throws.
 */
package app.state

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import lowered.call

/** Section titles that ComposableContentLambda (kind 0) names; plain. */
object SectionComposables {
    /** A line's title over its direction ("for ..."), with [subtitle] under it; [showDivider] draws a rule above. */
    @JvmStatic
    fun DirectionLineTitle(title: String, subtitle: String?, direction: String, showDivider: Boolean, composer: Composer?, changed: Int) =
        composer!!.call(changed) {
            Column(Modifier.fillMaxWidth()) {
                if (showDivider) Divider()
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // Weight 1f gives the title all width left after the direction text, so the
                    // direction always sits at the row's trailing edge.
                    Text(title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    Text(direction, color = ColorPalette.TextSecondary)
                }
                // Null and empty subtitles both skip this Text, so no blank padded line is drawn
                // under the row.
                if (!subtitle.isNullOrEmpty()) Text(subtitle, Modifier.padding(horizontal = 16.dp), color = ColorPalette.TextSecondary)
            }
        }
}
