// Aliases, not first-commit code: the names under which app/screens/ScreenLambda (kind 5) lays a ConstraintLayout out
// inline: LayoutMeasurer = the measurer (g1.s_2), LayoutScope = ConstraintLayoutScope (g1.m_2), ConstraintSetHolder =
// the inline constraint set (g1.p_2).
package constraint

typealias LayoutMeasurer = g1.s_2
typealias LayoutScope = androidx.constraintlayout.compose.ConstraintLayoutScope
typealias ConstraintSetHolder = g1.p_2
