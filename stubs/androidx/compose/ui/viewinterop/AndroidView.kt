// Stand-in for Compose for Android's AndroidView (an AAR this build can't use): the view is made once by the factory
// with LocalContext, handed to update on each composition, and measured and laid out at the size the modifier gives
// the composable (again before each update), so that code which reads or captures the view finds it sized. The
// desktop scene does not draw it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val view = remember(factory) { factory(context) }
    // laid out again before each update, as Android lays a view out again once its content asks
    SideEffect { if (view.width > 0) layout(view, view.width, view.height); update(view) }
    Box(modifier.onSizeChanged { size -> layout(view, size.width, size.height) })
}

private fun layout(view: View, width: Int, height: Int) {
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}
