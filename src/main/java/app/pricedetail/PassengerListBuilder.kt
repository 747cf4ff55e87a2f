/*
 * Fills a lazy list with the passenger price section in a fixed order: the fare message, the
 * passenger rows, an optional notice, an optional discount warning with its spacer, and a closing
 * 24 dp spacer. PriceItemContent and PassengerRowContainer receive the same stateHolder, so both
 * read one passenger-type selection.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.pricedetail

import E.w_2
import androidx.compose.runtime.MutableState
import app.passenger.PassengerRowContainer
import androidx.compose.runtime.internal.ComposableLambda

class PassengerListBuilder(
    @JvmField val isAdultAllowed: Boolean,
    @JvmField val isChildAllowed: Boolean,
    @JvmField val hasDiscounts: Boolean,
    @JvmField val adultFare: Int,
    @JvmField val childFare: Int,
    @JvmField val stateHolder: MutableState<Boolean>,
    @JvmField val enabled: Boolean,
    @JvmField val data: List<*>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        val priceItem = PriceItemContent(adultFare, childFare, stateHolder)
        w_2.b(scope, null, androidx.compose.runtime.internal.composableLambdaInstance(-534872907, true, priceItem), 3)
        val passengerRows = PassengerRowContainer(enabled, data, stateHolder, 4)
        w_2.b(scope, null, androidx.compose.runtime.internal.composableLambdaInstance(684338142, true, passengerRows), 3)
        // The notice is shown when the selected passenger type is not allowed.
        if (stateHolder.value && !isAdultAllowed || !stateHolder.value && !isChildAllowed) {
            w_2.b(scope, null, LazyItemContent.icSupportedText, 3)
        }
        // With hasDiscounts the small spacer is added before the warning text; without it neither
        // appears, and largeSpacer is still added last.
        if (hasDiscounts) {
            w_2.b(scope, null, LazyItemContent.smallSpacer, 3)
            w_2.b(scope, null, LazyItemContent.planePriceWarningText, 3)
        }
        w_2.b(scope, null, LazyItemContent.largeSpacer, 3)
    }
}
