/*
 * Renders one of four fixed lazy-list sections chosen by kind. Each section is a shared singleton,
 * so callers pass the same instance on every composition. Kind 0 shows the nearby-lines header.
 * Kinds 1 and 2 both call d_2.d with different leading arguments and text, and every other kind
 * emits a 12f spacer.
 */
package app.traffic.compose

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.resources.UiComponents
import com.bumptech.glide.d_2
import com.altezo.android.R
import layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TrafficSectionItem(@JvmField val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        @JvmField val NEARBY_LINES_HEADER: TrafficSectionItem
        @JvmField val BLANK_MESSAGE: TrafficSectionItem
        @JvmField val NO_NEARBY_LINES: TrafficSectionItem
        @JvmField val BOTTOM_SPACER: TrafficSectionItem

        /**
         * Kinds 0 to 3 are assigned once, when the companion object is initialized.
         */
        init {
            NEARBY_LINES_HEADER = TrafficSectionItem(0)
            BLANK_MESSAGE = TrafficSectionItem(1)
            NO_NEARBY_LINES = TrafficSectionItem(2)
            BOTTOM_SPACER = TrafficSectionItem(3)
        }
    }

    override operator fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only when changed masked with 0x11 equals 16 and the composer is skipping, so any
        // set low bit forces a redraw.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                d_2.j(
                    UiComponents.stringResource(composer, R.string.traffic_section_nearby_lines),
                    composer,
                    0
                )
            }

            1 -> {
                // Passes empty text, while kind 2 passes the looked-up string.
                d_2.d(
                    6,
                    2,
                    composer,
                    "",
                    null
                )
            }

            2 -> {
                d_2.d(
                    0,
                    2,
                    composer,
                    UiComponents.stringResource(composer, R.string.traffic_no_nearline),
                    null
                )
            }

            else -> {
                Spacer.emit(
                    composer,
                    androidx.compose.foundation.layout.c_2.e(Modifier, 12f)
                )
            }
        }
    }
}
