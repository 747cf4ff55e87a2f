package app.beltatix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The screens' navigation buttons: a map search opens with its search type, kind 24 returns to the my-data tab, kind 0 goes back. */
@RunWith(RobolectricTestRunner::class)
class NavigationActionTest {
    private val searchRoute = "MapSearchStationRoute?typeSearch={typeSearch}"

    private fun navController() = NavHostController().apply {
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        setLifecycleOwner(owner)
        setViewModelStore(ViewModelStore())
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "TabMyDataRoute") {
            composable("TabMyDataRoute") {}
            composable(searchRoute) {}
            composable("VoiceSearchRoute") {}
        }
    }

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
        NavigationAction(nav, 0)()
        assertEquals("TabMyDataRoute", nav.currentDestination?.route)
    }
}
