// Glue, not first-commit code: runtime.WritableState is the Compose runtime's State that a lowered content class
// reads (as docs/shortened-names.tsv settles), and the members below the runtime's Composer calls under the names that such code uses: isSkipping() = skipping, keyHash = compoundKeyHash,
// currentLocals() = currentLocalMap() = compositionContext() = currentCompositionLocalMap, startGroup(key) = startReplaceGroup(key), changedInt = changed(Int).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer

typealias WritableState = androidx.compose.runtime.State<Any?>

fun Composer.isSkipping(): Boolean = skipping
val Composer.keyHash: Int get() = compoundKeyHash
fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.compositionContext(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.changedInt(value: Int): Boolean = changed(value)
