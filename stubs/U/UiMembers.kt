// Glue, not first-commit code: minified members of Compose UI, foundation and Navigation types as the first commit's
// lowered code calls them, forwarding to the served libraries' real members (callers import U.*). The mapping is
// the one in docs/shortened-names.tsv.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ILLEGAL_RESTRICTED_SUSPENDING_FUNCTION_CALL")

package U

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavController

/** modifier.g(other) = then(other). */
fun Modifier.g(other: Modifier): Modifier = then(other)

val TextFieldValue.a_4: AnnotatedString get() = annotatedString
val TextFieldValue.b: TextRange get() = selection
val AnnotatedString.a: String get() = text

fun Density.b(): Float = density
fun Density.c0(): Float = fontScale
val Density.a: Float get() = density

/** H0(block) = awaitPointerEventScope(block). */
suspend fun <R> PointerInputScope.H0(block: suspend AwaitPointerEventScope.() -> R): R = awaitPointerEventScope(block)
/** f.s.a: the changes of the scope's current event. */
val AwaitPointerEventScope.f: AwaitPointerEventScope get() = this
val AwaitPointerEventScope.s: PointerEvent get() = currentEvent
val PointerEvent.a: List<PointerInputChange> get() = changes
/** a(pass) = awaitPointerEvent(pass); on Density (the scope's supertype) so that a plain suspend function that is handed
 *  the scope may call it, as the compiled first commit does. */
suspend fun Density.a(pass: PointerEventPass): PointerEvent = (this as AwaitPointerEventScope).awaitPointerEvent(pass)
val PointerInputChange.d: Boolean get() = pressed

/** NavController: s() = popBackStack(); u(route, inclusive, saveState) = popBackStack(route, ...); c() = whether an
 *  entry is current after the pop (what the navigation library's pop reports after dispatching the change). */
fun NavController.s(): Boolean = popBackStack()
fun NavController.u(route: String, inclusive: Boolean, saveState: Boolean): Boolean = popBackStack(route, inclusive, saveState)
fun NavController.c(): Boolean = currentBackStackEntry != null
/** p(route, options) = navigate(route) with the options builder (e.g. navigation.NavBuilderAction). */
fun NavController.p(route: String, options: (androidx.navigation.NavOptionsBuilder) -> Any?) = navigate(route) { options(this) }

/** CacheDrawScope: a = its draw cache parameters (the scope itself here), read for the layout direction. */
val CacheDrawScope.a: CacheDrawScope get() = this
fun CacheDrawScope.getLayoutDirection(): LayoutDirection = layoutDirection
/** ImageBitmap.a: the platform bitmap (the image bitmap itself here), read for width and height. */
val ImageBitmap.a: ImageBitmap get() = this

/** CanvasDrawScope.a = drawParams (density a, layoutDirection b, canvas c, size d); DrawScope.g() = size. */
internal val CanvasDrawScope.a: CanvasDrawScope.DrawParams get() = drawParams
internal var CanvasDrawScope.DrawParams.a: Density
    get() = density
    set(value) { density = value }
internal var CanvasDrawScope.DrawParams.b: LayoutDirection
    get() = layoutDirection
    set(value) { layoutDirection = value }
internal var CanvasDrawScope.DrawParams.c: Canvas
    get() = canvas
    set(value) { canvas = value }
internal var CanvasDrawScope.DrawParams.d: Size
    get() = size
    set(value) { size = value }
fun DrawScope.g(): Size = size
/** Canvas: n() = save(), i() = restore(). */
fun Canvas.n() = save()
fun Canvas.i() = restore()

/** The lowered callers' forms of the back stack entry's handle: currentBackStackEntry(), savedStateHandle(), and
 *  set(value, key) = SavedStateHandle.set(key, value). */
fun NavController.currentBackStackEntry(): androidx.navigation.NavBackStackEntry? = currentBackStackEntry
fun androidx.navigation.NavBackStackEntry.savedStateHandle(): androidx.lifecycle.SavedStateHandle = savedStateHandle
fun <T> androidx.lifecycle.SavedStateHandle.set(value: T, key: String) = set(key, value)
