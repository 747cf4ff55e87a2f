package app.ui.compose

import D.C0
import Q.l3_2
import app.compose.color.ColorPalette
import app.compose.theme.TransitComposables
import app.compose.theme.TransitResultUtils
import com.altezo.android.R
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

class ButtonIconContent(private val textRef: Ref.ObjectRef<String>) : (C0, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(scope: C0, composer: androidx.compose.runtime.Composer, changed: Int) {
        // Bits 0x11 equal 16 means no parameter changed; if the composer also allows skipping, the
        // body is skipped and R is called instead.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).E()) {
            (composer as androidx.compose.runtime.Composer).R()
        } else {
            // The icon is drawn first, then a 2f spacer, then the label text, so they appear in
            // that order.
            TransitComposables.showIconImage(x0.c_2.M(R.drawable.ic_mydata_save, composer, 0), null, null, null, null, 0.0f, null, composer, 48, 124)
            D.d_2.b(composer, androidx.compose.ui.Modifier.width((2f).dp))
            // The text is read from textRef when this runs, so a later change to element shows at
            // the next recomposition.
            l3_2.b(
                textRef.element,
                null,
                ColorPalette.textColor,
                TransitResultUtils.spToPacked(13),
                null,
                T0.l.f,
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
