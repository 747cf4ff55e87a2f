/*
 * Stores byte arrays in the map as Base64 text and reads them back. Int and Long keys become
 * decimal strings, for example 42 becomes "42", and are passed to the String-key setter. That
 * setter encodes the bytes and stores the text through the inherited String setter. For reads,
 * isByteArray decodes the stored text and treats any exception as not bytes. getByteArray then
 * decodes it a second time to return the result.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/**
 * HashMapEX ByteArray Support
 *
 * ByteArray についての拡張対応
 * Base64 方式でデータを保持する
 *
 */
open class HashMapEXByteArraySupport : HashMapEXHashMapSupport() {

    /**
     * バイトデータの設定
     *
     * byte[]
     *
     */
    operator fun set(key: Int, `val`: ByteArray): String {
        return set("%d".format(key), `val`)
    }

    /**
     * バイトデータの設定
     *
     * byte[]
     *
     */
    operator fun set(key: Long, `val`: ByteArray): String {
        return set("%d".format(key), `val`)
    }

    /**
     * バイトデータの設定
     *
     * byte[]
     *
     */
    operator fun set(key: String, vals: ByteArray): String {
        // The `!!` assumes the inherited String setter returns non-null text for a stored value.
        return set(key, Base64.encodeBytes(vals))!!
    }

    /**
     * バイトデータの取得
     *
     * byte[]
     *
     */
    fun getByteArray(idx: Int): ByteArray? {
        return getByteArray(key = "%d".format(idx))
    }

    /**
     * バイトデータの取得
     *
     * byte[]
     *
     */
    open fun getByteArray(key: String): ByteArray? {
        // A missing key or text that does not decode gives null, never an exception.
        if (!isByteArray(key = key)) {
            return null
        }
        try {
            return Base64.decode(getString(key))
        } catch (ignore: Exception) {
            return null
        }
    }

    /**
     * バイトデータか否か判断
     *
     * byte[]
     *
     */
    fun isByteArray(idx: Int): Boolean {
        return isByteArray(key = "%d".format(idx))
    }

    /**
     * バイトデータか否か判断
     *
     * byte[]
     *
     */
    open fun isByteArray(key: String): Boolean {
        if (!has(key = key)) {
            return false
        }
        // Validity rests only on whether decoding throws, so any stored text that happens to
        // decode counts as bytes.
        try {
            Base64.decode(getString(key))
            return true
        } catch (ignore: Exception) {
            return false
        }
    }

    companion object {}

}
