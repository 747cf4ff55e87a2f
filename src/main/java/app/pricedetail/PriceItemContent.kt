/*
 * Shows a single bold 13 sp message above the passenger rows, chosen from the fare value of the
 * passenger type currently held in stateHolder. The same message resource is formatted with either
 * the IC card string or the ticket string, and any other fare value yields a spacer of 12 through
 * AppUiUtils.spacerAndEndGroup. Each path opens its own Y key and returns at once, so only one of
 * the three outputs is produced per call.
 */
package app.pricedetail


import U.*
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import O0.M_2
import Q.l3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.CommuteItemRenderer
import com.altezo.android.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as o_2
import app.ui2.AppUiUtils
import androidx.compose.ui.unit.sp

class PriceItemContent(
    @JvmField val adultFare: Int, @JvmField val childFare: Int, @JvmField val stateHolder: MutableState<Boolean>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The skip path uses the same bit test as LazyItemContent: bit 0 of changed clear and bit
        // 4 set, together with composer.E().
        val skipping: Boolean = changed and 17 == 16 && composer.E()
        if (skipping) {
            composer.R()
        } else {
            val isAdult: Boolean = stateHolder.value
            val modifier: o_2 = Modifier
            // A value of 1 for the selected passenger type shows the IC card message, -1 the ticket message.
            if (!isAdult || adultFare != 1) {
                val isAdultAgain: Boolean = stateHolder.value
                if (isAdultAgain || childFare != 1) {
                    if (stateHolder.value && adultFare == -1 || !stateHolder.value && childFare == -1) {
                        val formatArgs: Array<Any?> = arrayOfNulls(1)
                        val composerImpl: Composer = composer
                        composerImpl.Y(-141889915)
                        formatArgs[0] = UiComponents.stringResource(composerImpl, R.string.price_detail_ticket)
                        // Both messages come from price_detail_ic_card_message; only the inserted
                        // argument differs, here the ticket string.
                        val stringWithArgs: String = UiComponents.getStringWithArgs(R.string.price_detail_ic_card_message, formatArgs, composerImpl)
                        val sp = 13.sp
                        val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(700)
                        val selectorColor = ColorPalette.emphasisText
                        val localTextStyle: M_2 = M_2(selectorColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
                        l3_2.b(stringWithArgs, modifier.padding(vertical = 11f.dp).padding(horizontal = 8f.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle, composerImpl, 48, 0, 65532)
                        composerImpl.r(false)
                        return
                    }
                    val composerImpl: Composer = composer
                    composerImpl.Y(-974382676)
                    // Reached when the selected fare is neither 1 nor -1; the spacer call receives
                    // the modifier, 12, the composer and false after Y(-974382676).
                    AppUiUtils.spacerAndEndGroup(modifier, 12, composerImpl, false)
                    return
                }
            }
            val formatArgs: Array<Any?> = arrayOfNulls(1)
            val composerImpl: Composer = composer
            composerImpl.Y(-142863036)
            formatArgs[0] = UiComponents.stringResource(composerImpl, R.string.price_detail_IC_card)
            val stringWithArgs: String = UiComponents.getStringWithArgs(R.string.price_detail_ic_card_message, formatArgs, composerImpl)
            val sp = 13.sp
            val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(700)
            val selectorColor = ColorPalette.emphasisText
            val localTextStyle: M_2 = M_2(selectorColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
            l3_2.b(stringWithArgs, modifier.padding(vertical = 11f.dp).padding(horizontal = 8f.dp), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle, composerImpl, 48, 0, 65532)
            composerImpl.r(false)
        }
    }
}
