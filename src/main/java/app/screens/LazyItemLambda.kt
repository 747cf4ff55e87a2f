/*
 * Lazy-list item content of the form (LazyItemScope, Composer, changed) that passes the composer
 * and an 8 dp width Modifier to Spacers.b. Both kind values run identical code. The shared ZERO
 * and ONE instances let callers reuse one object per kind instead of allocating one for each item.
 */
package app.screens

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.Unit
import D.d_2 as Spacers
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class LazyItemLambda(@JvmField val kind: Int) :
    Function3<LazyItemScope, Composer?, Int, Unit> {

    override operator fun invoke(
        item: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skips only when the masked bits equal 16 and the composer reports skipping:
                // changed 16 masks to 16 and may skip, while changed 17 masks to 17 and always
                // draws. The composer must be non-null on both paths, since the cast here and the
                // !! below both throw on null.
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer!!.skipToGroupEnd()
                } else {
                    Spacers.b(composer!!, Modifier.width(8f.dp))
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
                    composer!!.skipToGroupEnd()
                } else {
                    Spacers.b(composer!!, Modifier.width(8f.dp))
                }
            }
        }
    }

    companion object {
        @JvmField
        val ZERO: LazyItemLambda = LazyItemLambda(0)

        @JvmField
        val ONE: LazyItemLambda = LazyItemLambda(1)
    }
}
