package app.torvofen.fare

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints for the text column of a [FareTextItem]: anchored to the
 * start, top and bottom of the enclosing ConstraintLayout.
 */
internal val FareRowConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
}
