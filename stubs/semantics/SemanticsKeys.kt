// Alias glue, not first-commit code: semantics.SemanticsPropertyReceiver is Compose's receiver of a semantics
// block, and SemanticsKeys.key the Unit-valued SemanticsProperties.SelectableGroup that a tab row's
// selectableGroup() sets.
package semantics

typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

object SemanticsKeys {
    @JvmField val key = androidx.compose.ui.semantics.SemanticsProperties.SelectableGroup
}
