package app.timetable.select

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import app.selectstation.FcmTokenCallback
import com.altezo.android.viewmodel.SelectStationViewModel

/**
 * A station picked from the report's station list (kind 5): it goes back to the screen that opened the list
 * under [resultKey] (that screen had [selectedName] chosen), and the list closes.
 */
class StationSelectLambda(
    private val navController: NavController,
    private val kind: Int,
    private val resultKey: String?,
    private val selectedName: String?,
) : (Any?) -> Unit {
    private var fromField = 0
    private var keyboard: SoftwareKeyboardController? = null
    private var viewModel: SelectStationViewModel? = null
    private var focusManager: FocusManager? = null

    /**
     * The "my data" buttons of the station selection: 0 home, 1 workplace, 2 school. The saved place goes back to
     * the screen that opened the selection as "stationSelect", marked with the field [fromField] that asked for it.
     */
    constructor(
        fromField: Int,
        keyboard: SoftwareKeyboardController?,
        viewModel: SelectStationViewModel,
        focusManager: FocusManager,
        navController: NavController,
    ) : this(navController, 0, "stationSelect", null) {
        this.fromField = fromField
        this.keyboard = keyboard
        this.viewModel = viewModel
        this.focusManager = focusManager
    }

    override fun invoke(station: Any?) {
        val viewModel = viewModel
        if (viewModel != null) {
            val place = viewModel.getStationSave(station as Int) ?: return
            navController.previousBackStackEntry?.savedStateHandle?.set("stationSelect", place.copy(payload = fromField))
            FcmTokenCallback.onStationSelected(focusManager!!, keyboard, navController)
            return
        }
        if (resultKey != null) {
            navController.previousBackStackEntry?.savedStateHandle?.set(resultKey, station)
        }
        navController.popBackStack()
    }
}
