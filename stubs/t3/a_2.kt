// Forwarding object, not first-commit code: t3.a_2.q(hash, composer, key, setter) is the outline that lowered
// layout code calls to set a node's composite key hash (the ComposeUiNode.SetCompositeKeyHash step).
package t3

import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun <T> q(hash: Int, composer: Composer, key: Int, setter: T.(Int) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(key, setter)
        }
    }
}
