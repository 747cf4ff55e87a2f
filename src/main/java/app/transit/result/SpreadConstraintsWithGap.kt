/*
 * Places an element below topRef, with the default map margin between them, and above bottomRef,
 * stretching its height to fill that gap. No end constraint is set.
 */
package app.transit.result

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.history.MapConstants

class SpreadConstraintsWithGap(
    private val topRef: ConstrainedLayoutReference,
    private val useEndAnchor: Boolean,
    private val endRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topRef.bottom, MapConstants.defaultMargin)
        // When useEndAnchor is true, the element starts where endRef ends; otherwise it starts at
        // the parent's start.
        val start = if (useEndAnchor) endRef.end else scope.parent.start
        scope.start.linkTo(start)
        scope.bottom.linkTo(bottomRef.top)
        scope.height = Dimension.fillToConstraints
    }
}
