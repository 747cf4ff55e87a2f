/*
 * Renders one of two fixed lazy-list item bodies, picked by index: 0 draws the route-selection
 * description text, and any other value draws a 12.dp spacer. The companion holds one shared
 * instance of each, titleItem and dividerItem, so callers reuse them instead of building new ones.
 */
package app.route.select

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import U.*
import lowered.call
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import androidx.compose.ui.res.stringResource
import com.altezo.android.R

class SelectRouteItemContent(
    private val index: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    companion object {
        val titleItem= SelectRouteItemContent(0)
        val dividerItem= SelectRouteItemContent(1)
    }


    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when(index){
            0 -> {
                // The test is (changed and 0x11) == 16, which needs bit 4 set and bit 0 clear; if
                // composer.skipping is also true, the group is skipped. For example, 0x10 skips,
                // while 0x11 or 0x00 renders.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.call(0) {
                    // Line height is 1.5 times the 15.sp font size, which is 22.5.sp. The string
                    // and style match the title item in SelectRouteScreenBody.
                    Text(
                        text = stringResource(R.string.select_route_desciption),
                        modifier = Modifier
                            .padding(vertical = 12.dp),
                        style = TextStyle(
                            fontSize = 15.sp,
                            color = ColorPalette.descriptionText,
                            fontWeight = FontWeight.c,
                            lineHeight = (1.5 * 15).sp
                        )
                    )
                    }
                }
            }
            else -> {
                // Uses the same skip test as the title branch.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.call(0) {
                    Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}
