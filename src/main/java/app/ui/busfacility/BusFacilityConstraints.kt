// The constrain blocks of the bus facility diagram (app/traffic/compose/TrafficComposable kind 3: the bus seen from
// above with its head and tail labels and the passenger doors under it), which the file names without a body: written
// from their caller. Each is a block of ConstraintLayout's constrainAs (its receiver a ConstrainScope).
package app.ui.busfacility

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** The bus diagram's image: along the top, across the layout. */
class BusSchemaColors private constructor() : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }

    companion object {
        @JvmField val instance = BusSchemaColors()
    }
}

/** A label at a corner of the image ([image]), 4 dp in: at its top or bottom ([atTop]), its start or end ([atStart]). */
open class BusCornerLabel(
    private val image: ConstrainedLayoutReference, private val atTop: Boolean, private val atStart: Boolean,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        if (atTop) top.linkTo(image.top, 4.dp) else bottom.linkTo(image.bottom, 4.dp)
        if (atStart) start.linkTo(image.start, 4.dp) else end.linkTo(image.end, 4.dp)
    }
}

/** The first head label: at the top start of the image. */
class BusHeadCallback(image: ConstrainedLayoutReference) : BusCornerLabel(image, atTop = true, atStart = true)

/** The second head label: at the top end of the image. */
class BusHeadCallbackTwo(image: ConstrainedLayoutReference) : BusCornerLabel(image, atTop = true, atStart = false)

/** The first tail label: at the bottom start of the image. */
class BusTailCallback(image: ConstrainedLayoutReference) : BusCornerLabel(image, atTop = false, atStart = true)

/** The second tail label: at the bottom end of the image. */
class BusTailCallbackTwo(image: ConstrainedLayoutReference) : BusCornerLabel(image, atTop = false, atStart = false)

/** The small box that parts the two door columns: under the image, centred across it. */
class BusDoorCallback(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(image.bottom)
        start.linkTo(image.start)
        end.linkTo(image.end)
    }
}

/** The first door's column (position code 0): under the image, ending at the parting box ([doorsEnd]). */
class BusDoorPositionCallback(
    private val image: ConstrainedLayoutReference, private val doorsEnd: ConstrainedLayoutReference,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(image.bottom)
        end.linkTo(doorsEnd.start)
    }
}

/** The second door's column (position code 1): under the image, at its end. */
class BusDoorTextCallback(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(image.bottom)
        end.linkTo(image.end)
    }
}
