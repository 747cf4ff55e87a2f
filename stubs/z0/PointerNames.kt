// Aliases, not first-commit code: Compose UI's pointer input types under their minified names in package z0 (their
// minified members: stubs/U/UiMembers.kt): E_2 = AwaitPointerEventScope, G_2 = PointerInputScope, h_2 = PointerEvent,
// u_2 = PointerInputChange, i_2 = PointerEventPass.
package z0

typealias E_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
typealias G_2 = androidx.compose.ui.input.pointer.PointerInputScope
typealias h_2 = androidx.compose.ui.input.pointer.PointerEvent
typealias u_2 = androidx.compose.ui.input.pointer.PointerInputChange
typealias i_2 = androidx.compose.ui.input.pointer.PointerEventPass
