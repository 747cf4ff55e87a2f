// Glue, not first-commit code: runtime.NodeComposer / NodeComposerImpl are the Compose runtime's Composer (as
// docs/shortened-names.tsv settles), MutableValue / ValueHolder its MutableState / State, Slots.EMPTY its Empty
// marker, and the members below the Composer calls under the names such code uses: changedIndex = changed(Int),
// compositeKey = compoundKeyHash, endGroup(isNode) = endNode / endReplaceGroup (startGroup is in UiComposerNames.kt).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package runtime

typealias NodeComposer = androidx.compose.runtime.Composer
typealias NodeComposerImpl = androidx.compose.runtime.Composer
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias ValueHolder = androidx.compose.runtime.State<Any?>
typealias Slots = ComposerEmpty

fun Composer.changedIndex(index: Int): Boolean = changed(index)
val Composer.compositeKey: Int get() = compoundKeyHash
fun Composer.endGroup(isNode: Boolean) = end(isNode)
