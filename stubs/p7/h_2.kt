// Forwarding object, not first-commit code: p7.h_2.e is the screens' standard horizontal spacing in dp (a float) under
// its shortened name; it forwards to app.compose.dimen.Dimens.spacing.
package p7

object h_2 {
    const val e: Float = app.compose.dimen.Dimens.spacing
}
