/*
 * Checks how the splash's auth-state callback changes the stored account. A logged-out user stored
 * with auth type 2 gets a server answer of auth 0. The bridge writes the result into the session
 * store taken from the application's dependency graph, so the view model and the test read the
 * same store. The bridge's boolean argument decides whether the splash's app scope is released.
 */
package app.dimension

import app.push2.testSplashViewModel
import android.content.Context
import app.data.UserSessionStore
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.response.AccountAuthStatusResponse
import com.altezo.android.ui.splash.SplashViewModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash's auth-state answer (SplashViewModel.checkAuthState's callback) applied to the stored account. */
@RunWith(RobolectricTestRunner::class)
class CallbackBridgeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val graph = (context as MyApplication).generatedComponent() as DependencyGraph
    private val session = graph.userSessionStoreProvider.get() as UserSessionStore

    private fun splash() = testSplashViewModel(session)

    /**
     * Builds the response with Gson from JSON, so only auth and revision are set; answer(0) hands
     * the bridge auth 0.
     */
    private fun answer(auth: Int) = Gson().fromJson("""{"auth":$auth,"revision":"r1"}""", AccountAuthStatusResponse::class.java)

    @Test
    fun unconfirmedPremiumOfALoggedOutUserIsDroppedWithoutThePopup() {
        // Both flags are written before the view model is made, so it starts from a logged-out
        // account that has stored auth type 2.
        session.setLoggedIn(false)
        session.setAuthType(2)
        val model = splash()

        CallbackBridge(model, false).onSuccess(answer(0))

        // Stored type 2 plus server auth 0 for a logged-out user ends at type 1, and
        // isPaidUserChanged stays false, so no popup is raised.
        assertEquals(1, session.getAuthType())
        assertFalse(model.isPaidUserChanged.value)
        // Without releaseScope the splash waits for its other checks.
        assertFalse(model.appScope.value)
        CallbackBridge(model, true).onFailure(RuntimeException("offline"))
        assertTrue(model.appScope.value)
    }
}
