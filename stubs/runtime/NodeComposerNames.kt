// Glue, not first-commit code: runtime.ValueHolder is the Compose runtime's State (as
// docs/shortened-names.tsv settles), Slots.EMPTY its Composer's Empty marker, and the members below the Composer
// calls under the names such code uses: changedIndex = changed(Int),
// compositeKey = compoundKeyHash, endGroup(isNode) = endNode / endReplaceGroup (startGroup is in UiComposerNames.kt).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer

typealias ValueHolder = androidx.compose.runtime.State<Any?>
typealias Slots = ComposerEmpty

fun Composer.changedIndex(index: Int): Boolean = changed(index)
val Composer.compositeKey: Int get() = compoundKeyHash
fun Composer.endGroup(isNode: Boolean) = end(isNode)
