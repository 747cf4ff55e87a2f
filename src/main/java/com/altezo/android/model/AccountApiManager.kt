/*
 * Builds request URLs from a parameter map, fetches them through BaseApi.getContent and parses the
 * replies. createRequestUrl picks the input to FcmRequestFactory.createAuthParams from the "fc"
 * entry, adds the app version, device model and Android id, then the id from EidManager, then
 * every param entry. getResult turns "key,value" lines into a map, while getPurchaseResult builds
 * the purchase URL and parses the reply as JSON. Both try up to four times and return null if
 * every attempt fails. The constructor rejects a null param, so later methods can use param!!
 * directly.
 */
package com.altezo.android.model

import android.content.Context
import android.net.Uri
import android.os.Build
import com.altezo.android.R
import config.ApiConfig
import exception.ApiException
import appdata.EidManager
import org.json.JSONObject
import util.FcmRequestFactory

class AccountApiManager(context: Context, val param: HashMap<String, String>?) : BaseApi(context) {

    /**
     * hookString lives in the companion, so it is shared by every instance and, once set through
     * setHookString, goes into each later purchase URL.
     */
    companion object {
        const val PURCHASE_TYPE_COMMON = 0
        const val PURCHASE_TYPE_GOOGLE = 1

        private var hookString: String? = null

        internal fun setHookString(hook: String) {
            hookString = hook
        }
    }

    init {
        if (!paramsValidate()) throw ApiException(0, R.string.samsung_internal_error)
    }

    override fun createRequestUrl(): String {
        val sb = StringBuilder()
        // eidManager and altezoId are filled here as a side effect, so they are set only after
        // this method has run.
        eidManager = EidManager.getInstance(context)
        altezoId = eidManager!!.altezoId

        sb.append(ApiConfig.requestUrl())

        //認証
        val lKey =
            if ("10" == param!!["fc"] || "20" == param["fc"]) {
                // fc "10" or "20" signs the email entry, "40" the account_eid entry and "60" the
                // stored altezoId; any other fc gives an empty lkey. The !! throws if the needed
                // entry is absent.
                FcmRequestFactory.createAuthParams(param["email"]!!, context.getString(R.string.algorithm))
            } else if ("40" == param["fc"]) {
                FcmRequestFactory.createAuthParams(param["account_eid"]!!, context.getString(R.string.algorithm))
            } else if ("60" == param["fc"]) {
                FcmRequestFactory.createAuthParams(altezoId!!, context.getString(R.string.algorithm))
            } else {
                ""
            }
        sb.append("?lkey=$lKey")
        sb.append("&APPVER=$appVer")
        sb.append("&MODEL=" + Build.MODEL)
        sb.append("&ANDROID_ID=$androidId")

        // For fc "40" the id goes out as apl_eid instead of eid, and eid is left out when altezoId
        // is empty.
        if ("40" == param["fc"]) {
            sb.append("&apl_eid=$altezoId")
        } else if (altezoId != "") {
            sb.append("&eid=$altezoId")
        }

        // Every param entry is appended with its value encoded, so fc, email and the rest appear
        // again after the fixed fields.
        for ((key, value) in param) {
            sb.append("&")
            sb.append(key)
            sb.append("=")
            sb.append(Uri.encode(value))
        }

        return sb.toString()
    }

    @Suppress("SpellCheckingInspection")
    private fun createPurchaseRequestUrl(): String {
        val sb = StringBuilder()

        //認証
        val lKey =
            if ("10" == param!!["fc"]) {
                // Only fc "100" or "1000" signs the oid entry, which must then be present; every
                // other fc signs an empty string.
                FcmRequestFactory.createAuthParams("", context.getString(R.string.algorithm))
            } else if ("100" == param["fc"] || "1000" == param["fc"]) {
                FcmRequestFactory.createAuthParams(param["oid"]!!, context.getString(R.string.algorithm))
            } else {
                FcmRequestFactory.createAuthParams("", context.getString(R.string.algorithm))
            }

        sb.append(ApiConfig.purchaseUrl())
        sb.append("?lkey=$lKey")
        sb.append("&APPVER=$appVer")
        sb.append("&MODEL=" + Build.MODEL)
        sb.append("&ANDROID_ID=$androidId")
        // SVID is added only after setHookString has been called, and its value is not encoded.
        hookString?.let { sb.append("&SVID=$it") }

        for ((key, value) in param) {
            sb.append("&")
            sb.append(key)
            sb.append("=")
            // Unlike createRequestUrl, values are appended exactly as given, without Uri.encode.
            sb.append(value)
        }

        return sb.toString()
    }

    private fun paramsValidate(): Boolean {
        return param != null
    }

    fun getResult(): HashMap<String, String>? {
        val url = createRequestUrl()

        // i runs 0..3, so there are four attempts with a 2-second pause before each of the last
        // three, about 6 seconds of sleeping in the worst case. Any exception, including a parse
        // error, counts as a failed attempt.
        for (i in 0..3) {
            try {
                if (i > 0) {
                    synchronized(this) {
                        // The sleep runs inside synchronized(this), so the instance monitor is
                        // held for the whole pause.
                        Thread.sleep(2000)
                    }
                }
                val response = getContent(url)
                // Trailing empty lines are dropped and each line splits on commas, e.g.
                // "status,0\ncount,3\n" gives {status=0, count=3}. Fields past the second are
                // ignored, a repeated key keeps its last value, and a line with no comma throws,
                // which retries the whole request.
                return response.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                    .associateTo(HashMap()) {
                        val array = it.split(",".toRegex())
                        array[0] to array[1]
                    }
            } catch (e: Exception) {
            }
        }

        return null
    }

    fun getPurchaseResult(type: Int): JSONObject? {
        val url = when (type) {
            PURCHASE_TYPE_GOOGLE -> {
                createPurchaseRequestUrl()
            }
            else -> {
                createPurchaseRequestUrl()
            }
        }

        for (i in 0..3) {
            try {
                if (i > 0) {
                    synchronized(this) {
                        Thread.sleep(2000)
                    }
                }
                // A reply that is not a JSON object throws here and is retried like a network
                // failure.
                return JSONObject(getContent(url))
            } catch (e: Exception) {
            }
        }

        return null

    }

}
