package app.data

import android.util.Base64
import app.history.NtpTimeCache
import app.text.SearchUiHelpers
import app.ui2.AppUiUtils
import com.bumptech.glide.AppUtils
import com.altezo.android.model.MyPlaceDTO
import com.altezo.android.model.NoticeDTO
import com.google.gson.Gson
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/**
 * Reads and writes session state through the shared preference keys; every setter persists at once
 * with an asynchronous apply.
 */
class UserSessionStore(
    @JvmField val store: PreferenceStore,
    val trustedTimeProvider: NtpTimeCache,
) {
    fun isLoggedIn(): Boolean = store.getBoolean("is_login", false)

    fun setLoggedIn(loggedIn: Boolean) {
        store.putBoolean("is_login", loggedIn)
    }

    fun isAuthTypeTwo(): Boolean = getAuthType() == 2

    fun isAuthTypeThree(): Boolean = getAuthType() == 3

    /**
     * Counts whole days since install; with no stored install time the difference runs from zero,
     * so this returns true.
     */
    fun isInstalledOverThirtyDays(): Boolean {
        val installTime = store.getPreferences().getLong("TIME_INSTALL_APP", 0L)
        val diff = System.currentTimeMillis() - installTime
        return TimeUnit.MILLISECONDS.toDays(diff) > 30
    }

    fun setAuthType(type: Int) {
        // putInt takes the value before the key, the reverse of the other setters.
        store.putInt(type, "auth")
    }

    /**
     * Any auth other than 2 clears the billing type; auth 3 is stored as type 1 with the campaign
     * flag set, and the campaign end date is removed on every path.
     */
    fun applyCampaign(auth: Int) {
        if (auth != 2) {
            setBillingType(null)
        }
        if (auth == 3) {
            store.getString("campaign_end_date", "")
            if (getAuthType() == 3) {
                setAuthType(1)
                store.putBoolean("is_campaign_info", true)
            } else {
                setAuthType(1)
                store.putBoolean("is_campaign_info", true)
            }
        } else {
            setAuthType(auth)
            store.remove("campaign_end_date")
        }
        store.remove("campaign_end_date")
    }

    fun setUserEmail(email: String?) {
        store.putString("USER_EMAIL_KEY", email ?: "")
    }

    /**
     * A null id does not clear the stored value but restores the default id, and the auth type is
     * left unchanged.
     */
    fun setAltezoId(altezoId: String?, type: Int) {
        if (altezoId != null) {
            val idEn = AppUtils.encode(altezoId)
            store.putString("altezo_id", idEn)
            setAuthType(type)
        } else {
            resetAltezoIdToDefault()
        }
    }

    // Returns the stored value as is when it cannot be decrypted.
    fun getAltezoId(): String? {
        // Empty means no stored id, so null is returned only then; the default id copied in by
        // resetAltezoIdToDefault counts as stored.
        var altezoId = store.getString("altezo_id", "") ?: ""
        if (altezoId.isNotEmpty()) {
            try {
                val myKey = "ECRYPTION"
                val keySpec = DESKeySpec(myKey.toByteArray(Charset.forName("UTF8")))
                val keyFactory = SecretKeyFactory.getInstance("DES")
                val key: SecretKey = keyFactory.generateSecret(keySpec)
                val encrypterPwdDecoded = Base64.decode(altezoId, Base64.DEFAULT)
                val cipher = Cipher.getInstance("DES")
                cipher.init(Cipher.DECRYPT_MODE, key)
                val dtrPwdPlain = cipher.doFinal(encrypterPwdDecoded)
                // Decoded bytes become text with the platform default charset, not the UTF-8 used
                // for the key bytes.
                altezoId = String(dtrPwdPlain)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return altezoId
        }
        return null
    }

    fun getAdid(): String = store.getString("ADID", "") ?: ""

    fun setAdid(adid: String) {
        store.putString("ADID", adid)
    }

    fun resetAltezoIdToDefault() {
        val altezoIdDefault = store.getString("ALTEZO_ID_DEFAULT", "")
        if (altezoIdDefault != null) {
            store.putString("altezo_id", altezoIdDefault)
        }
    }

    fun setBillingType(type: String?) {
        if (type != null) {
            store.putString("billing_type", type)
        } else {
            store.remove("billing_type")
        }
    }

    /**
     * Clears email, auth check date and billing type, and drops auth type to 0; the id falls back
     * to the default, not to empty.
     */
    fun logout() {
        store.remove("USER_EMAIL_KEY")
        store.remove("auth_checked_date")
        setLoggedIn(false)
        resetAltezoIdToDefault()
        store.remove("billing_type")
        setAuthType(0)
    }

    fun getAuthType(): Int = store.getInt("auth", 0)

    /** The preferences the store writes to. */
    val prefs: android.content.SharedPreferences get() = store.getPreferences()

    /** The trusted time: a cached NTP sync up to a day old, else a new sync, else the system clock. */
    suspend fun currentTime(): Long = app.history.NtpTimeFetch(trustedTimeProvider).fetch()

    /** Stores the account's altezo id (encoded, as setAltezoId does) off the main thread; null stores nothing. */
    suspend fun saveToken(altezoId: String?) {
        if (altezoId == null) return
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            store.putString("altezo_id", AppUtils.encode(altezoId))
        }
    }

    /** Drops a premium state (auth 2) that the server no longer confirms: auth 0, no billing type. */
    fun resetPremium() {
        setBillingType(null)
        setAuthType(0)
    }

    fun getMyPlace(): MyPlaceDTO {
        val placeStr = store.getString("my_data_place", "") ?: ""
        return if (placeStr.isNotEmpty()) Gson().fromJson(placeStr, MyPlaceDTO::class.java) else MyPlaceDTO()
    }

    fun setMyPlace(data: MyPlaceDTO) {
        val s = Gson().toJson(data)
        store.putString("my_data_place", s)
    }

    /**
     * Any parse failure is logged and treated as an empty list, so a corrupt entry is replaced on
     * the next addViewedNotice.
     */
    fun getViewedNoticeIds(): List<Int> {
        return try {
            val json = store.getPreferences().getString(PreferenceStore.NOTICE_VIEWED_LIST_KEY, null)
            if (json != null) {
                val type = IntegerListTypeToken().type
                Gson().fromJson<List<Int>>(json, type)
            } else emptyList()
        } catch (e: Exception) {
            AppUiUtils.log("Exception $e")
            emptyList()
        }
    }

    fun addViewedNotice(notice: NoticeDTO) {
        if (notice.id == null) return
        val list = getViewedNoticeIds()
        // Ids are appended without a duplicate check, so viewing a notice twice stores its id
        // twice.
        val save: List<Int?> = if (list.isEmpty()) arrayListOf(notice.id) else list + arrayListOf(notice.id)
        store.saveViewedNotices(save)
    }

    /**
     * Built once and then reused: 14 date digits plus a zero-padded four-digit random number, e.g.
     * 20240101120000 and 42 give 202401011200000042.
     */
    fun getRandomTermId(): String {
        var id = store.getString("random_term_id", "") ?: ""
        if (id.isEmpty()) {
            id = String.format(
                Locale.JAPAN,
                "%s%04d",
                SearchUiHelpers.formatDateWith(Date(), "yyyyMMddHHmmss", Locale.JAPAN), Random().nextInt(10000)
            )
            store.putString("random_term_id", id)
        }
        return id
    }

    fun getLoginStatus(): String = if (isLoggedIn()) "1" else "0"

    /** The tab the app reopens on (MainTabHostViewModel.getInitPage reads it back). */
    fun putResumeKey(key: String) = store.putString("RESUME_TAB_KEY", key)

    fun getResumeKey(): String? = store.getString("RESUME_TAB_KEY", "")

    /** The welcome guide's step; MainTabHostViewModel.dataSet reads it back under this key. */
    fun putStepGuide(step: Int) = store.putInt(step, "STEP_GUIDE_WELCOME")

    /** Whether the welcome dialog has been shown and closed once. */
    fun isShowWelcome(): Boolean = store.getBoolean("SHOW_WELCOME", false)

    fun setShowWelcome() = store.putBoolean("SHOW_WELCOME", true)

    /** Read by the splash and MainTabHostViewModel.dataSet under this key (a missing flag is first use). */
    fun setIsFirstUse(isFirstUse: Boolean) = store.putBoolean("isFirstUse", isFirstUse)

    /** The transit search showcase runs until it is closed once. */
    fun isShowcaseTransitSearch(): Boolean = store.getBoolean("SHOWCASE_TRANSIT_SEARCH", true)

    fun stopShowcaseTransitSearch() = store.putBoolean("SHOWCASE_TRANSIT_SEARCH", false)
}
