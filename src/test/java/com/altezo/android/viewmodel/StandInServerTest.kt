package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import java.net.BindException
import org.junit.After
import org.junit.Before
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
        // other builds on the machine may hold the port for a moment
        for (attempt in 1..60) {
            try {
                server = StandInServer().start()
                return
            } catch (e: BindException) {
                Thread.sleep(1000)
            }
        }
        server = StandInServer().start()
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
}
