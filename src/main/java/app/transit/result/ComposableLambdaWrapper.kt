/*
 * Packages one payload and a boolean flag as a (Composer, Int) function, with kind choosing what
 * to draw from them. Invoke casts the payload to the type its branch needs, so a kind paired with
 * the wrong payload type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transit.result


import U.*
import androidx.compose.runtime.Composer
import app.compose.theme.HistoryScreen
import app.compose.theme.renderCampaignEntry
import app.pricedetail.AgeStateHelper
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.NoticeDTO

class ComposableLambdaWrapper(
    private val payload: Any,
    private val flag: Boolean,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Form for a selection callback: it fixes kind to 1, so invoke takes the SelectContent branch.
     */
    constructor(changed: Int, select: Function1<Any?, Unit>, flag: Boolean) : this(select, flag, changed, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Any kind other than 0, 1 or 2 renders a notice item.
        when (kind) {
            0 -> TransitInfoRow(payload as LineTransitInfo, flag, composer, U.e_2.P(changed or 1))
            1 -> AgeStateHelper.SelectContent(U.e_2.P(changed or 1), composer, payload as Function1<Any?, Unit>, flag)
            2 -> renderCampaignEntry(payload as CampaignDTO, flag, composer, U.e_2.P(changed or 1))
            else -> HistoryScreen.NoticeItem(payload as NoticeDTO, flag, composer, U.e_2.P(changed or 1))
        }
    }
}
