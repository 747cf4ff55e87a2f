// Forwarding object, not first-commit code: androidx.compose.ui.layout.a_2.e(modifier, block) stands for
// Modifier.onGloballyPositioned(block) under its shortened name.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

object a_2 {
    /** d(modifier, block) = Modifier.onSizeChanged(block) (the size given as the boxed IntSize). */
    @JvmStatic
    fun d(modifier: Modifier, onSizeChanged: (Any?) -> Unit): Modifier = modifier.onSizeChanged { onSizeChanged(it) }

    @JvmStatic
    fun e(modifier: Modifier, onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
        modifier.onGloballyPositioned(onGloballyPositioned)
}
