// Glue, not first-commit code: the names under which the first commit's lowered Compose code reaches the
// Compose runtime through the package `runtime` (which has no folder of its own): forwarders to the served
// androidx.compose.runtime, so that the first commit's lines stay as written.
// The mapping is the one in docs/shortened-names.tsv.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater

object ComposeUtils {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun changedFlagsOf(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    @JvmStatic
    fun changedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Sets [value] on the node being composed through [setter] when it is new or changed (Compose's Updater.set). */
    @JvmStatic
    fun <N, V> update(composer: Composer, value: V, setter: N.(V) -> Unit) =
        Updater<N>(composer).set(value, setter)

    @JvmStatic
    fun <N, V> updateNode(composer: Composer, value: V, setter: N.(V) -> Unit) = update(composer, value, setter)

    @JvmStatic
    fun <N, V> set(composer: Composer, value: V, setter: N.(V) -> Unit) = update(composer, value, setter)

    @JvmStatic
    fun <N, V> setNodeValue(composer: Composer, value: V, setter: N.(V) -> Unit) = update(composer, value, setter)

    @JvmStatic
    fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic
    fun intStateOf(value: Int): MutableIntState = androidx.compose.runtime.mutableIntStateOf(value)
}

/** The composer's "nothing remembered yet" marker (Composer.Empty) under the names the code reads it by. */
object ComposerEmpty {
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val marker: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
}

/** The composer's group end as lowered code calls it: a node's end, or any other group's (endReplaceGroup). */
fun Composer.end(isNode: Boolean) {
    if (isNode) endNode() else endReplaceGroup()
}
