/*
 * Holds a drawable icon, an action peer and display attributes, and hands the action to its base
 * type through getAction. Equality compares all seven constructor values, and the hash is built
 * from the same values.
 */
package app.model

import android.graphics.drawable.Drawable
import app.imagecache.CacheKey
import app.util.ValueUtils
import hashing.IntHashCombiner

class DrawableItem(
    val icon: Drawable,
    private val action: Peer,
    val kind: Int,
    val tint: CacheKey?,
    val label: String?,
    val enabled: Boolean,
    val visible: Boolean
) : LocalDataController() {
    override fun getAction(): Peer = action

    override fun equals(other: Any?): Boolean = this === other || (other is DrawableItem
            && icon == other.icon && action == other.action && kind == other.kind
            && tint == other.tint && label == other.label && enabled == other.enabled && visible == other.visible)

    /**
     * A null tint or label adds 0. The enabled value is folded in through ValueUtils.hashBoolean,
     * and visible's hash is added last without a further multiply.
     */
    override fun hashCode(): Int = ValueUtils.hashBoolean(((((((((icon.hashCode() * 31) + action.hashCode()) * 31)
            + IntHashCombiner.hash(kind)) * 31) + (tint?.hashCode() ?: 0)) * 31)
            + (label?.hashCode() ?: 0)) * 31, 31, enabled) + (visible.hashCode())
}
