/*
 * Copies the tail of a byte, File, HashMapEX, Rect or String array from a given offset, described
 * as array.slice(offset). Each public slice passes length -1 to a private per-type helper. The
 * helper clamps the length to what the array holds and copies element by element into a new array.
 * For a zero length, the byte helper returns null and the others return an empty array.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import android.graphics.Rect
import java.io.File

open class ArrayUtilSliceSupport {
    companion object {
        /**
         * Length rules: 0 gives null, a negative length means up to the end, and a length past the
         * end is cut to size - offset. Example: size 10, offset 4, length -1 gives len 6 and
         * copies indexes 4..9. Length 8 also gives len 6, because 4+8 > 10.
         */
        private fun sliceBytes(array: ByteArray?, offset: Int, length: Int): ByteArray? {
            if (array == null || length == 0) {
                return null
            }

            // パラメータガード
            val len = if (length < 0) {
                array.size - offset
            } else if (array.size < offset + length) {
                array.size - offset
            } else {
                length
            }

            // len is negative when offset is past the end; for example, size 3 with offset 5 gives
            // -2. The array is then sized 0 and the until range is empty, so nothing is copied.
            val ret = ByteArray(if (len < 0) 0 else len)
            for (i in offset until offset + len) {
                ret[i - offset] = array[i]
            }
            return ret
        }

        @Suppress("UNCHECKED_CAST")
        private fun sliceRects(array: Array<Rect>?, offset: Int, length: Int): Array<Rect> {
            // Unlike sliceBytes, a null array or zero length yields an empty array rather than
            // null.
            if (array == null || length == 0) {
                return arrayOf<Rect>()
            }

            // パラメータガード
            val len = if (length < 0) {
                array.size - offset
            } else if (array.size < offset + length) {
                array.size - offset
            } else {
                length
            }

            val ret = arrayOfNulls<Rect>(if (len < 0) 0 else len)
            // The clamp to 0 is repeated in the loop bound so that a negative len gives an empty
            // range.
            for (i in offset until offset + (if (len < 0) 0 else len)) {
                ret[i - offset] = array.get(i)
            }
            // The loop fills every slot 0..len-1, so the unchecked cast to a non-null element type
            // holds.
            return ret as Array<Rect>
        }

        @Suppress("UNCHECKED_CAST")
        private fun sliceFiles(array: Array<File>?, offset: Int, length: Int): Array<File> {
            if (array == null || length == 0) {
                return arrayOf()
            }

            // パラメータガード
            val len = if (length < 0) {
                array.size - offset
            } else if (array.size < offset + length) {
                array.size - offset
            } else {
                length
            }

            val ret = arrayOfNulls<File>(if (len < 0) 0 else len)
            for (i in offset until offset + (if (len < 0) 0 else len)) {
                ret[i - offset] = array.get(i)
            }
            return ret as Array<File>
        }

        @Suppress("UNCHECKED_CAST")
        private fun sliceStrings(array: Array<String>?, offset: Int, length: Int): Array<String> {
            if (array == null || length == 0) {
                return arrayOf<String>()
            }

            // パラメータガード
            val len = if (length < 0) {
                array.size - offset
            } else if (array.size < offset + length) {
                array.size - offset
            } else {
                length
            }

            val ret = arrayOfNulls<String>(if (len < 0) 0 else len)
            for (i in offset until offset + (if (len < 0) 0 else len)) {
                ret[i - offset] = array.get(i)
            }
            return ret as Array<String>
        }

        @Suppress("UNCHECKED_CAST")
        private fun sliceHashMaps(array: Array<HashMapEX>?, offset: Int, length: Int): Array<HashMapEX> {
            if (array == null || length == 0) {
                return arrayOf<HashMapEX>()
            }

            // パラメータガード
            val len = if (length < 0) {
                array.size - offset
            } else if (array.size < offset + length) {
                array.size - offset
            } else {
                length
            }

            val ret = arrayOfNulls<HashMapEX>(if (len < 0) 0 else len)
            for (i in offset until offset + (if (len < 0) 0 else len)) {
                ret[i - offset] = array.get(i)
            }
            return ret as Array<HashMapEX>
        }

        /**
         * array.slice(offset) 相当
         */
        fun slice(array: ByteArray, offset: Int): ByteArray? {
            // Passing -1 selects the up-to-the-end branch of the helper's length guard.
            return sliceBytes(array, offset, -1)
        }

        /**
         * array.slice(offset) 相当
         */
        fun slice(array: Array<File>, offset: Int): Array<File> {
            // The result is always a new array and never the input itself, even with offset 0.
            return sliceFiles(array, offset, -1)
        }

        /**
         * array.slice(offset) 相当
         */
        fun slice(array: Array<HashMapEX>, offset: Int): Array<HashMapEX> {
            return sliceHashMaps(array, offset, -1)
        }

        /**
         * array.slice(offset) 相当
         */
        fun slice(array: Array<Rect>, offset: Int): Array<Rect> {
            // The Rect objects are shared with the input; only the array holding them is new.
            return sliceRects(array, offset, -1)
        }

        /**
         * array.slice(offset) 相当
         */
        fun slice(array: Array<String>, offset: Int): Array<String> {
            return sliceStrings(array, offset, -1)
        }
    }
}
