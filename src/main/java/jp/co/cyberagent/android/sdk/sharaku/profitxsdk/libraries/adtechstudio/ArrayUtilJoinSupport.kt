/*
 * Builds one string from an array, list, queue or int array of pieces, putting a glue string
 * between neighbours when one is given. The glued array overload does the work, and the collection
 * overloads convert to arrays before calling it. Null pieces give null, and an empty container
 * gives an empty string.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.util.Queue

open class ArrayUtilJoinSupport : ArrayUtilSizeSupport() {
    companion object {
        fun join(glue: String?, pieces: Array<out String?>?): String? {
            var glue = glue
            if (glue == null) {
                glue = ""
            }

            val buffer: StringBuilder
            var i: Int
            var length: Int

            if (pieces == null) {
                return null
            }

            if (pieces.size == 0) {
                return ""
            }

            buffer = StringBuilder()

            i = 0
            length = pieces.size - 1
            // All but the last piece are appended, each followed by glue, and then the last piece
            // alone, so glue never trails. Example: [a, b, c] with "," appends a, b in the loop
            // and then c, giving a,b,c. A single piece skips the loop, and a null piece appears as
            // the text null.
            if (length > 0) {
                do {
                    buffer.append(pieces.get(i++)).append(glue)
                } while (i < length)
            }

            return buffer.append(pieces.get(pieces.size - 1)).toString()
        }

        /**
         * Works like the glued form with no separator, but builds by repeated string
         * concatenation, so each step creates a new String.
         */
        fun join(pieces: Array<out String?>?): String? {
            if (pieces == null) {
                return null
            }

            if (pieces.size == 0) {
                return ""
            }

            var i = 0
            var ret = ""
            var length = pieces.size - 1

            if (length > 0) {
                do {
                    ret = ret + (pieces.get(i++))
                } while (i < length)
            }
            return ret + pieces.get(pieces.size - 1)
        }

        fun join(pieces: ArrayList<String>?): String? {
            if (pieces == null) {
                return null
            }
            return join(pieces.toTypedArray())
        }

        fun join(glue: String, pieces: ArrayList<String?>?): String? {
            if (pieces == null) {
                return null
            }

            if (pieces.size == 0) {
                return ""
            }

            return join(glue, pieces.toTypedArray())
        }

        /**
         * The order of the pieces follows the queue's iteration order as seen by toTypedArray.
         */
        fun join(glue: String, pieces: Queue<String?>?): String? {
            if (pieces == null) {
                return null
            }

            if (pieces.size == 0) {
                return ""
            }

            return join(glue, pieces.toTypedArray())
        }

        fun join(glue: String, pieces: IntArray): String? {
            // Each int becomes its decimal text. An empty IntArray yields an empty string through
            // the size check in the array overload.
            return join(glue, pieces.map { it.toString() }.toTypedArray())
        }
    }
}
