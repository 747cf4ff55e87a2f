package wheel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import androidx.compose.ui.res.stringResource
import com.altezo.android.R
import lowered.call

/**
 * A row of the reroute sheet's 時間に余裕を持つ wheel (kind 1, unnamed.RerouteContentLambda): the minutes of [items] at
 * the row's index, as the transfer-time wheel's rows (unnamed.WheelItemContent) show them.
 */
class TextItemContent(val items: List<Any>, val kind: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.call(0) { Row(index) }

    @Composable
    private fun Row(index: Int) = Text(stringResource(R.string.select_minu, items[index]), Modifier.fillMaxWidth(),
        ColorPalette.wheelTextColor, 23.sp, textAlign = TextAlign.Center)
}
