package app.pricedetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * The constrain blocks of a passenger choice (PassengerRow): kinds 21 and 23 its check icon at the start, before
 * [ref] (its label), kinds 22 and 24 the label after [ref] (the icon), both centred in the row.
 */
class PassengerConstraints(private val ref: ConstrainedLayoutReference, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) = with(scope as ConstrainScope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        if (kind == 21 || kind == 23) start.linkTo(parent.start) else start.linkTo(ref.end, 4.dp)
    }
}
