/*
 * Holds the arguments for one of three screen composables and replays that call when the runtime
 * invokes it with a composer. The constructor used decides which screen it is. Each constructor
 * takes a different parameter type order, so the overload is picked by argument types and stores a
 * fixed variant number. All variants share the same untyped fields. invoke reads the variant and
 * casts those fields back to the types that variant's constructor accepted before passing them on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.compose.theme.TransitComposables
import app.compose.theme.homePlaceScreen
import app.ui.datetime.SelectDateTimeDepartureScreen
import app.ui2.ComposeSections
import com.altezo.android.viewmodel.HomePlaceViewModel
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TimetableSelectStationViewModel

/**
 * Composable restart callback (Function2) that calls one of three screens,
 * chosen by [variant], with the given composer.
 */
internal class ScreenContentComposable : Function2<Composer, Int, Unit> {
    /**
     * Holds 0, 1 or 2 and is set only by the constructors. invoke sends 2 and any other value to
     * the home place screen.
     */
    private val variant: Int
    private val navController: NavController
    private val isEnabled: Boolean
    /**
     * Typed as the common base class so one field can hold either the shared view model or the
     * date-time view model. invoke casts it back by variant.
     */
    private val viewModel: ViewModel
    /**
     * Holds the timetable station view model, a nullable Long or the home place view model,
     * depending on the variant. Only variant 1 allows null here.
     */
    private val extraArgument: Any?
    private val selection: Int
    /**
     * The caller's changed-bit mask as it was at construction. invoke forwards this value, not the
     * flags argument it receives.
     */
    private val changedFlags: Int

    constructor(
        navController: NavController,
        isEnabled: Boolean,
        selection: Int,
        viewModel: SharedViewModel,
        extraArgument: TimetableSelectStationViewModel,
        changedFlags: Int
    ) {
        this.variant = 0
        this.navController = navController
        this.isEnabled = isEnabled
        this.selection = selection
        this.viewModel = viewModel
        this.extraArgument = extraArgument
        this.changedFlags = changedFlags
    }

    constructor(
        navController: NavController,
        viewModel: SelectDateTimeDepartureViewModel,
        extraArgument: Long?,
        selection: Int,
        isEnabled: Boolean,
        changedFlags: Int
    ) {
        this.variant = 1
        this.navController = navController
        this.viewModel = viewModel
        this.extraArgument = extraArgument
        this.selection = selection
        this.isEnabled = isEnabled
        this.changedFlags = changedFlags
    }

    constructor(
        navController: NavController,
        selection: Int,
        isEnabled: Boolean,
        viewModel: SharedViewModel,
        extraArgument: HomePlaceViewModel,
        changedFlags: Int
    ) {
        this.variant = 2
        this.navController = navController
        this.selection = selection
        this.isEnabled = isEnabled
        this.viewModel = viewModel
        this.extraArgument = extraArgument
        this.changedFlags = changedFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Each branch needs the field types from its own constructor. A variant that does not
        // match its constructor would fail with a ClassCastException at the cast.
        when (variant) {
            // updateChangedFlags(changedFlags or 1) sets the low bit, so stored flags of 6 are
            // passed as 7. In Compose's convention that bit tells the callee to run again instead
            // of skipping.
            0 -> ComposeSections.TimetableSelectStationScreen(
                navController,
                isEnabled,
                selection,
                viewModel as SharedViewModel,
                extraArgument as TimetableSelectStationViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> SelectDateTimeDepartureScreen(
                navController,
                viewModel as SelectDateTimeDepartureViewModel,
                extraArgument as Long?,
                selection,
                isEnabled,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> TransitComposables.homePlaceScreen(
                navController,
                selection,
                isEnabled,
                viewModel as SharedViewModel,
                extraArgument as HomePlaceViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
