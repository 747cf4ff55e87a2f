/*
 * Composable lambda singleton that draws the right-arrow drawable as an image and never reads its
 * String argument.
 */
package app.route.compose

import app.compose.theme.TransitComposables
import com.altezo.android.R
import resources.PainterResources
import androidx.compose.runtime.Composer

object ArrowIconContent : (String, Composer, Int) -> Unit {
    override fun invoke(it: String, composer: Composer, changed: Int) {
        // If this check passes, the composer skips the group and the earlier image stays in place.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the painter and composer vary; every other argument is a fixed null, zero or
            // flag value.
            TransitComposables.showImage(
                PainterResources.painterResource(R.drawable.ic_arrow_right_v2, composer, 0),
                null,
                null,
                null,
                null,
                0.0f,
                null,
                composer,
                48,
                124
            )
        }
    }
}
