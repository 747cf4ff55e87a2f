// Glue, not first-commit code: lowered code calls capture/ScreenCaptureKt.kt's top-level createComposeView through the
// class name Java sees (ScreenCaptureKt), with its content as a ComposableLambda; this object forwards to it.
package capture

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

object ScreenCaptureKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createComposeView(context: Context, content: Any): ComposeView =
        capture.createComposeView(context, content.unchecked<@Composable () -> Unit>())

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T
}
