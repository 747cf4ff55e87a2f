// Glue, not first-commit code: keyhash.KeyHashUpdater.update is the lowered form of the compound key hash
// write in Compose's layout calls: remember the hash, then apply it to the node through the setter.
package keyhash

import androidx.compose.runtime.Composer

object KeyHashUpdater {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun update(remembered: Int, composer: Composer, value: Int, setter: Any) {
        composer.updateRememberedValue(remembered)
        composer.apply(value, setter as Any.(Int) -> Unit)
    }

    @JvmStatic
    fun updateCompositeKey(remembered: Int, composer: Composer, value: Int, setter: Any) = update(remembered, composer, value, setter)

    @JvmStatic
    fun setCompositeKeyHash(remembered: Int, composer: Composer, value: Int, setter: Any) = update(remembered, composer, value, setter)

    @JvmStatic
    fun applyCompositeKeyHash(remembered: Int, composer: Composer, value: Int, setter: Any) = update(remembered, composer, value, setter)
}
