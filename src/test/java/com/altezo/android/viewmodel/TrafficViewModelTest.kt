package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import apiclient.ApiServiceFactory
import apiclient.ApiServiceHandler
import app.api.TouchAuthCheckRequester
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.MyRosenLineHistoryStore
import app.history.NtpTimeCache
import app.history.ReportLikeStore
import app.history.ResourceStrings
import app.history.TrafficHistoryManager
import com.altezo.android.R
import com.google.gson.Gson
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import java.lang.reflect.Proxy
import java.net.BindException
import javax.inject.Provider
import jsonconverter.JsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import server.StandInServer

/** The traffic screen's loads (TouchAuthAPI FC=9009) against the stand-in server, and its reload cooldown. */
@RunWith(RobolectricTestRunner::class)
class TrafficViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val session = UserSessionStore(
        PreferenceStore(context.getSharedPreferences("com.altezo.android.prefs", 0)), NtpTimeCache(context)
    )
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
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

    /** The API store as the graph builds it, its hosts sent to api_base_url. */
    private fun apiStores(): ApiStores {
        val local = context.getString(R.string.api_base_url).toHttpUrl()
        val builder = HttpClientBuilder()
        builder.interceptors.add { chain ->
            val url = chain.request().url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
        val factory = ApiServiceFactory(
            HttpClient(builder), "https://gw.transit.example/android/api-ver6/".toHttpUrl(),
            listOf(JsonConverterFactory(Gson())), listOf(RxJava2CallAdapterFactory.create()), { it.run() }
        )
        return Proxy.newProxyInstance(ApiStores::class.java.classLoader, arrayOf(ApiStores::class.java), ApiServiceHandler(factory)) as ApiStores
    }

    private fun model() = TrafficViewModel_Factory(
        Provider { TouchAuthCheckRequester(apiStores(), session) }, Provider { session }, Provider { ResourceStrings(context) },
        Provider { MyRosenLineHistoryStore(context) }, Provider { TrafficHistoryManager(context) }, Provider { ReportLikeStore(context) }
    ).get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun nearbyLinesShowTheStatusTheServerGivesEachLine() {
        server.trafficNotices += StandInServer.TrafficNotice("1", "Chuo Line", "Delays after a signal fault", "2", lineId = "L2")
        val model = model()
        model.getTrafficDetails(listOf("L1", "L2"), nearbySearch = true)
        waitFor { model.getNearTrafficLines().size == 2 }
        assertEquals(listOf("L1", "L2"), model.getNearTrafficLines().map { it.lineId })
        assertEquals(listOf("0", "2"), model.getNearTrafficLines().map { it.status })
        assertEquals(listOf(false, true), model.getNearTrafficLines().map { it.isTraffic })
    }

    @Test
    fun aReloadWithinTheCooldownIsRefused() {
        val model = model()
        model.getTrafficDetails(listOf("L3"), research = true)
        waitFor { model.getLineTraffic().value != null }
        assertEquals("L3", model.getLineTraffic().value?.line?.id)
        assertEquals(context.getString(R.string.latest_information_updated), model.toastMsg.value)

        model.getTrafficDetails(listOf("L3"), research = true)
        assertEquals(context.getString(R.string.traffic_api_cool_down), model.toastMsg.value)
    }
}
