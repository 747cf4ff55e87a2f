/*
 * Checks the cache job of CacheApiViewModel. Fetching the cache list records, for each API id,
 * whether the stored data must be fetched again, and the airline list is then fetched and stored
 * under id 9016. The model is built by its generated factory over a Realm-backed ApiCacheStore.
 * The test runs the list fetch, the airline fetch, then the list fetch again, adding an airline to
 * the server before each list fetch so the marker for 9016 turns on.
 */
package com.altezo.android.viewmodel

import android.content.Context
import android.os.Looper
import api.ApiStores
import app.api.ApiDependencies
import app.cache.ApiCacheStore
import app.data.PreferenceStore
import app.data.TicketLinkHelper
import app.data.UserSessionStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.wiring.DependencyGraph
import com.altezo.android.MyApplication
import io.realm.Realm
import java.net.BindException
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** The cached API data job: the cache list marks what changed, and the airline list is fetched only then. */
@RunWith(RobolectricTestRunner::class)
class CacheApiViewModelTest : StandInServerTest() {
    @Test
    fun airlinesAreFetchedWhenTheCacheListSaysTheyChanged() {
        server.airlines += StandInServer.Airline("JL", "Japan Air", "20261201000000")
        val api = ((context as MyApplication).generatedComponent() as DependencyGraph).apiStoresProvider.get() as ApiStores
        val store = ApiCacheStore(Realm.getDefaultInstance())
        val model = CacheApiViewModel_Factory(
            Provider { ApiDependencies(api, session) }, Provider { ResourceStrings(context) }, Provider { session }, Provider { store }
        ).get()
        model.getCacheAPIListInfo()
        // The cache-list fetch writes DATE_CALL_API_CACHE into the session prefs, and a non-empty
        // value shows that the fetch finished.
        waitFor { session.store.getString("DATE_CALL_API_CACHE", "") != "" }
        assertTrue(store.isNeedCallApi("9016"))

        model.getAirCompanyList()
        waitFor { model.onApiCacheDone.value != null && store.getResponse("9016") != null }
        assertEquals(true, model.onApiCacheDone.value)
        // TicketLinkHelper.airportList is static state filled from the response: the four airlines
        // the server already had, then the added JL.
        assertEquals(listOf("JAL", "ANA", "SKY", "ADO", "JL"), TicketLinkHelper.airportList!!.map { it.code })
        assertFalse(store.isNeedCallApi("9016"))
        assertTrue(store.getResponse("9016")!!.contains("Japan Air"))

        // Adding another airline makes the next cache list mark 9016 again, although its response
        // is already stored.
        server.airlines += StandInServer.Airline("NH", "All Nippon", "20261210000000")
        model.getCacheAPIListInfo()
        waitFor { store.isNeedCallApi("9016") }
        assertTrue(store.isNeedCallApi("9016"))
    }
}
