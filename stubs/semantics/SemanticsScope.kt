// Alias, not first-commit code: semantics.SemanticsScope is the receiver of a Modifier.semantics { } block.
package semantics

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver
