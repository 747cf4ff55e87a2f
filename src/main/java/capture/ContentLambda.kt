package capture

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The content of one of the route screen's compose views (kind 10 the header, 9 the content header, 7 the list,
 * 8 the footer): composes the composable it holds, unless nothing changed and the composer may skip.
 */
class ContentLambda(private val content: ComposableLambda, private val kind: Int) : (Composer, Int) -> Unit {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd() else content.invoke(composer, 0)
    }
}
