/*
 * Row content for a search button: inside composer.call it reads the search string resource and
 * shows it as bold 17 sp text in the palette's search-button colour. As an object, one instance
 * serves every caller.
 */
package app.home.screen

import U.*

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R
import kotlin.jvm.functions.Function3
import lowered.call

object SearchButtonContent : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The RowScope receiver is not read; only the changed flags go on to composer.call.
     */
    override fun invoke(Button: RowScope, composer: Composer, changed: Int) = composer.call(changed) {
        val text = stringResource(R.string.search)

        val orientation = 17.sp

        Text(
            text = text,
            color = ColorPalette.searchButtonText,
            fontSize = orientation,
            fontWeight = FontWeight.Bold
        )
    }
}
