package app.menu

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The line action menu of a route (ActionMenu): each tile chooses one action, which the screen that shows the menu
 * reads from [selectedAction].
 */
class ActionMenuViewModel : ViewModel() {
    enum class MenuAction { TIMETABLE, BOARDING_POSITION, MAP, HOTEL, REROUTE, REPORT }

    private val _selectedAction = MutableStateFlow<MenuAction?>(null)
    val selectedAction: StateFlow<MenuAction?> get() = _selectedAction

    fun openTimetable() { _selectedAction.value = MenuAction.TIMETABLE }
    fun openBoardingPosition() { _selectedAction.value = MenuAction.BOARDING_POSITION }
    fun openMap() { _selectedAction.value = MenuAction.MAP }
    fun openHotel() { _selectedAction.value = MenuAction.HOTEL }
    fun openReroute() { _selectedAction.value = MenuAction.REROUTE }
    fun openReport() { _selectedAction.value = MenuAction.REPORT }

}
