// Stand-in, not first-commit code: s4.j_2 is lottie-compose's draw step of LottieAnimation under its shortened name:
// it hands the current progress to the drawable of the composition (o4.j_2, which renders nothing here) and records
// the composition shown in [compositionState].
@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")

package s4

import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale

fun j_2(
    composition: o4.a_2, contentScale: ContentScale?, alignment: Alignment?, matrix: Matrix, drawable: o4.j_2,
    mergePaths: Boolean, renderMode: Int, asyncUpdates: Int, fontMap: Map<*, *>?, outlineMasks: Boolean,
    applyOpacity: Boolean, maintainBounds: Boolean, clipToBounds: Boolean, progress: () -> Float,
    compositionState: State<Any?>,
): DrawScope.() -> Unit = {
    (compositionState as MutableState<Any?>).value = composition
    drawable.progress = progress()
}
