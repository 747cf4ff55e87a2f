// Alias, not first-commit code: T0.l is Compose's FontWeight under its shortened name (T0.l(400) = FontWeight(400));
// its shortened constants T0.l.c / f / e / h / j are extensions in stubs/U/FontWeights.kt (import U.*).
package T0

typealias l = androidx.compose.ui.text.font.FontWeight

/** T0.e_2: the restore half of a saver, as the function it wraps. */
fun e_2(restore: (Any) -> Any?, kind: Int): (Any) -> Any? = restore

/** T0.e_2(alpha, 21): a graphics layer block that sets the layer's alpha from [alpha] (a Crossfade's fade). */
fun e_2(alpha: androidx.compose.runtime.State<Float>, kind: Int): (Any?) -> Unit =
    { (it as androidx.compose.ui.graphics.GraphicsLayerScope).alpha = alpha.value }
