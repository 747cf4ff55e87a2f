// Glue, not first-commit code: shared.SharedCalls holds outlined pieces of lowered layout code: updateKeyHash (and
// updateCompositeKeyHash) is the compound key hash write (as keyhash.KeyHashUpdater.update), groupedString a string
// read in its own group (t3.a_2.k); spacerAndEnd emits a Spacer of the given height in
// dp and then closes the enclosing layout node (Composer.endNode), or, in its four-argument form, the group it names.
package shared

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SharedCalls {
    @JvmStatic
    fun updateKeyHash(remembered: Int, composer: Composer, value: Int, setter: Any) =
        keyhash.KeyHashUpdater.update(remembered, composer, value, setter)

    /** updateKeyHash under the name the voice input (app/ui/dialog/VoiceInputContent) calls it by. */
    @JvmStatic
    fun updateCompositeKeyHash(remembered: Int, composer: Composer, value: Int, setter: Any) =
        keyhash.KeyHashUpdater.update(remembered, composer, value, setter)

    /** A string resource read in its own replace group [key] (t3.a_2.k), as the voice input reads its messages. */
    @JvmStatic
    fun groupedString(composer: Composer, key: Int, id: Int, readComposer: Composer, isNode: Boolean): String =
        t3.a_2.k(composer, key, id, readComposer, isNode)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun spacerAndEnd(modifier: Modifier, height: Float, composer: Composer, node: Composer, isNode: Boolean) {
        layouts.Spacers.spacer(composer, modifier.height(height.dp))
        node.endNode()
    }

    /** The same Spacer closing the enclosing group instead (renderStationLines): end(false) a replace group, end(true) a node. */
    @JvmStatic
    fun spacerAndEnd(modifier: Modifier, height: Int, composer: Composer, isNode: Boolean) {
        layouts.Spacers.spacer(composer, modifier.height(height.dp))
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
