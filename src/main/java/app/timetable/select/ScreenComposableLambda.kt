/*
 * Captures four untyped values, a flag and the changed value. When Compose calls back with a
 * Composer, it casts them to the parameters of one of seven composables chosen by variant and
 * calls that composable again. Each slot means something different per variant, so the casts in
 * each branch define what must be stored. A wrong type throws at invoke time, and so does a null
 * in a slot that is cast to a non-null type. The secondary constructor only reorders its arguments
 * into the primary one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compose.resources.UiComponents
import app.compose.theme.ConfirmDialog
import app.compose.theme.TransitComposables
import app.timetable.ui3.NoticeTrafficContent
import app.transit.result.RouteHeaderCard
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.NoticeTrafficViewModel
import com.altezo.android.viewmodel.TransitBoardViewModel
import g0.Modifier
import timetable.ui.TimetableHeader

/**
 * Recomposition callback for screen composables taking four values and a flag;
 * [variant] selects the composable.
 */
class ScreenComposableLambda(
    val target: Any?,
    val detail: Any?,
    val flag: Boolean,
    val extra: Any?,
    val handler: Any?,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes the flag first and narrows target to Serializable. It leaves variant and every slot
     * unchanged.
     */
    constructor(
        flag: Boolean,
        target: java.io.Serializable?,
        detail: Any?,
        extra: Any?,
        handler: Any?,
        changed: Int,
        variant: Int,
    ) : this(
        target,
        detail,
        flag,
        extra,
        handler,
        changed,
        variant,
    )

    /**
     * The flags parameter is unused. Each branch passes updateChangedFlags(changed or 1), which is
     * the captured flags with the lowest bit set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                val onStationSelected = handler as (Any?) -> Unit
                val updated = updateChangedFlags(changed or 1)
                UiComponents.StationSelector(
                    flag,
                    target as StationDTO?,
                    detail as StationDTO?,
                    extra as StationDTO?,
                    onStationSelected,
                    composer,
                    updated,
                )
            }
            // This is the only variant that casts all four slots as nullable, so any of them may
            // hold null.
            1 -> {
                val updated = updateChangedFlags(changed or 1)
                TimetableHeader(
                    flag,
                    target as StationDTO?, detail as CityInfoDTO?, extra as List<*>?, handler as List<*>?, composer, updated,
                )
            }
            // Variants 2 and 3 use the same slot layout. They differ only in whether detail holds
            // one LineTrafficDTO or a List.
            2 -> {
                val modifier = target as Modifier
                val line = detail as LineTrafficDTO
                val viewModel = extra as NoticeTrafficViewModel
                val onClickShowDes = handler as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                NoticeTrafficContent.LineTrafficItem(
                    modifier,
                    line,
                    flag,
                    viewModel,
                    onClickShowDes,
                    composer,
                    updated,
                )
            }
            3 -> {
                val modifier = target as Modifier
                val lines = detail as List<*>
                val viewModel = extra as NoticeTrafficViewModel
                val onClickShowDes = handler as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                NoticeTrafficContent.LineTrafficList(
                    modifier,
                    lines,
                    flag,
                    viewModel,
                    onClickShowDes,
                    composer,
                    updated,
                )
            }
            4 -> {
                val message = target as String
                val density = detail as b1.d_2
                // extra must be an ArrayList instance. A value of any other List implementation
                // fails this cast.
                val data = extra as ArrayList<*>
                val click = handler as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                RouteHeaderCard(
                    flag, message, density, data, click, composer, updated,
                )
            }
            // Here source and viewModel may be null, but nav and route must not be.
            5 -> {
                val nav = target as p3.s_2
                val route = detail as EKNorikaeRouteCellLine
                val source = extra as String?
                val viewModel = handler as TransitBoardViewModel?
                val updated = updateChangedFlags(changed or 1)
                TransitComposables.showTransitLineRow(
                    nav,
                    route,
                    flag,
                    source,
                    viewModel,
                    composer,
                    updated,
                )
            }
            else -> {
                // Every variant above 5 or below 0 reaches this dialog. extra is passed ahead of
                // handler as the first of the two callbacks.
                val title = target as String
                val body = detail as String
                val onDismiss = extra as () -> Unit
                val onConfirm = handler as () -> Unit
                val updated = updateChangedFlags(changed or 1)
                ConfirmDialog(flag, title, body, onDismiss, onConfirm, composer, updated)
            }
        }
    }
}
