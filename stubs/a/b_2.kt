// Bridge, not first-commit code: a.b_2 is the lowered lazy-list DSL as lowered screens call it with its default
// mask: f = foundation's LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
// horizontalAlignment, flingBehavior, userScrollEnabled, content), h = LazyRow with the horizontal arrangement and
// vertical alignment in the same places; c is a list's empty hint, Q(message) the debug log line.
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import lowered.call
import lowered.isDefault

/**
 * Forwards each lowered lazy-list call to Foundation's LazyColumn or LazyRow: any argument whose
 * bit in the default mask is set, or which is null, takes the library's own default, so
 * reverseLayout counts only when bit 3 is clear, and the default arrangement then follows the
 * reversal (Bottom or End). The unchecked casts require non-null arrangements and alignments to be
 * of the library types. Here c lays out the empty hint, and Q logs at debug level under the tag
 * "App".
 */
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

    /**
     * c: a list's empty hint, as the saved last-train alarms show it (app/alarm/AlarmListContent): [title] (設定なし),
     * then [before] and [after] around the alarm icon ("アプリの右上の" [icon] "から設定できます"), in [modifier].
     */
    @JvmStatic
    fun c(modifier: Modifier?, title: String, before: String, after: String, composer: Composer, changed: Int) = composer.call(0) {
        androidx.compose.foundation.layout.Column(
            (modifier ?: Modifier).fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            androidx.compose.foundation.layout.Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(before, fontSize = 13.sp)
                Image(painterResource(R.drawable.ic_alarm), null, Modifier.size(20.dp))
                Text(after, fontSize = 13.sp)
            }
        }
    }

    @JvmStatic
    fun Q(message: Any?) {
        Log.d("App", message.toString())
    }
}
