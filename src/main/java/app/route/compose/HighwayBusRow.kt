package app.route.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.UriHandler
import app.alarm2.ActionLambda
import app.highwaybus.HighwayBusItem
import com.altezo.android.model.HighwaybusDTO
import lowered.call

/**
 * Kind 7 of app.timetable.ui2.ComposableSwitchLambda (the summary's highway bus item, which ResultListBuilder
 * registers), held here until that R8-merged class compiles (temporary mend: its other kinds wait on pieces of the
 * timetable and pass screens written nowhere): once the search's highway bus has a departure, its item, whose tap
 * opens the bus's page (ActionLambda kind 25).
 */
class HighwayBusRow(private val state: MutableState<Any?>, private val uriHandler: UriHandler) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
        val highwaybus = state.value as HighwaybusDTO?
        if (highwaybus?.departureName != null) {
            val onClick = remember(state, uriHandler) { ActionLambda(state, uriHandler, 25) }
            HighwayBusItem(highwaybus) { onClick() }
        }
    }
}
