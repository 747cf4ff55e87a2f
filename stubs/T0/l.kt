// Glue, not first-commit code: T0.e_2, the restore half of a saver or a fading graphics layer block.
package T0

/** T0.e_2: the restore half of a saver, as the function it wraps. */
fun e_2(restore: (Any) -> Any?, kind: Int): (Any) -> Any? = restore

/** T0.e_2(alpha, 21): a graphics layer block that sets the layer's alpha from [alpha] (a Crossfade's fade). */
fun e_2(alpha: androidx.compose.runtime.State<Float>, kind: Int): (Any?) -> Unit =
    { (it as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = alpha.value }
