// Alias, not first-commit code: graphics.P_2 is Compose's Shape (androidx.compose.ui.graphics.Shape) under the
// name the dialog buttons' restart lambdas use.
package graphics

typealias P_2 = androidx.compose.ui.graphics.Shape
