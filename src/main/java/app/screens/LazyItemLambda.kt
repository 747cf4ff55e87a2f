package app.screens

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.Unit
import kotlin.jvm.functions.Function3
import layout.Spacers
import runtime.Composer
import runtime.ComposerImpl
import ui.Modifier

/**
 * Draws an 8f spacer as a lazy-list item. Both kinds run the same code, so ZERO and ONE only
 * differ as shared instances.
 */
class LazyItemLambda(@JvmField val kind: Int) :
    Function3<LazyItemScope, Composer?, Int, Unit> {

    override operator fun invoke(
        item: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Skips only when bit 0x10 of changed is set, bit 0x01 is clear and the composer
                // is skipping. A caller that sets bit 0x01 always forces the spacer to be drawn.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).getSkipping()) {
                    // Nothing is emitted on this path, so the previous spacer stays in place.
                    composer.skipToGroupEnd()
                } else {
                    Spacers.Spacer(composer, c_2.n(Modifier.Companion, 8f))
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).getSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.Spacer(composer, c_2.n(Modifier.Companion, 8f))
                }
            }
        }
    }

    companion object {
        /**
         * Shared instances, because the lambda captures no state and so never needs a fresh
         * object.
         */
        @JvmField
        val ZERO: LazyItemLambda = LazyItemLambda(0)

        @JvmField
        val ONE: LazyItemLambda = LazyItemLambda(1)
    }
}
