package appdata

import android.content.Context
import android.content.SharedPreferences

/**
 * The member's account as the app's server last confirmed it: the member status (0 = free member,
 * the only status the app starts with), the account id (eid) and its type, the login type, and the
 * altezo id that the API calls send. It lives in the app's private preferences; only a confirmed
 * purchase or login (updateEid) raises the status.
 */
object EidManager {
    private const val PREFS = "eid_manager"

    @JvmField
    val instance: EidManager = this

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        if (prefs == null) {
            prefs = (context.applicationContext ?: context).getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getInstance(context: Context): EidManager {
        init(context)
        return this
    }

    fun get(context: Context): EidManager = getInstance(context)

    private fun store(): SharedPreferences =
        prefs ?: throw IllegalStateException("EidManager.init(context) was not called")

    /** Member status: 0 free, 1 registered, 2 premium. */
    val status: Int
        get() = store().getInt("status", 0)

    fun getMemberStatus(): Int? = status

    val eid: String
        get() = store().getString("eid", "") ?: ""

    val eidType: String
        get() = store().getString("eid_type", "") ?: ""

    var altezoId: String?
        get() = store().getString("altezo_id", "")
        set(value) = store().edit().putString("altezo_id", value).apply()

    /** 0 not logged in; other values name the way the member logged in (2 = by purchase). */
    var loginType: Int?
        get() = store().getInt("login_type", 0)
        set(value) = store().edit().putInt("login_type", value ?: 0).apply()

    fun isLoggedIn(): Boolean = (loginType ?: 0) != 0

    /** Records what the server confirmed: the member status, the account id and its type. */
    fun updateEid(status: Int, eid: String, eidType: String) {
        store().edit()
            .putInt("status", status)
            .putString("eid", eid)
            .putString("eid_type", eidType)
            .apply()
    }
}
