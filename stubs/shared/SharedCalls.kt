// Glue, not first-commit code: shared.SharedCalls holds two outlined pieces of lowered layout code: updateKeyHash is
// the compound key hash write (as keyhash.KeyHashUpdater.update); spacerAndEnd emits a Spacer of the given height in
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
