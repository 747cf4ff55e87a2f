// Glue, not first-commit code: the minified names under which the first commit's lowered Compose code reaches
// Compose runtime's Composer (served: androidx.compose.runtime). Extension members that forward to the real
// ones, so that the first commit's lines stay as written; a caller imports them (import U.*). The mapping is the one in docs/shortened-names.tsv.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package U

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

fun Composer.a0(key: Int): Composer = startRestartGroup(key)
fun Composer.v(): ScopeUpdateScope? = endRestartGroup()
fun Composer.Y(key: Int) = startReplaceGroup(key)
@Suppress("DEPRECATION")
fun Composer.Z(key: Int) = startReplaceableGroup(key)
/** The end of a group: of a node when [isNode], else of the group a Y or Z call opened. */
fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.u() = endReplaceGroup()
fun Composer.N(): Any? = rememberedValue()
fun Composer.i0(value: Any?) = updateRememberedValue(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.c0() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.l0() = useNode()
fun Composer.t() = endNode()
fun Composer.D(): Boolean = inserting
fun Composer.C(): Boolean = defaultsInvalid
fun Composer.T() = startDefaults()
fun Composer.s() = endDefaults()
fun Composer.A(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)
fun Composer.E(): Boolean = skipping
fun Composer.R() = skipToGroupEnd()
val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.c(value: Double): Boolean = changed(value)
/** x = false is disableReusing() (the older lowered Layout writes ComposerImpl's reusing flag); q() = enableReusing(). */
var Composer.x: Boolean
    get() = false
    set(reusing) = if (reusing) enableReusing() else disableReusing()
fun Composer.q() = enableReusing()

/** scope.d = block is updateScope(block): the restart lambda of a restartable group (write-only). */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = null
    set(block) { if (block != null) updateScope(block) }
