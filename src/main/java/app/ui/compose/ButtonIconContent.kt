/*
 * Draws row content through three calls in a fixed order: an image from the ic_mydata_save
 * drawable, D.d_2.b with a Modifier given 2f through c_2.n, and l3_2.b with the referenced string
 * in bold, sized by spToPacked(13) and coloured ColorPalette.textColor.
 */
package app.ui.compose

import U.*

import androidx.compose.foundation.layout.RowScope
import Q.l3_2
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.compose.theme.TransitComposables
import app.compose.theme.TransitResultUtils
import com.altezo.android.R
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier

class ButtonIconContent(private val textRef: Ref.ObjectRef<String>) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // If the changed bits masked with 0x11 equal 16 and composer.E() is true, only
        // composer.R() runs and none of the three calls is made.
        if ((changed and 0x11) == 16 && composer.E()) {
            composer.R()
        } else {
            TransitComposables.showImage(x0.c_2.M(R.drawable.ic_mydata_save, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(Modifier, 2f))
            // textRef.element is read at each call, so a value set on the reference later shows on
            // the next run.
            l3_2.b(
                textRef.element,
                null,
                ColorPalette.textColor,
                TransitResultUtils.spToPacked(13),
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                null,
                0L,
                2, false, 1, 0,
                null,
                null,
                composer,
                200064, 3120, 120786
            )
        }
    }
}
