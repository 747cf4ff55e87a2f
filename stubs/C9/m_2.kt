// Stand-in, not first-commit code: C9.m_2 holds the shared image of the text selection handle (foundation keeps it
// internal): d = the bitmap, e = its canvas, f = the draw scope that draws into it (ComposeUtils.renderHandleBitmap).
package C9

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

object m_2 {
    @JvmField var d: ImageBitmap? = null
    @JvmField var e: Canvas? = null
    @JvmField var f: CanvasDrawScope? = null
}
