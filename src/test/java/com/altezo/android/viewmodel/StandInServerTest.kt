package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import androidx.activity.compose.ComposeHost
import api.ApiStores
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.wiring.DependencyGraph
import com.altezo.android.EKMainActivity
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.altezo.android.Screens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** What the tests against the stand-in server share: the server on its port, the program's graph, a wait that runs the main looper. */
abstract class StandInServerTest {
    protected val context: Context = RuntimeEnvironment.getApplication()
    protected val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )
    protected lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = Screens.server()
    }

    @After
    fun stopServer() = server.stop()

    /** The API store from the program's graph (MyApplication's), whose HTTP client sends the API hosts to api_base_url. */
    protected fun apiStores() = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores

    protected fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** From the start (EKMainActivity), each of [labels] waited for and tapped in turn: the screen's host. */
    protected fun startAndTap(vararg labels: String): () -> ComposeHost {
        val activity = Robolectric.buildActivity(EKMainActivity::class.java).setup().get()
        val host = { ComposeHost.of(activity)!! }
        for (label in labels) {
            waitFor { host().texts().contains(label) }
            assertTrue(host().texts().toString(), host().click(label))
        }
        return host
    }

    /** On [activity]'s transit form, 品川 to 渋谷 (each typed and picked in the station choice) searched, and the first route's result opened: the screen's host. */
    protected fun openFirstRoute(activity: EKMainActivity): () -> ComposeHost {
        val host = { ComposeHost.of(activity)!! }
        waitFor { host().texts().contains("時刻表") }
        pickStations(host, Triple("出発", "しな", "品川"), Triple("到着", "しぶ", "渋谷"))
        assertTrue(host().click(activity.getString(R.string.search)))
        val tab = activity.getString(R.string.route_tab, "1")
        waitFor { host().texts().contains(tab) }
        assertTrue(host().click(tab))
        return host
    }

    /** On the transit form, each pick's field (出発, 経由, 到着) tapped, its text typed in the station choice and its station picked. */
    protected fun pickStations(host: () -> ComposeHost, vararg picks: Triple<String, String, String>) {
        for ((field, typed, station) in picks) {
            waitFor { host().click(field) }
            waitFor { host().type(typed) }
            waitFor { host().texts().contains(station) }
            assertTrue(host().click(station))
            waitFor { host().texts().let { station in it && typed !in it } }
        }
    }
}
