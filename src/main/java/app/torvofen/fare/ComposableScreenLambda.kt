/*
 * Stores a variant code, one Int and three untyped values, and on each call casts those values to
 * the parameter types of one target composable and calls it with the given Composer. Every field
 * is fixed at construction, so an instance always repeats the same call. The three generic
 * constructors differ only in where the Int sits in the argument list. The typed constructor fixes
 * the variant and its argument types together.
 */
package app.torvofen.fare

import app.compose.theme.BookmarkDetailContent
import app.compose.theme.ComposeScreens
import app.compose.theme.GroupSettingCell
import app.compose.theme.SchoolLevelSelector
import app.compose.theme.SchoolLevelContent
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.runtime.ChangedFlags
import androidx.compose.runtime.Composer
import app.selectstation.SelectStationScreen
import app.brirarel.TransitComposables
import app.ui2.ComposeSections
import app.ui2.TorvofenFareScreen

import com.altezo.android.model.GroupSettingCellDTO
import com.altezo.android.model.TorvofenTimetableDataSave
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.BookmarkDetailViewModel
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.BriraRelDetailViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTicketFareViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Re-invokes one of several composables with its captured arguments; variant selects which one.
class ComposableScreenLambda : kotlin.Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke: 0 to 6 name specific composables, and any other value, including
     * negatives, falls through to the school-level dialog.
     */
    val variant: Int
    /**
     * Given to every target as its Int argument, though its position in the call differs by
     * branch.
     */
    val number: Int
    /**
     * first, second and third are only cast when invoke runs, so a value of the wrong type fails
     * at call time, not at construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val changed: Int

    /**
     * The generic constructors all store the same six fields; only the place of the Int parameter
     * differs.
     */
    constructor(number: Int, first: Any?, second: Any?, third: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.number = number
        this.first = first
        this.second = second
        this.third = third
        this.changed = changed
    }

    constructor(first: Any?, number: Int, second: Any?, third: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.number = number
        this.second = second
        this.third = third
        this.changed = changed
    }

    constructor(first: Any?, second: Any?, number: Int, third: Any?, changed: Int, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.number = number
        this.third = third
        this.changed = changed
    }

    /**
     * Fixes variant to 2, whose branch casts each value back to exactly these declared types, so
     * those casts always succeed.
     */
    constructor(
        first: NavHostController,
        second: SharedViewModel,
        third: BookmarkDetailViewModel?,
        number: Int,
        changed: Int
    ) {
        this.variant = 2
        this.first = first
        this.second = second
        this.third = third
        this.number = number
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // Every branch sets the lowest bit of changed before passing it to ChangedFlags.update;
        // for example changed 4 becomes 5, while 5 stays 5.
        when (variant) {
            // The nullable view model cast lets null through, but a null first or second makes its
            // non-null cast throw.
            0 -> ComposeSections.TorvofenFareScreen(
                first as NavController,
                second as TorvofenTimetableDataSave,
                number,
                third as TorvofenTicketFareViewModel?,
                composer,
                ChangedFlags.update(changed or 1)
            )
            1 -> TransitComposables.RouteCellList(
                number,
                first as EKNorikaeRouteModel,
                second as TransitResultPageViewModel?,
                third as BriraRelDetailViewModel?,
                composer,
                ChangedFlags.update(changed or 1)
            )
            2 -> BookmarkDetailContent.BookmarkDetailTab(
                first as NavHostController,
                second as SharedViewModel,
                third as BookmarkDetailViewModel?,
                number,
                composer,
                ChangedFlags.update(changed or 1)
            )
            3 -> SelectStationScreen(
                first as NavController,
                number,
                second as SharedViewModel,
                third as SelectStationViewModel?,
                composer,
                ChangedFlags.update(changed or 1)
            )
            4 -> ComposeScreens.homePlaceScreen(
                first as NavController,
                number,
                second as SharedViewModel,
                third as HomePlaceViewModel?,
                composer,
                ChangedFlags.update(changed or 1)
            )
            // third is cast unchecked to a two-argument function, so a function of another arity
            // fails here, while wrong argument types would only fail once it is called.
            5 -> ComposeScreens.GroupSettingCell(
                first as String,
                number,
                second as GroupSettingCellDTO?,
                third as Function2<Any?, Any?, Unit>,
                composer,
                ChangedFlags.update(changed or 1)
            )
            // first may be null but second may not; both list casts are unchecked, so element
            // types are not verified here.
            6 -> ComposeScreens.SchoolLevelSelector(
                first as List<Any?>?,
                second as List<Any?>,
                number,
                third as Function0<Unit>,
                composer,
                ChangedFlags.update(changed or 1)
            )
            else -> SchoolLevelContent.SchoolLevelDialog(
                number,
                first as List<Any?>,
                second as Function1<Any?, Unit>,
                third as Function0<Unit>,
                composer,
                ChangedFlags.update(changed or 1)
            )
        }
    }
}
