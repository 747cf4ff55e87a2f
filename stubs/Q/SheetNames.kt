// Aliases, not first-commit code: the bottom sheets' value types under their shortened names: Q.N1_2 is material's
// ModalBottomSheetValue (Hidden, Expanded, HalfExpanded), Q.q0_2 material's BottomSheetValue.
package Q

typealias N1_2 = androidx.compose.material.ModalBottomSheetValue
typealias q0_2 = androidx.compose.material.BottomSheetValue
