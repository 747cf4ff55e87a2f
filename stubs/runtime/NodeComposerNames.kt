// Glue, not first-commit code: runtime.Slots.EMPTY is the Compose runtime's Composer.Empty marker (as
// docs/shortened-names.tsv settles), and the members below the Composer
// calls under the names such code uses: changedIndex = changed(Int),
// compositeKey = compoundKeyHash, endGroup(isNode) = endNode / endReplaceGroup (startGroup is in UiComposerNames.kt).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer

typealias Slots = ComposerEmpty

fun Composer.changedIndex(index: Int): Boolean = changed(index)
val Composer.compositeKey: Int get() = compoundKeyHash
fun Composer.endGroup(isNode: Boolean) = end(isNode)
