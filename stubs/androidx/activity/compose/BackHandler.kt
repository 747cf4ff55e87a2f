// Stand-in for AndroidX Activity Compose's BackHandler (an AAR this build can't use): while it is in the
// composition and enabled, the hosting ComponentActivity's back press runs onBack instead of finishing.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current as? ComponentActivity ?: return
    val currentOnBack by rememberUpdatedState(onBack)
    DisposableEffect(activity, enabled) {
        val handler: () -> Unit = { currentOnBack() }
        if (enabled) activity.backHandlers.add(handler)
        onDispose { activity.backHandlers.remove(handler) }
    }
}
