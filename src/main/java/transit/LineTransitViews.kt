package transit

import androidx.compose.runtime.Composer
import app.transit.result.TransitInfoRow
import com.altezo.android.model.LineTransitInfo
import lowered.call

/** A line's stops in the route result's panel (TimetableComposable 8): the result's TransitInfoRow as lowered code calls it. */
object LineTransitViews {
    @JvmStatic
    fun LineTransitRow(info: LineTransitInfo, isLast: Boolean, composer: Composer, changed: Int) = composer.call(changed) {
        TransitInfoRow(info, isLast)
    }
}
