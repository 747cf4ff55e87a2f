// Forwarding object, not first-commit code: outlines.ComposeOutlines holds three outlines of lowered layout code as a
// route's line cell calls them: updateKeyHash(hash, composer, key, setter) is t3.a_2.q (a node's composite key hash),
// spacedString(modifier, height, composer, id, composer) is texthelpers.StringCalls.spacedString (a spacer, then a string),
// spacerEndNode(modifier, height, composer, composer, isNode) is app.common.ClickHandlers.appendSpacer (a spacer, then
// the end of the open node or group).
package outlines

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposeOutlines {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, key: Int, setter: Any) = t3.a_2.q(hash, composer, key, setter)

    @JvmStatic
    fun spacedString(modifier: Modifier, height: Int, composer: Composer, id: Int, composer2: Composer): String =
        texthelpers.StringCalls.spacedString(modifier, height.toFloat(), composer, id, composer2)

    @JvmStatic
    fun spacerEndNode(modifier: Modifier, height: Float, composer: Composer, composer2: Composer, isNode: Boolean) =
        app.common.ClickHandlers.appendSpacer(modifier, height.toInt(), composer2, isNode)
}
