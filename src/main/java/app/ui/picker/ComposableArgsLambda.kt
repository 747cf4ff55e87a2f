/*
 * Holds two untyped arguments, two int flag values and a kind number. On invoke it calls one of
 * eleven composables chosen by kind and passes on the Composer it receives. Each branch casts data
 * and extra to the types its target takes, so a wrong pairing of kind and arguments fails with
 * ClassCastException only when invoke runs. The second invoke argument is never read. Instead,
 * changedFlags is sent through updateChangedFlags with bit 0 set and becomes the last argument of
 * every call. Three constructors fill the same five fields in different parameter orders.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.picker

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.alarm.ui.TabRow
import app.alarm2.TransitAlarmScreen
import app.compose.theme.ComposeScreensKt
import app.data.UserSessionStore
import app.route.compose.TransitSummaryKt
import app.text.SelectorLayouts
import app.transit.result.RouteScreensKt
import app.ui.UiHelpers
import app.ui.datetime.SelectDateTimeDepartureKt
import app.ui2.ComposeSections
import app.ui2.TabSections
import com.altezo.android.model.TabTimeAlarmDTO
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.viewmodel.MapSearchStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitAlarmViewModel

/**
 * Restart lambda shared by several composables; [kind] selects which composable is re-invoked
 * with the stored [data], [extra] and [changed] arguments.
 */
class ComposableArgsLambda : Function2<Composer, Int, Unit> {

    /**
     * Values 0 to 9 each match their own branch in invoke; every other value, negative ones
     * included, falls to the MainNavigationScreen call.
     */
    private val kind: Int
    /**
     * Forwarded unchanged, but its position varies by target: first for AlarmItem, third for
     * SelectorOptionsRow and renderRouteLine, after the Composer for TabRow and GoTabMessage, and
     * second for the rest.
     */
    private val changed: Int
    private val changedFlags: Int
    private val data: Any?
    private val extra: Any?

    constructor(
        changed: Int,
        data: TabTimeAlarmDTO,
        extra: Function0<Unit>,
        changedFlags: Int
    ) {
        // Kind is fixed at 4 so the typed DTO and callback stored here reach the AlarmItem branch,
        // whose casts expect exactly these types.
        this.kind = 4
        this.changed = changed
        this.data = data
        this.extra = extra
        this.changedFlags = changedFlags
    }

    /**
     * Stores the same five values as the next constructor; only the positions of changed and extra
     * in the parameter list differ.
     */
    constructor(
        data: Any?,
        changed: Int,
        extra: Any?,
        changedFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.data = data
        this.changed = changed
        this.extra = extra
        this.changedFlags = changedFlags
    }

    constructor(
        data: Any?,
        extra: Any?,
        changed: Int,
        changedFlags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.data = data
        this.extra = extra
        this.changed = changed
        this.changedFlags = changedFlags
    }

    override fun invoke(p1: Composer, p2: Int) {
        // Setting bit 0 marks the call as forced in the Compose change-flag encoding, and
        // updateChangedFlags then normalizes the value before it reaches the target.
        val updatedChanged = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> SelectorLayouts.SelectorOptionsRow(
                data as Modifier,
                extra as SelectorOptions,
                changed,
                p1,
                updatedChanged
            )
            1 -> UiHelpers.renderRouteLine(
                data as EKNorikaeRouteCellLine,
                extra as String,
                changed,
                p1,
                updatedChanged
            )
            2 -> TabSections.TabSelectorBar(
                data as Function1<Int, Unit>,
                changed,
                extra as UserSessionStore,
                p1,
                updatedChanged
            )
            // TabRow, like GoTabMessage below, receives the Composer before changed rather than
            // after it.
            3 -> TabRow(
                data as List<*>,
                extra as Function1<Int, Unit>,
                p1, changed, updatedChanged
            )
            4 -> ComposeSections.AlarmItem(
                changed,
                data as TabTimeAlarmDTO,
                extra as Function0<Unit>,
                p1,
                updatedChanged
            )
            5 -> TransitAlarmScreen(
                data as NavController,
                changed,
                extra as TransitAlarmViewModel,
                p1,
                updatedChanged
            )
            6 -> ComposeSections.MapSearchStationScreen(
                data as NavController,
                changed,
                extra as MapSearchStationViewModel,
                p1,
                updatedChanged
            )
            7 -> SelectDateTimeDepartureKt.TransitTypeSelector(
                data as Array<String>,
                changed,
                extra as Function1<String, Unit>,
                p1,
                updatedChanged
            )
            8 -> RouteScreensKt.GoTabMessage(
                data as String,
                extra as Function1<Int, Unit>,
                p1,
                changed,
                updatedChanged
            )
            // extra must be a ComposableLambda here, passed on as the container's content.
            9 -> TransitSummaryKt.SummaryContainer(
                data as Modifier,
                changed,
                extra as ComposableLambda,
                p1,
                updatedChanged
            )
            else -> ComposeScreensKt.MainNavigationScreen(
                data as NavController,
                changed,
                extra as SharedViewModel,
                p1,
                updatedChanged
            )
        }
    }
}
