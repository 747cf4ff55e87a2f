/*
 * Applies one of four constraint sets to a composable, chosen by mode. Each set links the
 * composable's edges to the parent or to the previous and next references, then gives it a spread
 * width or height.
 */
package app.ui.dialog

import U.*

import app.ui3.ChainStyle
import app.ui3.ConstrainScope
import app.ui3.ConstrainedLayoutReference
import app.ui3.ConstraintLinks

/**
 * Constraint block for one of four layouts, selected by [mode].
 */
class ConstraintSpreadBlock(
    val previous: ConstrainedLayoutReference,
    val next: ConstrainedLayoutReference,
    val mode: Int,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        when (mode) {
            // Mode 0 spans the parent from top to bottom and sits horizontally between previous's
            // end and next's start, with its width spread across that gap.
            0 -> {
                val parent = constrainScope.parent
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.top, parent.top, 0.0f, 6)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.start, previous.end, 0.0f, 6)
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.bottom, parent.bottom, 0.0f, 6)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.end, next.start, 0.0f, 6)
                constrainScope.width(ChainStyle("spread"))
            }
            // Mode 1 matches previous's top and bottom and spreads its height. Horizontally, its
            // start links to next's end and its end to previous's start, both with 8f.
            1 -> {
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.top, previous.top, 0.0f, 6)
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.bottom, previous.bottom, 0.0f, 6)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.start, next.end, 8f, 4)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.end, previous.start, 8f, 4)
                constrainScope.height(ChainStyle("spread"))
            }
            // Mode 2 links only the top to the parent and leaves the bottom unlinked. It uses 12f
            // after previous and 2f before next.
            2 -> {
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.top, constrainScope.parent.top, 0.0f, 6)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.start, previous.end, 12f, 4)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.end, next.start, 2f, 4)
                constrainScope.width(ChainStyle("spread"))
            }
            else -> {
                // Any other mode, including negative values, places the composable 6f below
                // previous and between the parent's start and next's start.
                ConstraintLinks.linkToHorizontalAnchor(constrainScope.top, previous.bottom, 6f, 4)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.end, next.start, 0.0f, 6)
                ConstraintLinks.linkToVerticalAnchor(constrainScope.start, constrainScope.parent.start, 0.0f, 6)
                constrainScope.width(ChainStyle("spread"))
            }
        }
    }
}
