// Alias glue, not first-commit code: semantics.SemanticsScope is Compose's SemanticsPropertyReceiver (the receiver
// of Modifier.semantics { }), docs/shortened-names.tsv.
package semantics

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver
