/*
 * Positional lookups: bounds-checked element access for string lists, string arrays and HashMapEX
 * arrays, and linear index searches for Context, String and View. Null inputs and out-of-range
 * indexes yield null or -1 instead of throwing. The last-element helpers take their index from
 * ArrayUtilSizeSupport.size and subtract one before the bounds check.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.content.Context
import android.view.View

open class ArrayUtilFindSupport : ArrayUtilInArraySupport() {
    companion object {
        private fun stringAt(values: ArrayList<String>?, index: Int): String? {
            if (values == null) {
                return null
            }

            // The valid range is 0..size-1; for example, size 3 with index 3 gives null.
            return if ((index < 0 || index > values.size - 1)) null else (values.get(index))
        }

        /**
         * Compares with ==, which calls equals(), and returns the first matching position, or -1
         * when none matches.
         */
        fun find(element: Context?, elements: List<Context?>?): Int {
            if (element == null || elements == null) {
                return -1
            }

            var i = 0
            for (ctx in elements) {
                if (element == ctx) {
                    return i
                }
                i++
            }
            return -1
        }

        fun firstObject(values: ArrayList<String>?): String? {
            if (values == null) {
                return null
            }
            return stringAt(values, 0)
        }

        fun lastObject(values: ArrayList<String>): String? {
            // Example: a 2-element list gives size 2 and index 1. An empty list gives size -1 and
            // index -2, which fails the bounds check, so null is returned.
            return stringAt(values, ArrayUtilSizeSupport.size(values) - 1)
        }

        fun objectAt(values: Array<HashMapEX>?, index: Int): HashMapEX? {
            if (values == null) {
                return null
            }

            return if ((index < 0 || index > values.size - 1)) null else values[index]
        }

        private fun stringArrayAt(values: Array<String>?, index: Int): String? {
            if (values == null) {
                return null
            }

            return if ((index < 0 || index > values.size - 1)) null else (values.get(index))
        }

        fun firstObject(values: Array<String>): String? {
            return stringArrayAt(values, 0)
        }

        fun lastObject(values: Array<String>): String? {
            return stringArrayAt(values, ArrayUtilSizeSupport.size(values) - 1)
        }

        /**
         * Matches by string content, so equal but distinct String objects count as a match.
         */
        fun find(element: String?, elements: Array<String?>?): Int {
            if (element == null || elements == null) {
                return -1
            }

            var i = 0
            for (str in elements) {
                if (element == str) {
                    return i
                }
                i++
            }
            return -1
        }

        /**
         * Unlike the other find overloads, this one compares by identity (===), so only the very
         * same View instance matches.
         */
        fun find(view: View?, views: ArrayList<View>?): Int {
            if (view == null || views == null) {
                return -1
            }

            var i = 0
            for (t in views) {
                if (view === t) {
                    return i
                }
                i++
            }
            return -1
        }
    }
}
