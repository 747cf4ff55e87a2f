/*
 * Invokes NavigationAction kinds one after another on a single test nav controller, so each step
 * starts from the back stack the previous one left, and checks the destination reached.
 */
package app.beltatix

import app.navigation.testNavController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens' navigation buttons: a map search opens with its search type, kind 24 returns to the my-data tab, kind 0 goes back. */
@RunWith(RobolectricTestRunner::class)
class NavigationActionTest {
    /**
     * The destination's route is this template, placeholder included, not a filled-in path.
     */
    private val searchRoute = "MapSearchStationRoute?typeSearch={typeSearch}"

    private fun navController() = testNavController("TabMyDataRoute", searchRoute, "VoiceSearchRoute")

    @Test
    fun searchTypeReturnToTabAndBack() {
        val nav = navController()
        NavigationAction(nav, 16)()
        assertEquals(searchRoute, nav.currentDestination?.route)
        assertEquals("1", nav.currentBackStackEntry!!.savedStateHandle.get<String>("typeSearch"))

        NavigationAction(nav, 5)()
        NavigationAction(nav, 24)()
        assertEquals("TabMyDataRoute", nav.currentDestination?.route)

        NavigationAction(nav, 5)()
        NavigationAction(nav, 0)()
        assertEquals("TabMyDataRoute", nav.currentDestination?.route)
        // Going back again from the start destination leaves the tab in place.
        NavigationAction(nav, 0)()
        assertEquals("TabMyDataRoute", nav.currentDestination?.route)
    }
}
