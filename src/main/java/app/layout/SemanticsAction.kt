package app.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The semantics block of a ConstraintLayout laid out inline (app/mapsearch/StationSearchContent.java):
 * the layout's design info for [measurer] (g1.u_2.a). [kind] only tells the call sites apart.
 */
class SemanticsAction(private val measurer: g1.s_2, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = g1.u_2.a(receiver, measurer)
}
