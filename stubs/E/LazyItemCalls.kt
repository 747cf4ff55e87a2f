// Glue, not first-commit code: LazyListScope's item and items with a composable lambda object (c0.m_2) as the
// content, as the first commit's list builders (timetable.ui.LazyListContentBuilder) hand it; forwarded through the
// plain checkcast of E.w_2 (Kotlin takes such an object for a @Composable function type no other way).
package E

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda

fun LazyListScope.item(key: Any? = null, content: ComposableLambda) = w_2.b(this, key, content, 0)

fun LazyListScope.items(count: Int, key: ((Int) -> Any)? = null, itemContent: ComposableLambda) =
    w_2.a(this, count, key, itemContent, 0)
