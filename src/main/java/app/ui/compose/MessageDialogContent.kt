/*
 * Holds a modifier, a title and two sub-messages, and when invoked with a Composer forwards all
 * four to one of three composables picked by variant, each with the same derived flags. Variant 0
 * calls UiHelpers.renderTitleWithSubtitles, variant 1 calls AppUiUtils.ErrorMessageContent, and
 * any other value calls c_2.e. The second argument is cast to Int only as a check, and the result
 * is always Unit.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.ui.UiHelpers
import app.ui2.AppUiUtils
import com.bumptech.glide.c_2
import androidx.compose.ui.Modifier

class MessageDialogContent(val modifier: Modifier, val title: String, val subMessage1: String, val subMessage2: String, val changedFlags: Int, val variant: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.variant) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                val currentTitle = this.title
                val firstSubMessage = this.subMessage1
                val secondSubMessage = this.subMessage2
                // This is changedFlags with bit 0 forced on, so 6 becomes 7 before U.e_2.P sees
                // it; each branch repeats the same derivation.
                val flags = U.e_2.P(changedFlags or 1)
                UiHelpers.renderTitleWithSubtitles(modifier, currentTitle, firstSubMessage, secondSubMessage, composer, flags)
            }
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val currentTitle = this.title
                val firstSubMessage = this.subMessage1
                val secondSubMessage = this.subMessage2
                val flags = U.e_2.P(changedFlags or 1)
                AppUiUtils.ErrorMessageContent(
                    modifier,
                    currentTitle,
                    firstSubMessage,
                    secondSubMessage,
                    composer, flags
                )
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                val currentTitle = this.title
                val firstSubMessage = this.subMessage1
                val secondSubMessage = this.subMessage2
                val flags = U.e_2.P(changedFlags or 1)
                // Any variant other than 0 or 1, including negative values, ends here.
                c_2.e(modifier, currentTitle, firstSubMessage, secondSubMessage, composer, flags)
            }
        }
        return Unit
    }
}
