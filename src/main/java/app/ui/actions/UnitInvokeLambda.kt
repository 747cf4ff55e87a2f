package app.ui.actions

import U.*

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets the Unit-valued [SemanticsProperties.SelectableGroup] property on the receiver.
 */
object UnitInvokeLambda : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The key carries no data, so Unit is stored. Only the key's presence on the receiver matters.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties[SemanticsProperties.SelectableGroup] = Unit
    }
}
