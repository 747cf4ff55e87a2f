/*
 * Draws one of two fixed section headings for the airport list, chosen by mode. Both headings use
 * the same 13sp bold label style and differ only in string resource and padding. The companion
 * keeps one shared instance per heading, so any list showing a heading can reuse that object
 * instead of creating a new one.
 */
package app.airport.select

import lowered.call
import U.*

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import com.altezo.android.R

/**
 * ラベル行を描く lambda
 *
 * `LazyColumn` の `item` の content になる `(LazyItemScope, Composer, Int) -> Unit` 型を実装するクラス
 */
class AirportLabelItem(
    private val mode: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        composer.call(changed) {
        // Mode 0 gives the major-airport heading with 12dp of padding below it. Any other value,
        // such as the 1 held by areaAirportLabel, gives the area heading with 20dp above it and
        // nothing below.
        when (mode) {
            0 -> {
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 12.dp,
                    ),
                    text = stringResource(R.string.label_choose_the_major_airport),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W700,
                        color = ColorPalette.labelText,
                    ),
                )
            }
            else -> {
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 20.dp,
                        end = 0.dp,
                        bottom = 0.dp,
                    ),
                    text = stringResource(R.string.label_select_airport_from_area),
                    style = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.W700,
                        color = ColorPalette.labelText,
                    ),
                )
            }
        }
        }
    }

    /**
     * Each instance holds only its mode and no state, so a single object per heading can be shared
     * by every list and every recomposition that shows it.
     */
    companion object {
        val majorAirportLabel =
            app.airport.select.AirportLabelItem(
                0,
            )
        val areaAirportLabel = app.airport.select.AirportLabelItem(
            1,
        )
    }
}
