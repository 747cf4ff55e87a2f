/*
 * Draws a fixed two-image marker inside one Box. Later children paint over earlier ones, so the
 * blue pin is layered on top of the route pin.
 */
package app.beltatix

import U.*

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.altezo.android.R

/**
 * ルートピンを下端中央に、青いピンを中央（下余白 8dp）に重ねて表示します。
 */
object RoutePinsContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box {
            // A null contentDescription treats both images as decorative, so accessibility
            // services read no label for the marker.
            Image(
                painter = painterResource(id = R.drawable.ic_route_pin),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
            // The 8dp bottom padding makes the centred node 8dp taller below its content, which
            // lifts the visible pin about 4dp above the box centre.
            Image(
                painter = painterResource(id = R.drawable.ic_blue_pin_v2),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(bottom = 8.dp)
            )
        }
    }
}
