package app.dimension

import android.content.Context
import android.os.SystemClock
import api.ApiStores
import app.api.ApiDependencies
import app.api.CreateApiRequester
import app.api.LocalCtrlApiHolder
import app.api.TouchAuthCheckRequester
import app.bookmark.AdService
import app.data.UserSessionStore
import app.history.AlarmStore
import app.history.BusBookmarkManager
import app.history.BusHistoryStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.SpotBookMarkManager
import app.history.SpotHistory
import app.history.StationBookMarkManager
import app.history.StationHistory
import app.history.TopStationResumeStore
import app.history.TrainBookmarkManager
import app.history.TrainHistoryStore
import app.history.TransitSettingsManager
import app.runnable.NtpResult
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import com.altezo.android.model.response.AccountAuthStatusResponse
import com.altezo.android.ui.splash.SplashViewModel
import com.google.gson.Gson
import iab.AnalyticsTracker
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

    private fun splash(): SplashViewModel {
        val api = graph.apiStoresProvider.get() as ApiStores
        // A trusted time synced just now, so the check date is stamped without a network sync.
        val clock = graph.ntpTimeCacheProvider.get() as NtpTimeCache
        clock.cachedTime = NtpResult(0).apply { serverTimeMillis = 1_700_000_000_000L; syncElapsedRealtime = SystemClock.elapsedRealtime() }
        clock.cachedAt = SystemClock.elapsedRealtime()
        return SplashViewModel(
            ApiDependencies(api, session), LocalCtrlApiHolder(api, session), CreateApiRequester(api, session),
            TouchAuthCheckRequester(api, session), api, graph.resourceStringsProvider.get() as ResourceStrings, session,
            graph.topStationResumeStoreProvider.get() as TopStationResumeStore, TrainHistoryStore(context), BusHistoryStore(context),
            TrainBookmarkManager(context), BusBookmarkManager(context), StationHistory(context), SpotHistory(context),
            StationBookMarkManager(context), SpotBookMarkManager(context), graph.transitSettingsManagerProvider.get() as TransitSettingsManager,
            graph.alarmStoreProvider.get() as AlarmStore, MyRosenLineHistoryStore(context), graph.adServiceProvider.get() as AdService,
            graph.analyticsTrackerProvider.get() as AnalyticsTracker, clock,
        )
    }

    private fun answer(auth: Int) = Gson().fromJson("""{"auth":$auth,"revision":"r1"}""", AccountAuthStatusResponse::class.java)

    @Test
    fun premiumEndedOnTheServerIsAppliedAndReleasesTheSplash() {
        session.setLoggedIn(true)
        session.setAuthType(2)
        val model = splash()

        CallbackBridge(model, true).onSuccess(answer(0))

        assertEquals(1, session.getAuthType())
        assertTrue(model.migrationDoneFlow.value)
        assertTrue(model.isPaidUserChanged.value)
        assertEquals("1700000000000", session.prefs.getString("auth_checked_date", null))
        assertTrue(model.appScope.value)
    }

    @Test
    fun unconfirmedPremiumOfALoggedOutUserIsDroppedWithoutThePopup() {
        session.setLoggedIn(false)
        session.setAuthType(2)
        val model = splash()

        CallbackBridge(model, false).onSuccess(answer(0))

        assertEquals(1, session.getAuthType())
        assertFalse(model.isPaidUserChanged.value)
        // Without releaseScope the splash waits for its other checks.
        assertFalse(model.appScope.value)
        CallbackBridge(model, true).onFailure(RuntimeException("offline"))
        assertTrue(model.appScope.value)
    }
}
