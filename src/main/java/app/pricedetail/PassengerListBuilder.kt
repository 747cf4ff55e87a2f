package app.pricedetail

import E.w_2
import androidx.compose.runtime.MutableState
import app.passenger.PassengerRowContainer
import c0.m_2

class PassengerListBuilder(
    @JvmField val isAdultAllowed: Boolean,
    @JvmField val isChildAllowed: Boolean,
    @JvmField val hasDiscounts: Boolean,
    @JvmField val adultFare: Int,
    @JvmField val childFare: Int,
    @JvmField val stateHolder: e0_2<Boolean>,
    @JvmField val enabled: Boolean,
    @JvmField val data: List<*>
) : Function1<w_2, Unit> {
    override fun invoke(scope: w_2) {
        val priceItem = PriceItemContent(adultFare, childFare, stateHolder)
        // Items are added in a fixed order: price message, passenger rows, optional notices, then
        // footer spacer.
        w_2.b(scope, null, m_2(-534872907, priceItem, true), 3)
        val passengerRows = PassengerRowContainer(enabled, data, stateHolder, 4)
        w_2.b(scope, null, m_2(684338142, passengerRows, true), 3)
        // The notice is shown when the selected passenger type is not allowed.
        if (stateHolder.value && !isAdultAllowed || !stateHolder.value && !isChildAllowed) {
            w_2.b(scope, null, ComposableSingletons.icNoticeItem, 3)
        }
        // Discounts add a spacer followed by an extra notice, always together.
        if (hasDiscounts) {
            w_2.b(scope, null, ComposableSingletons.extraSpacerItem, 3)
            w_2.b(scope, null, ComposableSingletons.extraNoticeItem, 3)
        }
        w_2.b(scope, null, ComposableSingletons.footerSpacerItem, 3)
    }
}
