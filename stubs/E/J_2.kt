// Forwarding object, not first-commit code: E.J_2.a() stands for foundation's rememberLazyListState() as
// half-lowered code calls it from a composable.
package E

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

object J_2 {
    @Composable
    fun a(): LazyListState = rememberLazyListState()
}
