/*
 * Element counts for several array and list types. The Any? overload reports 0 for null. The
 * ArrayList and ByteArray overloads report -1 when empty, which the last-element lookups turn into
 * an out-of-range index.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

open class ArrayUtilSizeSupport : ArrayUtilSliceSupport() {
    companion object {
        fun size(vars: Array<Any?>?): Int {
            return if (vars == null) 0 else vars.size
        }

        fun size(vals: Array<String>): Int {
            return if (StringUtilEmptySupport.empty(vals)) -1 else vals.size
        }

        fun size(vals: ArrayList<String>): Int {
            return if (ArrayUtilEmptySupport.empty(vals)) -1 else vals.size
        }

        fun size(vals: ByteArray): Int {
            return if (ArrayUtilEmptySupport.empty(vals)) -1 else vals.size
        }
    }
}
