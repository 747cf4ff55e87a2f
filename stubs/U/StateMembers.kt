// Aliases, not first-commit code: members of Compose's state types under the shortened names that lowered code
// calls them by: MutableIntState's j(x) / h() = intValue set / get; G_2.e(index, offset) =
// LazyListState.scrollToItem(index, offset).
package U

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

fun MutableIntState.j(value: Int) { intValue = value }
fun MutableIntState.h(): Int = intValue

suspend fun LazyListState.e(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
