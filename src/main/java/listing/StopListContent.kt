package listing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import app.transit.result.TransitInfoRow
import com.altezo.android.model.LineTransitInfo
import lowered.call

/**
 * The stops that a line section passes (kind 8: a route's line cell shows them when its toggle opens them), each with
 * its time (app.transit.result.TransitInfoRow). Its caller:
 * app.transit.result.RouteCellContent.
 */
class StopListContent(private val stops: List<*>, private val kind: Int) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = composer.call(0) {
        Column {
            stops.forEachIndexed { index, stop -> TransitInfoRow(stop as LineTransitInfo, index == stops.lastIndex) }
        }
    }
}
