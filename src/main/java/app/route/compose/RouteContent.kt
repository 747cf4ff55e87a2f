/*
 * Composable lambda with two forms chosen by constructor. A route model renders RouteSummary, and
 * a String renders OrderOptionChip. Both forms go through one private constructor, which stores
 * the value as Serializable with a kind tag. Each forwards the stored click handler, styles, time,
 * enabled state and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.route.compose

import com.altezo.android.model.route.EKNorikaeRouteModel
import androidx.compose.runtime.Composer
import runtime.ComposerFlags
import java.io.Serializable

class RouteContent private constructor(
    private val kind: Int, private val value: Serializable,
    private val onClick: () -> Unit, private val titleStyle: Int,
    private val time: Long, private val textStyle: Int,
    private val enabled: Boolean, private val flags: Int
) : (Composer, Int) -> Unit {

    constructor(
        norikaeRouteModel: EKNorikaeRouteModel,
        onClick: () -> Unit,
        titleStyle: Int,
        time: Long,
        textStyle: Int,
        enabled: Boolean,
        flags: Int
    ) : this(0, norikaeRouteModel, onClick, titleStyle, time, textStyle, enabled, flags)

    /**
     * Kind 1 form. Its parameters come in a different order from the route form, so callers must
     * match this order.
     */
    constructor(
        text: String,
        titleStyle: Int,
        textStyle: Int,
        enabled: Boolean,
        time: Long,
        onClick: () -> Unit,
        flags: Int
    ) : this(1, text, onClick, titleStyle, time, textStyle, enabled, flags)

    override fun invoke(composer: Composer, changed: Int) {
        // Only the two public constructors set kind, so each cast below always matches the stored
        // value.
        when (this.kind) {
            0 -> {
                val norikaeRouteModel = this.value as EKNorikaeRouteModel
                RouteSummary(
                    norikaeRouteModel, this.onClick, this.titleStyle, this.time, this.textStyle,
                    this.enabled, composer, ComposerFlags.updateChangedFlags(this.flags or 1)
                )
                return
            }
            else -> {
                val text = this.value as String
                OrderOptionChip(
                    text, this.titleStyle, this.textStyle,
                    this.enabled, this.time, this.onClick, composer, ComposerFlags.updateChangedFlags(this.flags or 1)
                )
                return
            }
        }
    }
}
