// Aliases, not first-commit code: app.ui3.e_2 / g_2 are the ConstraintLayout names of g1 (stubs/g1/ConstraintNames.kt)
// under the package that app/transit/ui2/ConstraintLambda imports them from: e_2 = ConstrainScope, g_2 = the linkTo outlines.
package app.ui3

typealias e_2 = androidx.constraintlayout.compose.ConstrainScope
typealias g_2 = g1.g_2
