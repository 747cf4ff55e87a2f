/*
 * Calls the home screen's helpers directly, on the activity's own view models and on a test nav
 * controller that knows only the tab route and the two routes below. Each helper's navigation is
 * then checked by the current destination's route pattern.
 */
package app.home.screen

import app.navigation.testNavController
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.altezo.android.EKMainActivity
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The transit tab's home: with no saved route the welcome shows; the date and settings buttons open their screens. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenActionsTest {
    /**
     * These are route patterns with their placeholders, because the destination's route is
     * compared with the pattern itself and not with a filled-in path.
     */
    private val dateRoute = "SelectDateTimeDepartureScreen?currentTime={currentTime}&selectType={selectType}&showActionPickDateTime={showActionPickDateTime}"
    private val settingRoute = "TransitSettingScreen?transitSettingType={transitSettingType}&transitSetting={transitSetting}"

    private fun navController() = testNavController("TabTransitRoute", dateRoute, settingRoute)

    @Test
    fun noSavedRouteShowsTheWelcomeAndTheButtonsOpenDateAndSettings() {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val transit = ViewModelProvider.create(activity)[TransitViewModel::class]
        val shared = ViewModelProvider.create(activity)[SharedViewModel::class]
        val nav = navController()

        // The saved route is null, so resuming keeps the tab route and shows the welcome.
        RouteResumer(mutableStateOf(null), activity, shared, transit, nav).resume()
        assertTrue(shared.isShowWelcome.value)
        assertEquals("TabTransitRoute", nav.currentDestination?.route)

        // These known values can be traced: the date action must hand over 1700000000000 and 3 as
        // string arguments.
        transit.setDateSelectType(3)
        transit.setValueDate(1_700_000_000_000L)
        DateTimeNavigationAction(nav, transit)()
        assertEquals(dateRoute, nav.currentDestination?.route)
        val args = nav.currentBackStackEntry!!.savedStateHandle
        assertEquals(listOf("1700000000000", "3"), listOf(args.get<String>("currentTime"), args.get<String>("selectType")))

        // The same action, built with the view model first, leads to the settings route instead.
        DateTimeNavigationAction(transit, nav)()
        assertEquals(settingRoute, nav.currentDestination?.route)
    }
}
