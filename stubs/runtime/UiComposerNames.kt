// Glue, not first-commit code: the members below the Compose runtime's Composer calls under the names that lowered
// code uses (as docs/shortened-names.tsv settles): isSkipping() = skipping, keyHash = compoundKeyHash,
// currentLocals() = currentLocalMap() = compositionContext() = currentCompositionLocalMap, startGroup(key) = startReplaceGroup(key), changedInt = changed(Int).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer

fun Composer.isSkipping(): Boolean = skipping
val Composer.keyHash: Int get() = compoundKeyHash
fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocalMap(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.compositionContext(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.changedInt(value: Int): Boolean = changed(value)
