// Forwarding object, not first-commit code: M0.n_2.a(modifier, mergeDescendants, properties) is Compose UI's
// Modifier.semantics(mergeDescendants, properties) as lowered code calls it.
package M0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object n_2 {
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: (SemanticsPropertyReceiver) -> Unit): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}
