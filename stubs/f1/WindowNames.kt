// Glue, not first-commit code: Compose UI window members under their minified names in package f1 (served:
// androidx.compose.ui.window): y_2(focusable, dismissOnBackPress,
// dismissOnClickOutside, securePolicy, excludeFromSystemGesture, clippingEnabled) = PopupProperties (the secure and
// gesture flags are Android window flags that the desktop popup does not have); k_2.a = Popup.
package f1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import lowered.call
import lowered.isDefault

fun y_2(
    focusable: Boolean, dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, securePolicy: Int,
    excludeFromSystemGesture: Boolean, clippingEnabled: Boolean,
): PopupProperties = PopupProperties(
    focusable = focusable, dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside,
    clippingEnabled = clippingEnabled,
)

object k_2 {
    /** Popup(popupPositionProvider, onDismissRequest, properties, content) with its default mask (bit 1, 2). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        provider: PopupPositionProvider, onDismissRequest: (() -> Unit)?, properties: PopupProperties?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        Popup(
            provider, if (default.isDefault(1)) null else onDismissRequest,
            if (default.isDefault(2) || properties == null) PopupProperties() else properties,
            content as @Composable () -> Unit,
        )
    }
}
