/*
 * Null-or-zero-length checks for lists, byte arrays and string arrays, plus AND/OR combinations of
 * the byte-array check over two buffers.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class ArrayUtilEmptySupport : ArrayUtilFindSupport() {
    companion object {
        fun empty(values: ArrayList<*>?): Boolean {
            return values == null || values.size == 0
        }

        fun empty(vals: ByteArray?): Boolean {
            return vals == null || vals.size == 0
        }

        /**
         * True only when both buffers have length 0.
         */
        fun emptyAND(buf1: ByteArray, buf2: ByteArray): Boolean {
            return empty(buf1) && empty(buf2)
        }

        /**
         * True when at least one of the two buffers has length 0.
         */
        fun emptyOR(buf1: ByteArray, buf2: ByteArray): Boolean {
            return empty(buf1) || empty(buf2)
        }

        fun empty(values: Array<String>?): Boolean {
            return values == null || values.size == 0
        }
    }
}
