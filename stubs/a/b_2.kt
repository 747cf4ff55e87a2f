// Bridge, not first-commit code: a.b_2 is the lowered lazy-list DSL as lowered screens call it with its default
// mask: f = foundation's LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
// horizontalAlignment, flingBehavior, userScrollEnabled, content), h = LazyRow with the horizontal arrangement and
// vertical alignment in the same places; Q(message) is the debug log line.
package a

import android.util.Log
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.isDefault

object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Any?, horizontalAlignment: Any?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        content: Function1<*, Unit>, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        val reverse = !default.isDefault(3) && reverseLayout
        LazyColumn(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            state = if (default.isDefault(1) || state == null) rememberLazyListState() else state,
            contentPadding = if (default.isDefault(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
            reverseLayout = reverse,
            verticalArrangement = if (default.isDefault(4) || verticalArrangement == null) {
                if (reverse) Arrangement.Bottom else Arrangement.Top
            } else verticalArrangement as Arrangement.Vertical,
            horizontalAlignment = if (default.isDefault(5) || horizontalAlignment == null) Alignment.Start
            else horizontalAlignment as Alignment.Horizontal,
            flingBehavior = if (default.isDefault(6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
            userScrollEnabled = default.isDefault(7) || userScrollEnabled,
            content = content as LazyListScope.() -> Unit,
        )
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun h(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        horizontalArrangement: Any?, verticalAlignment: Any?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        content: Function1<*, Unit>, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        val reverse = !default.isDefault(3) && reverseLayout
        LazyRow(
            modifier = if (default.isDefault(0) || modifier == null) Modifier else modifier,
            state = if (default.isDefault(1) || state == null) rememberLazyListState() else state,
            contentPadding = if (default.isDefault(2) || contentPadding == null) PaddingValues(0.dp) else contentPadding,
            reverseLayout = reverse,
            horizontalArrangement = if (default.isDefault(4) || horizontalArrangement == null) {
                if (reverse) Arrangement.End else Arrangement.Start
            } else horizontalArrangement as Arrangement.Horizontal,
            verticalAlignment = if (default.isDefault(5) || verticalAlignment == null) Alignment.Top
            else verticalAlignment as Alignment.Vertical,
            flingBehavior = if (default.isDefault(6) || flingBehavior == null) ScrollableDefaults.flingBehavior() else flingBehavior,
            userScrollEnabled = default.isDefault(7) || userScrollEnabled,
            content = content as LazyListScope.() -> Unit,
        )
    }

    @JvmStatic
    fun Q(message: Any?) {
        Log.d("App", message.toString())
    }
}
