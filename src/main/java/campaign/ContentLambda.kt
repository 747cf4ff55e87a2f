/*
 * Packs the arguments of one of two composable calls into a single function object that takes a
 * Composer and flags. Each secondary constructor fixes the kind and puts its arguments into the
 * shared content and callback slots. invoke casts those slots back to the types that kind stored
 * and passes the captured changed value, with its lowest bit set, through e_2.P.
 */
package campaign

import U.e_2
import androidx.compose.runtime.Composer
import com.altezo.android.model.response.CampaignListResponse
import ui.CampaignComposables
import ui.SupportComposables

/**
 * Restart lambda of a recompose scope: calls the campaign list content (kind 0)
 * or the support content (kind 1) again with the captured arguments.
 */
class ContentLambda private constructor(
    private val kind: Int,
    private val content: Any?,
    private val firstFlag: Boolean,
    private val secondFlag: Boolean,
    private val thirdFlag: Boolean,
    private val callback: Function<Unit>,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Kind 0 stores the response in content and the item click handler in callback.
     */
    constructor(
        response: CampaignListResponse,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        onClickItem: (Any?) -> Unit,
        changed: Int
    ) : this(0, response, firstFlag, secondFlag, thirdFlag, onClickItem, changed)

    /**
     * Kind 1 stores onClick in content and onSupport in callback, so invoke must read them back in
     * that order.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        onClick: () -> Unit,
        onSupport: () -> Unit,
        changed: Int
    ) : this(1, onClick, firstFlag, secondFlag, thirdFlag, onSupport, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, composerFlags: Int) {
        // Only the two constructors can set kind, because the primary constructor is private, so
        // kind is always 0 or 1.
        when (kind) {
            0 -> {
                val response = content as CampaignListResponse
                val onClickItem = callback as (Any?) -> Unit
                // changed or 1 sets the lowest bit before the value reaches e_2.P; for example, a
                // changed value of 6 becomes 7.
                CampaignComposables.CampaignListContent(
                    response, firstFlag, secondFlag, thirdFlag, onClickItem, composer, e_2.P(changed or 1)
                )
                return
            }

            else -> {
                val onClick = content as () -> Unit
                val onSupport = callback as () -> Unit
                SupportComposables.SupportContent(
                    firstFlag, secondFlag, thirdFlag, onClick, onSupport, composer, e_2.P(changed or 1)
                )
                return
            }
        }
    }
}
