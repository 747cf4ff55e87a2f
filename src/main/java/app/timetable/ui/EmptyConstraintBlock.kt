/*
 * Supplies a ConstrainScope block that sets no constraints at all.
 */
package app.timetable.ui

import androidx.constraintlayout.compose.ConstrainScope

object EmptyConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {}
}
