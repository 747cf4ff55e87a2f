/*
 * Packs one of nine composable calls into a Function2 taking a Composer and an int, so the call
 * can be stored and run later with its arguments fixed. Each public constructor fixes kind and
 * spreads its arguments over the generic slots f1 to f3 and the boolean f4. invoke casts those
 * slots back in the order its branch needs, so the slot a constructor writes and the slot the
 * matching branch reads must agree, or the casts fail at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import app.compose.theme.CampaignComposables
import app.compose.theme.InfoComposables
import app.compose.theme.ListComposables
import app.compose.theme.WebComposables
import app.brirarel.TransitComposables
import app.station.StationExitComposables
import app.timetable.ui3.TrainTimetableScreens
import com.altezo.android.model.CampaignDTO
import com.altezo.android.model.RouteInfo
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.google.android.gms.maps.model.LatLng
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Composable bodies called with a composer and a changed mask; [kind] selects which one. */
class ComposableContentLambda : Function2<Composer?, Int, Unit> {
    /**
     * Selects the branch in invoke: 0 to 7 each have their own call, and 8 or any other value runs
     * the campaign item.
     */
    private val kind: Int
    private val f1: Any?
    private val f2: Any?
    private val f3: Any?
    private val f4: Boolean
    /**
     * Changed mask captured at construction; invoke forces its lowest bit on before passing it
     * through updateChangedFlags.
     */
    private val changed: Int

    /**
     * Every public constructor delegates here, so the field layout is fixed in one place.
     */
    private constructor(kind: Int, a1: Any?, a2: Any?, a3: Any?, a4: Boolean, changed: Int) {
        this.kind = kind
        f1 = a1
        f2 = a2
        f3 = a3
        f4 = a4
        this.changed = changed
    }

    constructor(changed: Int, kind: Int, a1: Any?, a2: Any?, a3: Any?, flag: Boolean) :
        this(kind, a1, a2, a3, flag, changed)

    // kind 8: campaign item
    constructor(modifier: Modifier, campaign: CampaignDTO, flag: Boolean, onClick: Function0<*>, changed: Int) :
        this(8, modifier, campaign, onClick, flag, changed)

    /**
     * Puts function in f2 and a3 in f3, the layout that branches 3, 5, 6 and 7 read back.
     */
    constructor(a1: Any?, flag: Boolean, function: Function<*>?, a3: Any?, changed: Int, kind: Int) :
        this(kind, a1, function, a3, flag, changed)

    constructor(a1: String?, a2: String?, changed: Int, flag: Boolean, kind: Int, a3: Any?) :
        this(kind, a1, a2, a3, flag, changed)

    // kind 2: last train alarm detail screen
    constructor(
        navController: NavController,
        viewModel: BriraRelDetailViewModel?,
        tabTimeAlarmID: String,
        flag: Boolean,
        changed: Int
    ) : this(2, tabTimeAlarmID, navController, viewModel, flag, changed)

    /**
     * The incoming p2 is cast but not used; the mask comes from the captured changed value. For
     * kind 2, the constructor stored tabTimeAlarmID in f1, navController in f2 and viewModel in
     * f3, and the branch passes f2, f3, f1 to match the screen's parameter order.
     */
    override fun invoke(p1: Composer?, p2: Int) {
        // A null composer fails this cast, so invoke must be called with a real Composer.
        val composer = p1 as Composer
        p2 as Int
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> SectionComposables.DirectionLineTitle(
                f1 as String, f2 as String?, f3 as String, f4, composer, flags
            )
            1 -> TrainTimetableScreens.renderStationTimetable(
                f4, f1 as StationDTO?, f2 as List<*>?, f3 as List<*>?, composer, flags
            )
            2 -> TransitComposables.BriraRelDetailScreen(
                f2 as NavController, f3 as BriraRelDetailViewModel?, f1 as String, f4, composer, flags
            )
            3 -> com.bumptech.glide.d_2.o(
                f4, f1 as List<*>, f2 as Function0<*>?, f3 as Function1<*, *>?, composer, flags
            )
            4 -> StationExitComposables.StationExitMap(
                f1 as String, f2 as String, f3 as LatLng?, f4, composer, flags
            )
            5 -> ListComposables.RouteInfoCell(
                f1 as RouteInfo, f4, f2 as Function0<*>, f3 as Modifier, composer, flags
            )
            6 -> InfoComposables.CheckableArrowRow(
                f1 as String, f4, f2 as Function0<*>, f3 as Function0<*>, composer, flags
            )
            7 -> WebComposables.WebPage(
                f1 as String, f4, f2 as Function1<*, *>, f3 as Function0<*>, composer, flags
            )
            else -> CampaignComposables.CampaignItem(
                f1 as Modifier, f2 as CampaignDTO, f4, f3 as Function0<*>, composer, flags
            )
        }
        return Unit
    }
}
