/*
 * Holds the arguments of a ReorderableItemCard.Content call and replays that call each time it is
 * invoked as a (Composer, Int) function. The replay uses the supplied composer and ignores the Int
 * argument.
 */
package app.ui.content

import U.*

import app.text.ReorderableItemCard
import lambdas.ComposableLambda
import androidx.compose.runtime.Composer
import runtime.ComposeUtils

internal class ContentLambda(
    private val lineCount: Int,
    private val isCollapsed: Boolean,
    private val enabled: Boolean,
    private val timeMillis: Long,
    private val selected: Boolean,
    private val content: ComposableLambda,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, index: Int) {
        // Bit 0 is set on the saved flags before ComposeUtils.updateChangedFlags, on every replay.
        ReorderableItemCard.Content(
            lineCount,
            isCollapsed,
            enabled,
            timeMillis,
            selected,
            content,
            composer,
            ComposeUtils.updateChangedFlags(changedFlags or 1)
        )
    }
}
