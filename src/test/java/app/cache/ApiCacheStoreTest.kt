package app.cache

import com.altezo.android.model.response.CacheApiResponse
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The API cache as the graph builds it (over the default Realm): the cache list marks, a saved answer clears. */
@RunWith(RobolectricTestRunner::class)
class ApiCacheStoreTest {
    private lateinit var store: ApiCacheStore

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("cache-${System.nanoTime()}.realm").build())
        store = ApiCacheStore(Realm.getDefaultInstance())
    }

    private fun list(updateTime: String): CacheApiResponse =
        Gson().fromJson("""{"response":{"airplane/company":{"updateTime":"$updateTime","FC":[9016]}}}""", CacheApiResponse::class.java)

    /** Waits for the asynchronous response write queued on Realm's executor. */
    private fun drainWrites() = io.realm.e_2.h.submit(Runnable {}).get()

    @Test
    fun savedAnswerIsServedUntilTheListChangesItsUpdateTime() {
        assertTrue(store.isNeedCallApi("9016"))
        assertNull(store.getResponse("9016"))

        store.saveData(list("t1"))
        assertTrue(store.isNeedCallApi("9016"))

        store.saveResponse("9016", """{"airCompany":[]}""")
        drainWrites()
        assertFalse(store.isNeedCallApi("9016"))
        assertEquals("""{"airCompany":[]}""", store.getResponse("9016"))

        store.saveData(list("t1"))
        assertFalse(store.isNeedCallApi("9016"))
        store.saveData(list("t2"))
        assertTrue(store.isNeedCallApi("9016"))
        // Another function code shares nothing with this one.
        assertTrue(store.isNeedCallApi("9008"))
    }
}
