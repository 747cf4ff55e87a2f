/*
 * Checks how a successful reroute moves through the back stack. A test controller holding the
 * summary and the result route template is first pushed to a filled-in result entry.
 * RerouteSuccessCollectLambda is then called twice, each time with a fresh EKNorikaeModel and the
 * app's TransitResultViewModel. The first call, not from route selection, leaves summary and one
 * result whose arguments hold the new search type and route index 0. The second call stacks
 * another result on top. Both calls share one controller, so the second assertion counts on the
 * stack the first call left.
 */
package app.transit.result

import app.navigation.testNavController
import androidx.savedstate.read
import app.wiring.ComponentModule
import app.wiring.DependencyGraph
import app.wiring.ModuleParams
import com.altezo.android.MyApplication
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A reroute result opens the next result screen; the one it came from is replaced unless it was opened from route selection. */
@RunWith(RobolectricTestRunner::class)
class RerouteNavigationTest {
    /**
     * Route template with six query placeholders; destinations compare by this template and not by
     * the filled-in route navigated to, so the assertions name it once per result entry.
     */
    private val result =
        "TransitResultPrevNextRoute?indexRoute={indexRoute}&isAdvice={isAdvice}&typeSearch={typeSearch}&isFromTop={isFromTop}&dateSearch={dateSearch}&isFromSelectRoute={isFromSelectRoute}"

    private fun navController() = testNavController("TransitSummary", result)

    private fun viewModel(): TransitResultViewModel {
        val graph = (RuntimeEnvironment.getApplication() as MyApplication).generatedComponent() as DependencyGraph
        // The view model comes from the component graph the application builds, so it carries the
        // app's wired dependencies.
        return ComponentModule(graph, ModuleParams(graph)).transitResultViewModelProvider.get() as TransitResultViewModel
    }

    @Test
    fun rerouteReplacesTheResultUnlessItCameFromRouteSelection() {
        val nav = navController()
        val model = viewModel()
        nav.navigate("TransitResultPrevNextRoute?indexRoute=1&isAdvice=false&typeSearch=0&isFromTop=true&dateSearch=5&isFromSelectRoute=false")

        // Not from route selection: the stack keeps only one result. The 3 passed here is read
        // back below as the typeSearch argument.
        RerouteSuccessCollectLambda(EKNorikaeModel(), model, false, false, true, nav, 3, false)
        assertEquals(listOf("TransitSummary", result), nav.currentBackStack.value.drop(1).map { it.destination.route })
        // Arguments filled into the route string are read back as strings, so the search type 3
        // arrives as "3".
        assertEquals("3", nav.currentBackStackEntry!!.arguments!!.read { getString("typeSearch") })
        // The new result opens on its first route, index 0, although the entry it replaced was
        // navigated with index 1.
        assertEquals("0", nav.currentBackStackEntry!!.arguments!!.read { getString("indexRoute") })

        // from route selection (and no advice) the result stays under the new one
        RerouteSuccessCollectLambda(EKNorikaeModel(), model, true, false, true, nav, 4, true)
        assertEquals(listOf("TransitSummary", result, result), nav.currentBackStack.value.drop(1).map { it.destination.route })
    }
}
