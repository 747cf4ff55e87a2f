/*
 * Forwards its arguments unchanged to ShortcutDialog, so callers can pass a list of route cells
 * directly.
 */
package app.shortcut

import U.*

import androidx.compose.runtime.Composable
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.route.EKNorikaeRouteCell
import kotlinx.serialization.descriptors.a_2

@Composable
fun RouteResultWrapper(model: FlowTransitResultData, routes: ArrayList<EKNorikaeRouteCell>?, showToast: a_2, onClose: () -> Unit) {
    ShortcutDialog(model, routes, showToast, onClose)
}
