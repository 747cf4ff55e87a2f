// Bridge, not first-commit code: E.w_2 stands for LazyListScope's item and items called with default arguments as
// lowered code does (item$default, items$default): b(scope, key, content, mask) = item(key) { content },
// a(scope, count, key, itemContent, mask) = items(count, key) { itemContent }; the content type is left at its default.
package E

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

object w_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
        scope.item(key = key, content = content.unchecked<@Composable LazyItemScope.() -> Unit>())
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(scope: LazyListScope, count: Int, key: ((Int) -> Any)?, itemContent: Any, mask: Int) {
        scope.items(count, key = key, itemContent = itemContent.unchecked<@Composable LazyItemScope.(Int) -> Unit>())
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T
}

/** [w_2.b] as a caller with named arguments writes it: item(key) { itemContent }. */
fun LazyListScope.b(key: Any? = null, itemContent: Any) = w_2.b(this, key, itemContent, 0)

/** [w_2.a] as a caller with named arguments writes it: items(count, key) { itemContent }. */
fun LazyListScope.a(count: Int, key: ((Int) -> Any)? = null, itemContent: Any) = w_2.a(this, count, key, itemContent, 0)
