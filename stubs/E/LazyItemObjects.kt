// Glue, not first-commit code: LazyListScope's item with a lowered item body object (a Function3 of the item scope,
// composer and changed flags, e.g. app.traffic.compose.TrafficSectionItem) as its content, forwarded as E.w_2 does.
package E

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

fun LazyListScope.item(key: Any? = null, content: Function3<LazyItemScope, Composer, Int, Unit>) = w_2.b(this, key, content, 0)
