/*
 * Copies values between this map and an Android Intent's extras. set(intent) reads each extra,
 * picks the typed setter that matches its runtime type, and skips any other type. A Date goes
 * through DateUtil.getDate. getIntent goes the other way and adds every entry of this map as an
 * extra under the same key, on a new Intent or on the one passed in.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.content.Intent
import java.util.Date

/**
 * HashMapEX Intent Support
 *
 * Intent を絡む拡張
 * Intent からの取り込み
 * Intent の抽出
 * それぞれ行う
 *
 */
open class HashMapEXIntentSupport : HashMapEXCookieSupport() {

    /**
     * Intent の取り込み
     *
     * Intent
     *
     */
    open fun set(intent: Intent?): Boolean {
        // A null intent or one without extras imports nothing and reports false.
        if (intent == null) {
            return false
        }
        if (intent.extras == null) {
            return false
        }
        // A null key set also reports false.
        val names = intent.extras!!.keySet()
                ?: return false
        for (key in names) {
            val `object` = intent.extras!!.get(key)
            // Only String, Int, Float, Double, Boolean and Date are copied. Other types, such as
            // Long or arrays, are skipped silently.
            if (`object` is String) {
                set(key, intent.extras!!.getString(key))
            } else if (`object` is Int) {
                set(key, intent.extras!!.getInt(key))
            } else if (`object` is Float) {
                set(key, intent.extras!!.getFloat(key))
            } else if (`object` is Double) {
                set(key, intent.extras!!.getDouble(key))
            } else if (`object` is Boolean) {
                set(key, intent.extras!!.getBoolean(key))
            } else if (`object` is Date) {
                set(key, DateUtil.getDate(`object`))
            }
        }
        // This returns true even when every extra was skipped.
        return true
    }

    /**
     * Intent の抽出
     *
     * Intent
     *
     */
    fun getIntent(): Intent {
        return getIntent(Intent())
    }

    /**
     * Intent の抽出
     *
     * Intent
     *
     */
    open fun getIntent(intent: Intent): Intent {
        val names = keys
        for (key in names) {
            // Existing extras with the same key on the passed intent are replaced by putExtra.
            intent.putExtra(key, get(key))
        }
        return intent
    }

    companion object {}

}
