/*
 * Fetches the Google Advertising ID and the limit-ad-tracking flag and reports them through a
 * listener. It also keeps a random UUID in shared preferences. Callers get the single instance
 * from getInstance and call loadAdvertisingInfo, which passes fetchAdvertisingInfo to
 * PFXThreadUtil as a Runnable. That method queries the Play Services client and turns each handled
 * failure into a formatted PFXMessage code for onFailure; otherwise it calls onSuccess. getUuid
 * shares no state with the instance or with the ad ID path.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.text.MessageFormat
import java.util.UUID
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil

/**
 * Preferences file and key under which getUuid stores its UUID; changing either makes later calls
 * create a new UUID.
 */
const val ADVERTISING_INFO_PREFERENCE_NAME = "profitx_ad_info"
const val ADVERTISING_INFO_UUID = "uuid"

/**
 * Google Advertising ID 取得クラスです。
 */
class PFXAdvertisingIdClient private constructor() {

    /**
     * Google Advertising ID取得のコールバック用リスナー
     */
    interface PFXAdIdListener {
        fun onSuccess(info: Info)
        fun onFailure(errMsg: String)
    }

    /**
     * Advertising 情報
     */
    class Info(val adID: String, val isLimitAdTracking: Boolean)

    /**
     * PFXAdvertisingIdClient のインスタンスを保持する<BR/>
     * <BR/>
     */
    private object InstanceHolder {
        /**
         * Created once, when InstanceHolder is first used; the companion reads it during its own
         * initialization, so getInstance always returns this same object.
         */
        private val instance = PFXAdvertisingIdClient()

        fun getInstance2(): PFXAdvertisingIdClient {
            return instance
        }
    }

    companion object {
        private val instance: PFXAdvertisingIdClient = InstanceHolder.getInstance2()

        /**
         * PFXAdvertisingIdClientのインスタンスを取得する
         *
         * @return PFXAdvertisingIdClientのインスタンス
         */
        @JvmStatic
        fun getInstance(): PFXAdvertisingIdClient {
            return instance
        }

        /**
         * Google Advertising Id を取得します
         */
        private fun fetchAdvertisingInfo(context: Context, adIdListener: PFXAdIdListener) {
            // Each caught exception type below maps to its own message code, reports once to
            // onFailure and returns before info is read.
            val info: AdvertisingIdClient.Info?

            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            } catch (e: IllegalStateException) {
                val errMsg =
                    MessageFormat.format(PFXMessage.PFXAE0001, e.javaClass.name, "PFXAdvertisingIdClient", "loadAdvertisingInfo", "");
                adIdListener.onFailure(errMsg);
                return;
            } catch (e: GooglePlayServicesNotAvailableException) {
                val errMsg =
                    MessageFormat.format(
                        PFXMessage.PFXAE0002,
                        GooglePlayServicesNotAvailableException::class.java.name,
                        "PFXAdvertisingIdClient",
                        "loadAdvertisingInfo",
                        ""
                    );
                adIdListener.onFailure(errMsg);
                return;
            } catch (e: GooglePlayServicesRepairableException) {
                val errMsg =
                    MessageFormat.format(PFXMessage.PFXAE0003, e.javaClass.name, "PFXAdvertisingIdClient", "loadAdvertisingInfo", "");
                adIdListener.onFailure(errMsg);
                return;
            } catch (e: IOException) {
                // With the pattern {0}[{1}#{2},{3}], an IOException formats as
                // PFXAE0004:java.io.IOException[PFXAdvertisingIdClient#loadAdvertisingInfo,], with
                // nothing after the comma because the last argument is empty.
                val errMsg =
                    MessageFormat.format(PFXMessage.PFXAE0004, e.javaClass.name, "PFXAdvertisingIdClient", "loadAdvertisingInfo", "");
                adIdListener.onFailure(errMsg);
                return;
            }

            // A null Info or a null id counts as a failure with code PFXAE0005 and explanatory
            // text in the fourth slot, so onSuccess only ever receives a non-null ID.
            if (info == null || info.id == null) {
                val errMsg =
                    MessageFormat.format(
                        PFXMessage.PFXAE0005,
                        "No Exception",
                        "PFXAdvertisingIdClient",
                        "loadAdvertisingInfo",
                        "AdvertisingIdClient.Info or .id is Null"
                    );
                adIdListener.onFailure(errMsg);
                return;
            }
            adIdListener.onSuccess(Info(info.id!!, info.isLimitAdTrackingEnabled))
        }

        /**
         * 保存済みのUUIDを取得します。未保存の場合は新たに生成して保存します。
         * @param context Context
         */
        fun getUuid(context: Context): String {
            var ret = ""
            var uuid: String?

            val sharedPref = context.getSharedPreferences(ADVERTISING_INFO_PREFERENCE_NAME, Context.MODE_PRIVATE)
            uuid = sharedPref.getString(ADVERTISING_INFO_UUID, "")
            // A missing or empty stored value leads to a new random UUID; otherwise the stored one
            // is reused, so the value stays stable across calls.
            if (uuid.isNullOrEmpty()) {
                uuid = UUID.randomUUID().toString()
            }

            // The value is written back on every call, even when it was already stored; apply
            // writes asynchronously, so the return does not wait for the disk write.
            val mEditor = sharedPref.edit()
            mEditor.putString(ADVERTISING_INFO_UUID, uuid)
            mEditor.apply()

            ret = uuid
            return ret
        }

    }

    /**
     * Google Advertising IDを取得し、コールバックリスナーにインスタンスを返します。
     */
    fun loadAdvertisingInfo(context: Context, adIdListener: PFXAdIdListener) {
        // Returns at once; the listener is called later, from whichever thread PFXThreadUtil runs
        // the Runnable on.
        PFXThreadUtil.getInstance().runAdvertisingIdClientThread(Runnable {
            fetchAdvertisingInfo(context, adIdListener);
        });
    }

}
