/*
 * Renders one cell as a composable callback, choosing between a step label, an icon label row and
 * a route station by a fixed selector, and casting the stored payload to match that choice.
 */
package app.account.links

import com.altezo.android.model.route.EKNorikaeRouteCellStation
import labels.IconLabelRow
import app.ui.UiHelpers
import androidx.compose.runtime.Composer
import runtime.ComposerHelpers
import app.text.SearchUiHelpers
import java.io.Serializable
import kotlin.jvm.functions.Function2

class CellActionLambda(
    private val listener: Serializable,
    private val mode: Int,
    private val classPrefix: Int,
    private val value: Int,
) : Function2<Composer?, Int, Unit> {

    /**
     * Fixes the selector at 0, so cells built this way always take the string step-label branch.
     */
    constructor(mode: Int, listener: String, classPrefix: Int) : this(listener, mode, classPrefix, 0)

    override fun invoke(composer: Composer?, edgeToEdge: Int) {
        when (value) {
            0 -> {
                val step = listener as String
                // Each branch sets the lowest bit of the stored flags before passing them on, so
                // the flags reaching the child match in every branch.
                val p = ComposerHelpers.updateChangedFlags(classPrefix or 1)
                SearchUiHelpers.StepLabel(mode, p, composer, step)
            }

            1 -> {
                val s = listener as String
                val p = ComposerHelpers.updateChangedFlags(classPrefix or 1)
                IconLabelRow(mode, p, composer, s)
            }

            else -> {
                // Every selector value other than 0 and 1 expects a station here, and any other
                // payload type throws a ClassCastException.
                val station = listener as EKNorikaeRouteCellStation
                val p = ComposerHelpers.updateChangedFlags(classPrefix or 1)
                UiHelpers.renderRouteStation(station, mode, composer, p)
            }
        }
    }
}
