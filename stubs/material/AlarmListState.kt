// Glue, not first-commit code: material.AlarmListState is material's ModalBottomSheetState under the name that
// app/transit/result/SheetLaunchLambda imports (its suspend lambdas hide the sheet).
package material

typealias AlarmListState = androidx.compose.material.ModalBottomSheetState
