/*
 * Builds a SplashViewModel for tests from the application's dependency graph, all over the given
 * session. It pairs graph-provided stores with fresh history and bookmark stores made on the
 * application context. Before construction it fills the graph's NTP cache, so the model sees a
 * clock synced at the current elapsed-realtime instant.
 */
package app.push2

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
import com.altezo.android.ui.splash.SplashViewModel
import iab.AnalyticsTracker
import org.robolectric.RuntimeEnvironment

/** Test helper: the splash's view model over [session], its trusted clock synced just now. */
fun testSplashViewModel(session: UserSessionStore): SplashViewModel {
    val context: Context = RuntimeEnvironment.getApplication()
    val graph = (context as MyApplication).generatedComponent() as DependencyGraph
    // One ApiStores instance is shared by every requester and also passed on its own, so they all
    // use the same instance.
    val api = graph.apiStoresProvider.get() as ApiStores
    // A trusted time synced just now, so the check date is stamped without a network sync.
    val clock = graph.ntpTimeCacheProvider.get() as NtpTimeCache
    // The server time is a fixed epoch-millisecond value; setting syncElapsedRealtime and cachedAt
    // to now makes the sync look as if it just happened.
    clock.cachedTime = NtpResult(0).apply { serverTimeMillis = 1_700_000_000_000L; syncElapsedRealtime = SystemClock.elapsedRealtime() }
    clock.cachedAt = SystemClock.elapsedRealtime()
    // Arguments are positional and must follow the constructor's order; the history and bookmark
    // stores made here are new instances, not the graph's.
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
