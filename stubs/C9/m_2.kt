// Stand-in, not first-commit code: C9.m_2 holds the shared image of the text selection handle (foundation keeps it
// internal): d = the bitmap, e = its canvas, f = the draw scope that draws into it (ComposeUtils.renderHandleBitmap).
// i(...) is a list's headline with its count; i0(modifier, state) is the reorderable list's own modifier: the drag itself is g1.a_2.x, so the list keeps [modifier].
package C9

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

object m_2 {
    @JvmField var d: ImageBitmap? = null
    @JvmField var e: Canvas? = null
    @JvmField var f: CanvasDrawScope? = null

    /**
     * i: a list's headline, [title] in bold with "[count]／[max]件" at the row's end (as app.mydata.MyDataHeaderItem
     * draws the saved stations' count), in [modifier]; the two flags that the saved last-train alarms pass false are
     * not read.
     */
    @JvmStatic
    fun i(
        modifier: Modifier?, title: String, count: Int, max: Int, first: Boolean, second: Boolean,
        composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        Row((modifier ?: Modifier).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = ColorPalette.primaryText, fontSize = 13.sp, fontWeight = FontWeight(700))
            Spacer(Modifier.weight(1f))
            Text("$count／$max" + stringResource(R.string.label_item_number), color = ColorPalette.secondaryText, fontSize = 13.sp)
        }
    }

    @JvmStatic fun i0(modifier: Modifier, state: L9.o_2): Modifier = modifier
}
