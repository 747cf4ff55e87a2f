/*
 * Calls one screen composable again with arguments captured when the lambda was built. invoke
 * casts first and second to the types the chosen screen expects. It then calls that screen with
 * the supplied composer and with flags derived from the stored changed value, so the changed
 * argument passed to invoke is not used. Kind 0 shows the notice detail, 1 the report screen, 2
 * the support cell list, 3 the IC card section, and any other value a facility section header.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.notice.compose

import U.*

import app.compose.theme.NoticeDetailScreen
import app.compose.theme.ReportScreen
import app.support.SupportCellList
import app.ui.busfacility.FacilitySectionHeader
import app.ui.busfacility.IcCardSection
import com.altezo.android.model.BusFacilityDTO
import com.altezo.android.viewmodel.NoticeViewModel
import com.altezo.android.viewmodel.ReportViewModel
import navigation.AppNavController
import painting.Painter
import runtime.ComposeUtils
import androidx.compose.runtime.Composer

/**
 * Re-runs one of several screen composables with its two captured arguments;
 * [kind] selects the screen.
 */
class ScreenContentLambda(val first: Any?, val second: Any?, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // The casts are unchecked, so each kind must be paired with matching argument types. For
        // example, kind 2 expects an ArrayList and a one-argument function.
        when (kind) {
            0 -> {
                val navController = first as AppNavController
                // The lowest bit is set on the stored flags before updateChangedFlags, the same
                // step in every branch.
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                NoticeDetailScreen(navController, second as NoticeViewModel, composer, flags)
            }
            1 -> {
                val navController = first as AppNavController
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                ReportScreen(navController, second as ReportViewModel, composer, flags)
            }
            2 -> {
                val supportList = first as ArrayList<Any?>
                val onClickItem = second as (Any?) -> Unit
                SupportCellList(supportList, onClickItem, composer, ComposeUtils.updateChangedFlags(changed or 1))
            }
            3 -> {
                val icCard = first as BusFacilityDTO.IcCard
                val notice = second as ArrayList<Any?>
                IcCardSection(icCard, notice, composer, ComposeUtils.updateChangedFlags(changed or 1))
            }
            else -> {
                val text = first as String
                val flags = ComposeUtils.updateChangedFlags(changed or 1)
                FacilitySectionHeader(text, second as Painter, composer, flags)
            }
        }
    }
}
