// Forwarding object, not first-commit code: app.compose.ComposeHelpers holds two outlines of lowered layout code as
// the traffic rows (app/traffic/compose/TrafficComposable) call them: updateKeyHash(hash, composer, key, setter) is
// t3.a_2.q (a node's composite key hash); endGroups(composer, a, b, c) is t3.a_2.t (closes three open groups,
// innermost first, each a node when its flag is true, else a replace group).
package app.compose

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, key: Int, setter: Any) = t3.a_2.q(hash, composer, key, setter)

    @JvmStatic
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean) = t3.a_2.t(composer, first, second, third)
}
