/*
 * Joins two or three groups of Files, byte arrays, Calendars or HashMapEX values into one new
 * collection, with the first operand's elements first. It sits at the bottom of a chain of
 * companion-object helpers where each class extends the next: Concat, Empty, Find, InArray, Join,
 * Size, Slice. When one operand is null, the byte, Calendar and HashMapEX overloads return the
 * other operand itself rather than a copy.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

import java.io.File
import java.util.Calendar

open class ArrayUtilConcatSupport : ArrayUtilEmptySupport() {
    companion object {
        /**
         * With array1 null the result is a fresh list built from array2. Otherwise array1 is
         * copied before array2 is appended, so neither input is changed.
         */
        fun concat(array1: ArrayList<File>?, array2: Array<File>): ArrayList<File>? {
            if (array1 == null) {
                return ArrayList(array2.asList())
            }

            val retLst = ArrayList<File>(array1)
            val lst = array2.asList()
            retLst.addAll(lst)
            return retLst
        }

        private fun concat(byte1: ByteArray?, byte2: ByteArray?): ByteArray? {
            if (byte1 == null) {
                return byte2
            }

            if (byte2 == null) {
                return byte1
            }

            // Example: sizes 3 and 2 give a 5-byte array, with byte2 starting at index 3.
            val retBytes = ByteArray(byte1.size + byte2.size)
            System.arraycopy(byte1, 0, retBytes, 0, byte1.size)
            System.arraycopy(byte2, 0, retBytes, byte1.size, byte2.size)
            return retBytes
        }

        fun concat(byte1: ByteArray, byte2: ByteArray, byte3: ByteArray): ByteArray? {
            // Pairs from the left, byte1+byte2 first and then byte3. All three inputs are
            // non-null, so each step allocates a new array and the result is not null.
            return concat(concat(byte1, byte2), byte3)
        }

        fun concat(calendars1: Array<Calendar>?, calendars2: Array<Calendar>?): Array<Calendar>? {
            if (calendars1 == null) {
                return calendars2
            }

            if (calendars2 == null) {
                return calendars1
            }

            val retLst = ArrayList<Calendar>()
            for (cal in calendars1) {
                retLst.add(cal)
            }
            for (cal in calendars2) {
                retLst.add(cal)
            }
            return retLst.toTypedArray()
        }

        @Suppress("UNCHECKED_CAST")
        fun concat(array1: Array<HashMapEX>?, array2: Array<HashMapEX>?): Array<HashMapEX>? {
            if (array1 == null) {
                return array2
            }

            if (array2 == null) {
                return array1
            }

            // Slots are filled in order by a running index i. After both loops i equals
            // dicts.size, so every slot is set and the cast to a non-null element type holds.
            val dicts = arrayOfNulls<HashMapEX>(array1.size + array2.size)
            var i = 0
            for (dic in array1) {
                dicts[i++] = dic
            }
            for (dic in array2) {
                dicts[i++] = dic
            }
            return dicts as Array<HashMapEX>
        }
    }
}
