package unit

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.color.ColorPalette
import com.altezo.android.R
import lowered.call

/** The station choice's list button (ScreenLambda 4): 編集 on the title bar, which runs [onClick]. */
object ActionButtons {
    @JvmStatic
    fun ActionButton(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(0) {
        TextButton(onClick = onClick) { Text(stringResource(R.string.edit), color = ColorPalette.white) }
    }
}
