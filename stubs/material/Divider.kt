// Bridge, not first-commit code: material.Divider.horizontalDivider(modifier, color, thickness, startIndent, composer,
// changed, default) stands for Compose material's Divider as lowered code calls it, with its default mask.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import lowered.call
import lowered.colorOf
import lowered.isDefault

object Divider {
    /** The same, called as Divider(...) (app/ui/dialog/VoiceInputContent). */
    operator fun invoke(modifier: Modifier?, color: Any?, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
        horizontalDivider(modifier, color, thickness, startIndent, composer, changed, default)

    @JvmStatic
    fun horizontalDivider(
        modifier: Modifier?, color: Any?, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int,
    ) = composer.call(0) {
        androidx.compose.material.Divider(
            if (default.isDefault(0) || modifier == null) Modifier else modifier,
            if (default.isDefault(1)) androidx.compose.material.MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else colorOf(color),
            if (default.isDefault(2)) 1.dp else thickness.dp,
            if (default.isDefault(3)) 0.dp else startIndent.dp,
        )
    }
}
