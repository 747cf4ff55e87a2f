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

/** The first head label: at the top start of the image ([image]). */
class BusHeadCallback(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(image.top, 4.dp)
        start.linkTo(image.start, 4.dp)
    }
}

/** The second head label: at the top end of the image. */
class BusHeadCallbackTwo(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(image.top, 4.dp)
        end.linkTo(image.end, 4.dp)
    }
}

/** The first tail label: at the bottom start of the image. */
class BusTailCallback(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        bottom.linkTo(image.bottom, 4.dp)
        start.linkTo(image.start, 4.dp)
    }
}

/** The second tail label: at the bottom end of the image. */
class BusTailCallbackTwo(private val image: ConstrainedLayoutReference) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        bottom.linkTo(image.bottom, 4.dp)
        end.linkTo(image.end, 4.dp)
    }
}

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
