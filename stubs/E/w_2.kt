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
        scope.item(key = key, content = content as @Composable LazyItemScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(scope: LazyListScope, count: Int, key: ((Int) -> Any)?, itemContent: Any, mask: Int) {
        scope.items(count, key = key, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
    }
}
