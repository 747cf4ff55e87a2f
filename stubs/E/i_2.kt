// Extension, not first-commit code: LazyListScope.p(count, key, contentType, itemContent) (E.i_2 being foundation's
// LazyListScope as lowered code casts it) is items(count, key, contentType, itemContent), the item content given as a
// ComposableLambda (a plain checkcast: Kotlin's `as` to a function type checks the arity).
package E

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
fun LazyListScope.p(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, itemContent.unchecked<@Composable LazyItemScope.(Int) -> Unit>())

@Suppress("UNCHECKED_CAST")
private fun <T> Any.unchecked() = this as T
