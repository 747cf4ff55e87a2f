// Glue, not first-commit code: composition.NodeKeys.updateKeyHash(hash, composer, key, setter) is the compound key
// hash write of Compose's Layout (the outline t3.a_2.q).
package composition

import androidx.compose.runtime.Composer

object NodeKeys {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, key: Int, setter: Any) = t3.a_2.q(hash, composer, key, setter)
}
