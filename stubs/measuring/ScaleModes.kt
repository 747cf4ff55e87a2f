// Glue, not first-commit code: measuring.ScaleModes.background is the ContentScale of a background image that fills
// its box's width (ContentScale.FillWidth).
package measuring

import androidx.compose.ui.layout.ContentScale

object ScaleModes {
    @JvmField val background: ContentScale = ContentScale.FillWidth
}
