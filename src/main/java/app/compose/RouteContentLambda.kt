/*
 * Holds the arguments for one of several composable screens and dialogs, then calls that
 * composable when it is invoked. Each constructor fixes screenId and puts its values into the
 * shared slots capturedB through capturedG. invoke casts those slots back to the parameter types
 * of the branch that screenId selects, then passes them on with the Composer and a changed mask.
 * Each constructor's slot layout must match its branch in invoke, so the two have to be changed
 * together.
 */
package app.compose

import U.*

import airplane.timetable.ui.AirplaneResultScreen
import app.compose.theme.TimetableDialog
import app.compose.theme.TransitComposables
import app.compose.theme.ViewModelProviderHelper
import app.lasttrain.ui2.TimetableResultScreen
import app.shortcut.ShortcutForm
import app.ui.UiHelpers
import app.ui2.ComposeSections
import androidx.lifecycle.w_2
import com.bumptech.glide.c_2
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.TimetableDTO
import com.altezo.android.viewmodel.AirplaneTimeTableDetailModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.altezo.android.viewmodel.SupportViewModel
import com.altezo.android.viewmodel.TimetableViewModel
import ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import timetable.ui.BusTimetableResultScreen
import androidx.compose.runtime.Composer
import runtime.ComposeUtils
import java.util.ArrayList

// Re-invokes the composable selected by screenId with the captured arguments.
class RouteContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke. The typed constructors set only 1, 2, 3, 7, 8 or 9, so ids 0, 4,
     * 5, 6 and 10 come only from the general constructor. Any other value, such as 11 or -1, falls
     * through to ShortcutForm.
     */
    final val screenId: Int
    /**
     * Slots are typed Any?, so a value of the wrong type fails only when invoke casts it, not at
     * construction. A null in a slot that invoke casts to a non-null type also fails at that
     * point.
     */
    final val capturedB: Any?
    final val capturedC: Any?
    final val capturedE: Any?
    final val capturedF: Any?
    final val capturedG: Any?
    final val changed: Int

    /**
     * The parameter order here (B, E, F, G, C) differs from the field order. The caller must place
     * each value in the slot the chosen branch reads. For example, id 0 reads B as NavController,
     * E, F and G as String, and C as TimetableViewModel?.
     */
    constructor(capturedB: Any?, capturedE: Any?, capturedF: Any?, capturedG: Any?, capturedC: Any?, changed: Int, screenId: Int) {
        this.screenId = screenId
        this.capturedB = capturedB
        this.capturedE = capturedE
        this.capturedF = capturedF
        this.capturedG = capturedG
        this.capturedC = capturedC
        this.changed = changed
    }

    /**
     * For id 1, E holds the NavHostController and B the root NavController, matching the order in
     * which branch 1 passes them. SharedViewModel is cast non-null there, so it must not be null.
     */
    constructor(navController: NavHostController?, rootNav: NavController?, timetableViewModel: TimetableViewModel?, facilityNearPageViewModel: FacilityNearPageViewModel?, sharedViewModel: SharedViewModel?, changed: Int) {
        screenId = 1
        capturedE = navController
        capturedB = rootNav
        capturedC = timetableViewModel
        capturedF = facilityNearPageViewModel
        capturedG = sharedViewModel
        this.changed = changed
    }

    /**
     * Stores values for id 3, whose branch casts B, E and F to non-null types. Only the
     * TimetableViewModel and CacheApiViewModel may stay null.
     */
    constructor(navController: NavController?, tabNavController: NavHostController?, sharedViewModel: SharedViewModel?, timetableViewModel: TimetableViewModel?, cacheApiViewModel: CacheApiViewModel?, changed: Int) {
        screenId = 3
        capturedB = navController
        capturedE = tabNavController
        capturedF = sharedViewModel
        capturedC = timetableViewModel
        capturedG = cacheApiViewModel
        this.changed = changed
    }

    /**
     * For id 9, title goes to a nullable parameter, but url in F is cast to non-null String, so a
     * null url fails in invoke.
     */
    constructor(navController: NavController?, supportViewModel: SupportViewModel?, sharedViewModel: SharedViewModel?, title: String?, url: String?, changed: Int) {
        screenId = 9
        capturedB = navController
        capturedG = supportViewModel
        capturedC = sharedViewModel
        capturedE = title
        capturedF = url
        this.changed = changed
    }

    /**
     * Branch 7 casts all five slots to non-null types, so every nullable argument here must be
     * non-null by the time invoke runs.
     */
    constructor(sharedViewModel: SharedViewModel?, viewModel: MainTabHostViewModel?, currentNavTab: String?, modifier: Modifier?, onNavTabSelected: ((String) -> Unit)?, changed: Int) {
        screenId = 7
        capturedB = sharedViewModel
        capturedF = viewModel
        capturedE = currentNavTab
        capturedG = modifier
        capturedC = onNavTabSelected
        this.changed = changed
    }

    /**
     * For id 8, only text is cast non-null. The modifier, icon, label and onClick may all be null.
     */
    constructor(text: String?, modifier: Modifier?, icon: Int?, label: String?, onClick: (() -> Unit)?, changed: Int) {
        screenId = 8
        capturedE = text
        capturedB = modifier
        capturedG = icon
        capturedF = label
        capturedC = onClick
        this.changed = changed
    }

    /**
     * For id 2, the message, confirm label and onConfirm must be non-null. The cancel label and
     * onCancel are passed on as nullable.
     */
    constructor(confirmMessage: String?, confirmButton: String?, cancelButton: String?, onCancel: (() -> Unit)?, onConfirm: (() -> Unit)?, changed: Int) {
        screenId = 2
        capturedE = confirmMessage
        capturedF = confirmButton
        capturedG = cancelButton
        capturedB = onCancel
        capturedC = onConfirm
        this.changed = changed
    }

    /**
     * The Int argument is never read. Only the stored mask is used.
     */
    override fun invoke(composer: Composer, obj: Int) {
        // Bit 0 is always set before the mask is passed through ComposeUtils.withChangedFlag. For
        // example, a stored 6 becomes 7, and a stored 7 stays 7.
        val changed = ComposeUtils.withChangedFlag(this.changed or 1)
        when (screenId) {
            0 ->
                TimetableScreen(capturedB as NavController, capturedE as String, capturedF as String, capturedG as String, capturedC as TimetableViewModel?, composer, changed)
            1 ->
                BusTimetableResultScreen(capturedE as NavHostController, capturedB as NavController, capturedC as TimetableViewModel?, capturedF as FacilityNearPageViewModel?, capturedG as SharedViewModel, composer, changed)
            2 ->
                UiHelpers.renderConfirmDialog(capturedE as String, capturedF as String, capturedG as String?, capturedB as (() -> Unit)?, capturedC as () -> Unit, composer, changed)
            3 ->
                c_2.o(capturedB as NavController, capturedE as NavHostController, capturedF as SharedViewModel, capturedC as TimetableViewModel?, capturedG as CacheApiViewModel?, composer, changed)
            // Ids 4 and 5 share one slot layout (B, E, F, G, C). Only the view model type expected
            // in C differs.
            4 ->
                AirplaneResultScreen(capturedB as NavController, capturedE as NavHostController, capturedF as SharedViewModel, capturedG as CacheApiViewModel?, capturedC as AirplaneTimeTableDetailModel?, composer, changed)
            5 ->
                TimetableResultScreen(capturedB as NavController, capturedE as NavHostController, capturedF as SharedViewModel, capturedG as CacheApiViewModel?, capturedC as TorvofenTimetableDetailViewModel?, composer, changed)
            // C is cast to w_2?, so a null there reaches the screen as null.
            6 ->
                ComposeSections.MainTabHostScreen(capturedB as NavController, capturedE as SharedViewModel, capturedF as MainTabHostViewModel?, capturedG as BrisavioViewModel?, capturedC as w_2?, composer, changed)
            7 ->
                ComposeSections.MainTabContent(capturedB as SharedViewModel, capturedF as MainTabHostViewModel, capturedE as String, capturedG as Modifier, capturedC as (String) -> Unit, composer, changed)
            8 ->
                TransitComposables.showTextWithIcon(capturedE as String, capturedB as Modifier?, capturedG as Int?, capturedF as String?, capturedC as (() -> Unit)?, composer, changed)
            9 ->
                ViewModelProviderHelper.showSupportWebPage(capturedB as NavController, capturedG as SupportViewModel?, capturedC as SharedViewModel, capturedE as String?, capturedF as String, composer, changed)
            // Id 10 casts B as a nullable TimetableDTO and the rest as non-null. The else branch
            // that follows expects B as FlowTransitResultData, E as an optional ArrayList, F and G
            // as two-argument callbacks, and C as a String callback.
            10 ->
                TimetableDialog(capturedB as TimetableDTO?, capturedE as String, capturedF as String, capturedG as String, capturedC as () -> Unit, composer, changed)
            else ->
                ShortcutForm(capturedB as FlowTransitResultData, capturedE as ArrayList<*>?, capturedF as Function2<Any?, Any?, Unit>, capturedG as Function2<Any?, Any?, Unit>, capturedC as (String) -> Unit, composer, changed)
        }
    }

}
