/*
 * Keeps API results in Realm in two forms: raw response text per function code, and one
 * ApiCacheItem per path that resolvePath maps the code to, such as "9016" to "airplane/company".
 * isNeedCallApi reads an item's flag, saveData merges a whole cache list in one transaction, and
 * saveResponse stores the text and then touches the matching item. In saveResponse the text write
 * goes to a background executor, while the item update runs on the calling thread right away
 * without waiting for it.
 */
package app.cache

import app.dispatch.TaggedCallback
import com.altezo.android.model.response.CacheApiResponse
import app.tasks.TaggedRunnable
import app.threading.LooperCapabilities
import app.ui2.AppUiUtils
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.internal.OsSharedRealm
import io.realm.internal.RealmNotifier
import io.realm.t_2
import java.util.concurrent.AbstractExecutorService

// APIレスポンスのキャッシュ
class ApiCacheStore(val realm: Realm)  {

    companion object {
        /**
         * Codes not listed map to the empty string, which callers then use as the lookup key as it
         * is.
         */
        @JvmStatic
        fun resolvePath(apiFC: String): String = when (apiFC) {
            "9016" ->
                "airplane/company"
            "9019" ->
                "ticket/seles-info"
            "9020" ->
                "hotel-pack/seles-info"
            "9008" ->
                "pallet-info"
            else -> ""
        }
    }

    /**
     * Returns the response field of the AdServerRequestTask record stored for apiFC, or null when
     * the query finds none.
     */
    fun getResponse(apiFC: String): String? {
        realm.d()
        val query = RealmQuery(realm, AdServerRequestTask::class.java)
        query.a("apiFC", apiFC)
        val found = query.b()
        val copy = if (found != null) {
            realm.o(found)
        } else {
            null
        }
        return if (copy != null) {
            copy.response
        } else {
            null
        }
    }

    fun isNeedCallApi(apiFC: String): Boolean {
        val key = resolvePath(apiFC)
        realm.d()
        var cached: ApiCacheItem? = null
        val query = RealmQuery(realm, ApiCacheItem::class.java)
        query.a("key", key)
        val found = query.b()
        if (found != null) {
            cached = realm.o(found)
        }
        AppUiUtils.requireObjectSelf("isNeedCallApi " + cached)
        // A path with no stored item, for example one never saved, counts as needing a call, so
        // the default answer is true.
        return if (cached != null) {
            cached.flagNeedUpdate
        } else {
            true
        }
    }

    /**
     * Merges the cache list answer (CacheApiViewModel's) into the stored cache items in one write
     * transaction: TaggedCallback's tag 6.
     */
    fun saveData(response: CacheApiResponse) {
        realm.d()
        realm.r(TaggedCallback(response, 6))
    }

    fun saveResponse(apiFC: String, response: String) {
        val item = AdServerRequestTask()
        item.apiFC = apiFC
        item.response = response
        val transaction = TaggedCallback(item, 7)

        // Writes the response asynchronously on the Realm executor.
        realm.d()
        if (realm.k()) {
            throw IllegalStateException("Write transactions on a frozen Realm is not allowed.")
        }
        val sharedRealm: OsSharedRealm = realm.e
        val capabilities = sharedRealm.capabilities as LooperCapabilities
        // Completion is reported back through the notifier only on a thread that has a looper and
        // is not an IntentService thread.
        val canDeliverNotification = capabilities.looper != null && !capabilities.isIntentServiceThread
        val realmNotifier: RealmNotifier = sharedRealm.realmNotifier
        val asyncTask = t_2(realm, realm.c, transaction, canDeliverNotification, realmNotifier)
        val executor: AbstractExecutorService = io.realm.e_2.h
        executor.submit(TaggedRunnable(asyncTask, 22))

        val key = resolvePath(apiFC)
        realm.d()
        val query = RealmQuery(realm, ApiCacheItem::class.java)
        query.a("key", key)
        val found = query.b()
        var cached: ApiCacheItem? = null
        if (found != null) {
            cached = realm.o(found)
        }
        if (cached == null) {
            return
        }
        realm.r(TaggedCallback(cached, 8))
    }
}
