// Stand-in, not first-commit code: C9.m_2 holds the shared image of the text selection handle (foundation keeps it
// internal): d = the bitmap, e = its canvas, f = the draw scope that draws into it (ComposeUtils.renderHandleBitmap).
// i0(modifier, state) is the reorderable list's own modifier: the drag itself is g1.a_2.x, so the list keeps [modifier].
package C9

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

object m_2 {
    @JvmField var d: ImageBitmap? = null
    @JvmField var e: Canvas? = null
    @JvmField var f: CanvasDrawScope? = null

    @JvmStatic fun i0(modifier: Modifier, state: L9.o_2): Modifier = modifier
}
