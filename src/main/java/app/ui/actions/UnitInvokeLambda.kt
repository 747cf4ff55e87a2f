package app.ui.actions

import U.*

import semantics.SemanticsKeys
import semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets the Unit-valued [SemanticsKeys.key] property on the receiver.
 */
object UnitInvokeLambda : Function1<SemanticsPropertyReceiver, Unit> {
    /**
     * The key carries no data, so Unit is stored. Only the key's presence on the receiver matters.
     */
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties[SemanticsKeys.key] = Unit
    }
}
