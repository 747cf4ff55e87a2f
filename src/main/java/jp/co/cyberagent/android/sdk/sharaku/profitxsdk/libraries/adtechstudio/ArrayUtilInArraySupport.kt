/*
 * Membership tests that tell whether a value occurs in a list or an int array. The list overloads
 * convert their input to an array through ArrayUtilCastSupport and hand it to private linear
 * scans. A null needle or haystack gives false. Context is matched by identity, while View and
 * String are matched with equals().
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.content.Context
import android.view.View

open class ArrayUtilInArraySupport : ArrayUtilJoinSupport() {
    companion object {
        /**
         * Identity comparison: a distinct Context that would be equal under equals() is not found.
         */
        private fun containsContext(needle: Context?, haystack: Array<Context?>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            for (v in haystack) {
                if (v === needle) {
                    return true
                }
            }
            return false
        }

        private fun containsView(needle: View?, haystack: Array<View?>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            for (v in haystack) {
                // needle == v calls equals(), so a View subclass that overrides equals decides the
                // match.
                if (needle == v) {
                    return true
                }
            }
            return false
        }

        private fun containsString(needle: String?, haystack: Array<String?>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            for (v in haystack) {
                if (needle == v) {
                    return true
                }
            }
            return false
        }

        fun inArray(needle: Context?, haystack: ArrayList<Context?>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            return containsContext(needle, ArrayUtilCastSupport.toContextArray(haystack))
        }

        /**
         * Int cannot be null, so only the haystack is guarded. An empty array falls through the
         * loop and gives false.
         */
        fun inArray(needle: Int, haystack: IntArray?): Boolean {
            if (haystack == null) {
                return false
            }
            for (v in haystack) {
                if (needle == v) {
                    return true
                }
            }
            return false
        }

        /**
         * Strings match by content, so a different instance with the same characters is found.
         */
        fun inArray(needle: String?, haystack: ArrayList<String>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            return containsString(needle, ArrayUtilCastSupport.toStringArray(haystack))
        }

        fun inArray(needle: View?, haystack: ArrayList<View>?): Boolean {
            if (needle == null || haystack == null) {
                return false
            }
            return containsView(needle, ArrayUtilCastSupport.toViewArray(haystack))
        }
    }
}
