/*
 * Pairs a bitmap drawable with a from-cache flag; instances compare equal by both values.
 */
package app.cache2

import android.graphics.drawable.BitmapDrawable

class CachedBitmap(
    val drawable: BitmapDrawable,
    val fromCache: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CachedBitmap) {
            if (drawable == other.drawable && fromCache == other.fromCache) return true
        }
        return false
    }

    override fun hashCode(): Int {
        val dh = drawable.hashCode()
        // Combines as drawable hash times 31 plus flag hash, matching equals.
        return dh * 31 + fromCache.hashCode()
    }
}
