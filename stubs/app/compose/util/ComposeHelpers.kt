// Forwarding object, not first-commit code: app.compose.util.ComposeHelpers holds three outlines of lowered layout code
// as the first start's welcome card and the near-stations header (app.ui.dialog.ScreenContentLambda2) call them:
// updateCompositeKeyHash is t3.a_2.q (a node's composite key hash), spacedStringResource(modifier, height, composer,
// id, composer) is texthelpers.StringCalls.spacedString (a spacer, then a string), and groupedStringResource(composer,
// key, id, composer, isNode) is t3.a_2.k (a string read in its own replace group).
package app.compose.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ComposeHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Any) = t3.a_2.q(hash, composer, key, setter)

    @JvmStatic
    fun spacedStringResource(modifier: Modifier, height: Float, composer: Composer, id: Int, composer2: Composer): String =
        texthelpers.StringCalls.spacedString(modifier, height, composer, id, composer2)

    @JvmStatic
    fun groupedStringResource(composer: Composer, key: Int, id: Int, composer2: Composer, isNode: Boolean): String =
        t3.a_2.k(composer, key, id, composer2, isNode)
}
