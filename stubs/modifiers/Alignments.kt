// Glue, not first-commit code: modifiers.Alignments are Compose UI's Alignment values under the names lowered code
// reads them by: the layouts' defaults (forRow = Top, forColumn = Start, forBox = TopStart), forOverlay = TopCenter.
package modifiers

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val center: Alignment = Alignment.Center
    @JvmField val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val forRow: Alignment.Vertical = Alignment.Top
    @JvmField val forColumn: Alignment.Horizontal = Alignment.Start
    @JvmField val forBox: Alignment = Alignment.TopStart
    @JvmField val forOverlay: Alignment = Alignment.TopCenter
}
