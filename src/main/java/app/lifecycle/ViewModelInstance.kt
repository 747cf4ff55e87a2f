package app.lifecycle

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import lowered.call
import lowered.isDefault

/**
 * Composables that the lowered content lambdas call through this holder (app/timetable/ui2/ContentLambda): Image is
 * foundation's Image as lowered code calls it (bits 2-6 of default: modifier, alignment, scale, alpha and filter
 * left at their defaults); LoadingIndicator is a top bar's edit action, the edit icon, whose tap runs onClick (the
 * screens switch their edit mode with it).
 */
object ViewModelInstance {
    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composer.call(changed) {
        androidx.compose.foundation.Image(
            painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
            if (default.isDefault(5)) 1f else alpha, colorFilter,
        )
    }

    @JvmStatic
    fun LoadingIndicator(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(changed) {
        IconButton(onClick = onClick) { Icon(painterResource(R.drawable.ic_edit), stringResource(R.string.edit)) }
    }
}
