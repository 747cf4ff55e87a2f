// Aliases, not first-commit code: D.B0_2 and D.B_2 are the measure policy types that lowered Row and Column code
// declares (Compose UI's MeasurePolicy), so that those lines stay as written.
package D

typealias B0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias B_2 = androidx.compose.ui.layout.MeasurePolicy
